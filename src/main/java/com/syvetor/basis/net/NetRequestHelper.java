/*
 * Static helpers shared by the network layer: resolving and caching the server address,
 * classifying it as test, preview or release, building device-info parameters, and signing or
 * encrypting requests. The address is read once from ServerSwitcher and cached until reset.
 * getHost, prefixOf, buildUrl and normalizeHost all read through that cache and add a trailing
 * slash. The parameter builders hand out copies of the device info, so each request can add fields
 * freely. sign chooses between a plain body and an AES-wrapped one. Many methods are thin aliases
 * that return the same result as another.
 */
package com.syvetor.basis.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.syvetor.basis.BasisConfig;
import com.syvetor.basis.componentprovider.storage.SyhStorage;
import com.syvetor.basis.componentprovider.storage.SyhUserInfo;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.encode.AESUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConstants;

/**
 * 网络请求的公共参数：服务器地址、环境和设备标识。
 * 服务器地址取调试时切换的地址，否则取配置里的默认地址。
 */
public class NetRequestHelper {
    /**
     * The three values getEnvironment can return.
     */
    public static final String ENV_TEST = "test";
    public static final String ENV_PREVIEW = "pre";
    public static final String ENV_RELEASE = "release";

    /**
     * Cached switched address, where null means not read yet; it is guarded by the class lock
     * through getServerUrl and reset.
     */
    private static String serverUrl;

    private NetRequestHelper() {
    }

    /**
     * @param allowSwitch 是否采用调试时切换的服务器
     */
    public static synchronized String getServerUrl(boolean allowSwitch) {
        // With allowSwitch false the default is returned without reading or filling the cache, so
        // the cache only ever reflects switched reads.
        if (!allowSwitch) {
            return AppConstants.DEFAULT_SERVER;
        }
        // The first switched read pulls the stored value, a null or empty value falls back to the
        // default, and the result sticks until reset().
        if (serverUrl == null) {
            String switched = ServerSwitcher.getInstance().getServer();
            serverUrl = TextUtils.isEmpty(switched) ? AppConstants.DEFAULT_SERVER : switched;
        }
        return serverUrl;
    }

    public static String getServerAddress(Context context) {
        return getServerUrl(true);
    }

    /** 同 getServerAddress（拼请求参数用） */
    public static String resolveValue(Context context) {
        return getServerAddress(context);
    }

    /** 切换服务器后重新读取地址 */
    public static synchronized void reset() {
        // The next switched call then reads ServerSwitcher again; ServerSwitcher.setServer does
        // not call this itself.
        serverUrl = null;
    }

    /**
     * Compares the raw address, without the trailing slash getHost adds, against the configured
     * addresses; an address that matches none of them counts as release.
     */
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
        // ANDROID_ID can come back null, and that case is mapped to an empty string.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** 上报和统计用的请求标识，即设备标识 */
    public static String getRequestId(Context context) {
        return getDeviceId(context);
    }

    /** 服务器请求头：设备信息 */
    /** 登录用户的 id（本地保存的用户信息），未登录时为空串 */
    public static String getUserId(Context context) {
        // A missing record and a record without a userId both give an empty string.
        SyhUserInfo info = SyhStorage.parseInfo();
        return info == null || info.userId == null ? "" : info.userId;
    }

    /**
     * Returns the device info built by DeviceInfoUtils; the copying helpers below wrap it so each
     * caller gets its own object.
     */
    public static JSONObject buildRequestHeader(Context context, boolean encrypt, boolean nonNatureChannel) {
        return DeviceInfoUtils.buildDeviceInfo(context);
    }

    /** 同 getHost（审核页拼网页地址用） */
    public static String getBaseUrl(boolean allowSwitch) {
        return getHost(allowSwitch);
    }

    /** 服务器地址补成以 / 结尾 */
    public static String baseUrl(String host) {
        // host must not be null. "a" becomes "a/", while "a/" is returned as is, so a second call
        // adds nothing.
        return host.endsWith("/") ? host : host + "/";
    }

    /** 页面和接口所在的服务器地址，以 / 结尾 */
    public static String getHost(boolean allowSwitch) {
        return baseUrl(getServerUrl(allowSwitch));
    }

    public static boolean isTestServer() {
        return isTestEnvironment();
    }

    /** 同 isTestServer */
    public static boolean isConnected() {
        return isTestServer();
    }

    /** 产品接口的服务器地址：各产品共用服务器设置 */
    public static String normalizeHost(String appKey) {
        return getHost(true);
    }

