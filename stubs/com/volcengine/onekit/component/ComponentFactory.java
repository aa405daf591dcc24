package com.volcengine.onekit.component;

/**
 * Stand-in for the Volcengine OneKit component API (com.volcengine.onekit), which no registry serves.
 * Makes a component's instance from the container (obfuscated name of create: li1llI1ll).
 */
public interface ComponentFactory<T> {
    T li1llI1ll(ComponentContainer container);
}
