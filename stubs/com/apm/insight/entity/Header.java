/*
 * 替身（stand-in）：代替 APMInsight 崩溃 SDK 的崩溃报告头（com.apm.insight.entity.Header）。
 * 混淆过的填充方法不填任何信息，报告头只是一个空的 JSON。
 */
package com.apm.insight.entity;

import android.content.Context;

import org.json.JSONObject;

public class Header {
    private final JSONObject json = new JSONObject();

    public static Header li1llI1ll(Context context) {
        return new Header();
    }

    public static void li1llI1ll(Header header) {
    }

    public static void l(Header header) {
    }

    public void illIIl() {
    }

    public void lIii1i() {
    }

    public void l1I1() {
    }

    public void i1l111II() {
    }

    public JSONObject l11i() {
        return json;
    }
}
