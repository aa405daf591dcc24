package com.syvetor.basis.net;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.syvetor.basis.BasisConfig;
import com.telmeno.core.base.net.DeviceInfoUtils;

import org.json.JSONObject;

import unnamed.AppConstants;

/**
 * 网络请求的公共参数：服务器地址、环境和设备标识。
 * 服务器地址取调试时切换的地址，否则取配置里的默认地址。
 */
public class NetRequestHelper {
    public static final String ENV_TEST = "test";
    public static final String ENV_PREVIEW = "pre";
    public static final String ENV_RELEASE = "release";

    private static String serverUrl;

    private NetRequestHelper() {
    }

    /**
     * @param allowSwitch 是否采用调试时切换的服务器
     */
    public static synchronized String getServerUrl(boolean allowSwitch) {
        if (!allowSwitch) {
            return AppConstants.DEFAULT_SERVER;
        }
        if (serverUrl == null) {
            String switched = ServerSwitcher.getInstance().getServer();
            serverUrl = TextUtils.isEmpty(switched) ? AppConstants.DEFAULT_SERVER : switched;
        }
        return serverUrl;
    }

    public static String getServerAddress(Context context) {
        return getServerUrl(true);
    }

    /** 切换服务器后重新读取地址 */
    public static synchronized void reset() {
        serverUrl = null;
    }

    public static String getEnvironment(boolean allowSwitch) {
        String url = getServerUrl(allowSwitch);
        if (BasisConfig.testApiUrl.equals(url) || BasisConfig.hhTestUrl.equals(url) || BasisConfig.hhDevUrl.equals(url)) {
            return ENV_TEST;
        }
        if (BasisConfig.preUrl.equals(url) || BasisConfig.hhPreUrl.equals(url)) {
            return ENV_PREVIEW;
        }
        return ENV_RELEASE;
    }

    public static boolean isTestEnvironment() {
        return ENV_TEST.equals(getEnvironment(true));
    }

    public static boolean isPreviewEnvironment() {
        return ENV_PREVIEW.equals(getEnvironment(true));
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** 上报和统计用的请求标识，即设备标识 */
    public static String getRequestId(Context context) {
        return getDeviceId(context);
    }

    /** 服务器请求头：设备信息 */
    public static JSONObject buildRequestHeader(Context context, boolean encrypt, boolean nonNatureChannel) {
        return DeviceInfoUtils.buildDeviceInfo(context);
    }
}
