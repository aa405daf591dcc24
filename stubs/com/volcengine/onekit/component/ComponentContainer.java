package com.volcengine.onekit.component;

/**
 * Stand-in for the Volcengine OneKit component API (com.volcengine.onekit), which no registry serves.
 * The container the components are made in.
 */
public interface ComponentContainer {
}
