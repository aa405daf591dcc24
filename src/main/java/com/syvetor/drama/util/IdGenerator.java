/*
 * Builds an identifier from the device id, a random UUID, wall-clock milliseconds and nanoseconds
 * of elapsed realtime, joined into one string, and returns DigestUtil.digestHex of it. The UUID
 * and both clocks make the input differ from call to call on the same device.
 */
package com.syvetor.drama.util;

import android.os.SystemClock;

import com.syvetor.basis.componentprovider.ComponentProvider;
import unnamed.DigestUtil;

import java.util.UUID;

/**
 * 唯一ID生成器
 * 功能描述：用于生成应用级别的唯一标识符
 */
public class IdGenerator {

    /**
     * 生成唯一标识符
     * @return 对组合字符串做摘要后的唯一ID
     * 实现策略：组合设备ID、UUID和时间戳的混合生成算法
     */
    public static String generateUniqueId() {
        String deviceIdentifier = "";
        // Catching Exception also covers a lookup that fails before getDeviceId runs. A null
        // device id would add the text "null" to the string.
        try {
            // 获取设备唯一标识符
            deviceIdentifier = ComponentProvider
                    .Companion
                    .getInstance()
                    .getBaseService()
                    .getDeviceId();
        } catch (Exception exception) {
            // 获取设备ID失败时使用空字符串
        }

        // 构建原始ID字符串：设备ID + UUID + 系统时间 + 开机以来的纳秒时间
        String rawId = deviceIdentifier
                + UUID.randomUUID().toString()
                + System.currentTimeMillis()
                + SystemClock.elapsedRealtimeNanos();

        // 对原始字符串做摘要
        return DigestUtil.digestHex(rawId);
    }
}
