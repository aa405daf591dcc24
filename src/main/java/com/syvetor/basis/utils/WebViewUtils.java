/*
 * Connects a WebView to the Sensors Data SDK so that the page's own tracking is reported through
 * the app. A null view is ignored.
 */
package com.syvetor.basis.utils;

import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * 应用内网页的埋点接入：网页里的神策埋点经 App 上报。
 */
public class WebViewUtils {

    public static void setup(WebView webView) {
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpWebView(webView, true);
        }
    }
}