    /** 接口地址加上产品标识、时间戳和签名 md5(appKey + secret + timestamp) */
    public static String signUrl(String host, String path, String secret, String appKey) {
        // The timestamp is taken when this runs, and host and path are joined with no separator
        // added. A null appKey is both sent and hashed as an empty string.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String key = appKey == null ? "" : appKey;
        // The Uri builder encodes the three parameters and appends them after any query already
        // present in host + path. sign is the hex MD5 of appKey, secret and timestamp,
        // concatenated in that order.
        return Uri.parse(host + path).buildUpon()
                .appendQueryParameter("appKey", key)
                .appendQueryParameter("timestamp", timestamp)
                .appendQueryParameter("sign", md5(key + secret + timestamp))
                .build().toString();
    }

    /** 公共参数的副本，请求各自往里加字段 */
    public static JSONObject copyParams(JSONObject params) {
        if (params == null) {
            return new JSONObject();
        }
        try {
            // Round-tripping through the JSON text gives a deep copy, so fields added to the copy,
            // nested ones included, never reach the source object.
            return new JSONObject(params.toString());
        } catch (JSONException e) {
            // A parse failure yields an empty object rather than the original.
            return new JSONObject();
        }
    }

    /** 请求体整体 AES 加密后放在 data 下，带上产品标识 */
    public static JSONObject encryptBody(JSONObject body, String appKey) {
        JSONObject encrypted = new JSONObject();
        // Any failure, including a null body, is swallowed; the result then holds at most appKey
        // and no data field.
        try {
            encrypted.put("appKey", appKey == null ? "" : appKey);
            encrypted.put("data", AESUtils.encrypt(body.toString()));
        } catch (Exception ignored) {
        }
        return encrypted;
    }

    /** 当前网络的类型描述，无网络时为空串 */
    public static String getNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both give an empty string.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null) {
            return "";
        }
        // Type and subtype names are joined directly, so MOBILE with subtype LTE gives MOBILELTE.
        return info.getTypeName() + info.getSubtypeName();
    }

    /** 接口地址：服务器设置 + 服务名 + 路径（测试与正式环境共用服务器设置） */
    public static String buildUrl(String path, String service, boolean debug) {
        // The host from prefixOf already ends in a slash, so service should carry its own trailing
        // slash: host H/, service svc/ and path x give H/svc/x.
        return buildUrl(prefixOf(debug), path, service, debug);
    }

    /** 接口地址：给定的服务器地址 + 服务名 + 路径 */
    public static String buildUrl(String host, String path, String service, boolean debug) {
        // Plain concatenation, with no separators or encoding added.
        return host + service + path;
    }

    /** 环境对应的服务器地址，以 / 结尾 */
    public static String prefixOf(boolean debug) {
        return getHost(true);
    }

    /** 接口路径中标识产品的一段 */
    public static String getUrlSegment(Context context) {
        return AppConstants.productCode;
    }

    /** 公共参数（设备信息）的副本 */
    public static JSONObject getBaseParamJson(Context context, boolean encrypt) {
        // Each call builds fresh device info and copies it, so callers may modify the result.
        return copyParams(buildRequestHeader(context, encrypt, false));
    }

    public static JSONObject getParamJson(Context context) {
        return getBaseParamJson(context, false);
    }

    public static JSONObject buildParams(Context context) {
        return getParamJson(context);
    }

    public static JSONObject createParams(JSONObject params) {
        return copyParams(params);
    }

    public static JSONObject newParams(JSONObject params) {
        return copyParams(params);
    }

    /** 请求体：调试包明文发送，其余整体 AES 加密（encryptBody） */
    public static JSONObject sign(JSONObject params, boolean debug) {
        // In debug the same object is returned, not a copy, so later edits by the caller change
        // what is sent. Otherwise the body becomes appKey plus the encrypted data.
        return debug ? params : encryptBody(params, com.syvetor.basis.utils.VendorChecker.getAppKey());
    }

    public static JSONObject signPayload(JSONObject params, boolean debug) {
        return sign(params, debug);
    }

    public static JSONObject buildRequestBody(JSONObject params, boolean debug) {
        return sign(params, debug);
    }

    public static JSONObject wrapParams(JSONObject params, boolean debug) {
        return sign(params, debug);
    }

    private static String md5(String text) {
        try {
            // The digest is 16 bytes long, so the hex string is 32 characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps each value between 0 and 255, so a byte of -1 prints as
                // ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure yields an empty string, which then goes out as the sign value.
            return "";
        }
    }
}
