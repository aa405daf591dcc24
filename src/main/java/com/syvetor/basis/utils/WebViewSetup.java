/*
 * Keeps one process-wide JSON object of properties for in-app web pages, guarded by the class
 * lock, and gives WebView in secondary processes its own data directory. apply merges or replaces
 * those properties, setUserId sets one key, and configure passes a WebView on to WebViewUtils.
 */
package com.syvetor.basis.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * 网页的公共设置：非主进程的 WebView 用单独的数据目录（Android P 起多进程不能共用）；
 * 应用内网页取用的公共属性与用户 id。
 */
public class WebViewSetup {
    private static final JSONObject pageProperties = new JSONObject();

    public static void init() {
        init(AppHelper.getApplication());
    }

    public static void init(Context context) {
        // Before Android P, or without a context, nothing is done.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || context == null) {
            return;
        }
        String process = Application.getProcessName();
        // The main process keeps the default directory. Any other process, for example
        // "pkg:remote", uses its process name as the suffix. This must happen before the first
        // WebView in that process is created.
        if (process != null && !process.equals(context.getPackageName())) {
            WebView.setDataDirectorySuffix(process);
        }
    }

    /** 合并（merge）或替换网页取用的公共属性 */
    public static synchronized void apply(JSONObject properties, boolean merge) {
        if (!merge) {
            // In replace mode every existing key is first removed through the key iterator,
            // emptying the shared object in place.
            Iterator<String> old = pageProperties.keys();
            while (old.hasNext()) {
                old.next();
                old.remove();
            }
        }
        Iterator<String> keys = properties.keys();
        // A JSONException stops the copy at that key; keys copied before it stay.
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                pageProperties.put(key, properties.get(key));
            }
        } catch (JSONException ignored) {
        }
    }

    /** 网页接入埋点（同 WebViewUtils.setup） */
    public static void configure(WebView webView) {
        WebViewUtils.setup(webView);
    }

    public static synchronized void setUserId(String userId) {
        try {
            pageProperties.put("userId", userId);
        } catch (JSONException ignored) {
        }
    }
}
