/*
 * Shows a toast for a failed request. It uses the server's business error text when there is one;
 * for any other error it shows a generic network-error text.
 */
package com.telmeno.core.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.utils.ToastUtil;

/**
 * 请求失败时提示用户：服务端给了错误信息就显示它，否则提示网络异常
 */
public final class NetErrorHandler {

    private NetErrorHandler() {
    }

    public static void handleError(Context context, VolleyError error) {
        // With no context, no toast is shown.
        if (context == null) {
            return;
        }
        // A null or empty server message falls back to the generic text, the same as a network
        // failure does.
        String message = error instanceof StarbabaServerError ? error.getMessage() : null;
        ToastUtil.showToast(context, TextUtils.isEmpty(message) ? "网络异常，请稍后重试" : message);
    }
}
