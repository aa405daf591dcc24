package com.volcengine.onekit.service;

/**
 * Stand-in for the Volcengine OneKit component API (com.volcengine.onekit), which no registry serves.
 * The device-id service.
 */
public interface Device {
}
