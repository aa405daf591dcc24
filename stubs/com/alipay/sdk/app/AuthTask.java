/*
 * 替身（stand-in）：代替支付宝 SDK 的 AuthTask（支付宝授权），该 SDK 不在本机可用的仓库里。
 * 本机没有支付宝，授权按用户取消答复：resultStatus 6001，没有授权结果。
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Unlike Alipay's AuthTask, which runs a real authorization, this stub ignores authInfo and
     * showLoading.
     */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
