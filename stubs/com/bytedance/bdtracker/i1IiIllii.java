package com.bytedance.bdtracker;

import com.volcengine.onekit.service.Device;

/**
 * Stand-in for an obfuscated class of the AppLog SDK (com.bytedance.bdtracker), which no registry serves.
 * This one: AppLog's device service for OneKit.
 */
public class i1IiIllii implements Device {
}
