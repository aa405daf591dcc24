/*
 * Opens a url in CommonWebViewActivity from the application context; launch and openUrl forward to
 * showToast.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.web.CommonWebViewActivity;

/**
 * 打开网页（会员页的分享/协议链接等）：交给通用网页页面显示 url
 */
public final class ToastUtils2 {
    private ToastUtils2() {
    }

    public static void showToast(String url, String title) {
        // A null or empty url returns without opening anything.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = AppHelper.getApplication();
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(CommonWebViewActivity.EXTRA_URL, url);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 同 showToast */
    public static void launch(String url, String title) {
        showToast(url, title);
    }

    /** 同 showToast */
    public static void openUrl(String url, String title) {
        showToast(url, title);
    }
}
