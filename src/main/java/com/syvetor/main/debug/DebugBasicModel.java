/*
 * Collects version, channel, device id, environment and server address into one debug panel of
 * copyable rows. Each value is read once, when the model is built.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syvetor.basis.net.NetRequestHelper;
import com.telmeno.core.debug.DebugInfoItems;
import com.telmeno.core.debugtools.model.DebugModel;

import unnamed.ChannelReader;

/**
 * 基础信息：版本、渠道、设备号、当前环境与服务器（点击复制）
 */
public class DebugBasicModel {

    public static DebugModel create(Activity activity) {
        // Stays empty if the package cannot be found, so the version row shows blank.
        String version = "";
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            // For example, versionName 1.2.0 and versionCode 120 give "1.2.0 (120)".
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return DebugModel.newDebugModel(activity, "基础信息")
                .appendItem(DebugInfoItems.copyRow("版本", version))
                .appendItem(DebugInfoItems.copyRow("渠道", ChannelReader.getChannel(activity)))
                .appendItem(DebugInfoItems.copyRow("设备号", NetRequestHelper.getDeviceId(activity)))
                .appendItem(DebugInfoItems.copyRow("环境", NetRequestHelper.getEnvironment(true)))
                .appendItem(DebugInfoItems.copyRow("服务器", NetRequestHelper.getServerUrl(true)));
    }
}
