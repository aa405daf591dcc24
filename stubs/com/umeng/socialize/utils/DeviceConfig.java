package com.umeng.socialize.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;

/**
 * 替身（stand-in）：代替友盟分享 SDK（com.umeng.socialize）的 DeviceConfig，该 SDK 无公开仓库提供。
 * 只实现本项目调用到的设备号与 MAC 地址读取，均取自 Android 系统接口，取不到时返回空串。
 */
public class DeviceConfig {
    // 系统对无权限应用返回的假 MAC
    private static final String FAKE_MAC = "02:00:00:00:00:00";

    /**
     * 设备号：有电话权限且系统允许时取 IMEI，否则取 ANDROID_ID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        String deviceId = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    deviceId = tm.getDeviceId();
                }
            } catch (Exception ignored) {
            }
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId == null ? "" : deviceId;
    }

    /**
     * MAC 地址：先问 WifiManager，取不到再读 wlan0 网卡
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMac(Context context) {
        String mac = null;
        if (hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            try {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wm == null ? null : wm.getConnectionInfo();
                if (info != null) {
                    mac = info.getMacAddress();
                }
            } catch (Exception ignored) {
            }
        }
        if (TextUtils.isEmpty(mac) || FAKE_MAC.equals(mac)) {
            mac = readMacFromInterface();
        }
        return mac == null ? "" : mac;
    }

    private static String readMacFromInterface() {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName("wlan0");
            byte[] address = networkInterface == null ? null : networkInterface.getHardwareAddress();
            if (address == null || address.length == 0) {
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : address) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
