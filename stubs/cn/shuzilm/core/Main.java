package cn.shuzilm.core;

import android.content.Context;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Shuzilm (数盟) device-id SDK's entry class, which no registry serves.
 * init remembers the app key; getQueryID answers the listener with an id made from the
 * device's Android ID (the same device gets the same id), or all zeros before init.
 */
public class Main {
    private static String appKey;
    private static final Map<String, String> config = new HashMap<>();

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void setConfig(String key, String value) {
        config.put(key, value);
    }

    public static void getQueryID(Context context, Object channel, String message, int type, Listener listener) {
        String id;
        if (appKey == null) {
            id = "00000000000000000000000000000000";
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            id = UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString().replace("-", "");
        }
        if (listener != null) {
            listener.handler(id);
        }
    }
}
