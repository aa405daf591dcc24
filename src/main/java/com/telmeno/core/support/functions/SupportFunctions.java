/*
 * Opens support pages such as privacy, terms and feedback in an external viewer, with each URL
 * built from the server base and a page name. Only the privacy page can be replaced, by a
 * non-empty privacy URL in AdConfig.
 */
package com.telmeno.core.support.functions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.basis.net.NetRequestHelper;
import com.telmeno.core.adcore.core.AdCoreContext;

/**
 * 功能支持页面：隐私政策、用户协议、SDK 列表、权限说明、意见反馈等，均为服务器上的网页。
 */
public final class SupportFunctions {
    private SupportFunctions() {
    }

    public static void launchPrivacyPolicy(Context context) {
        String url = AdCoreContext.getConfig() == null ? null : AdCoreContext.getConfig().getPrivacyUrl();
        // Falls back to the server page when there is no config or its privacy URL is null or
        // empty.
        openPage(context, TextUtils.isEmpty(url) ? pageUrl("privacy") : url);
    }

    public static void launchUserTerm(Context context) {
        openPage(context, pageUrl("user-term"));
    }

    public static void launchSdkList(Context context) {
        openPage(context, pageUrl("sdk-list"));
    }

    public static void launchPermission(Context context) {
        openPage(context, pageUrl("permission"));
    }

    public static void launchFeedback(Context context) {
        openPage(context, pageUrl("feedback"));
    }

    public static void launchUserDataList(Context context) {
        openPage(context, pageUrl("user-data"));
    }

    public static void launchInternalMessage(Context context) {
        openPage(context, pageUrl("message"));
    }

    public static void launchRollback(Context context) {
        openPage(context, pageUrl("rollback"));
    }

    public static void launchLogoutAccount(Context context) {
        openPage(context, pageUrl("logout"));
    }

    private static String pageUrl(String page) {
        // The page name is appended directly, so the base from getServerUrl(true) must already end
        // with the path separator.
        return NetRequestHelper.getServerUrl(true) + page;
    }

    private static void openPage(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-Activity Context start the page; if no app handles the URL,
        // startActivity throws ActivityNotFoundException to the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
