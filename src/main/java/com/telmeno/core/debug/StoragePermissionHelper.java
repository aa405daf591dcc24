/*
 * Gates a debug panel behind file access. requestPermission asks for storage permission; once it
 * is granted, a DebugTools panel is built and shown, and denial shows a toast instead. The panel
 * holds five models: three open the network, app info or log panel when clicked, and two come from
 * factories. The static helpers choose the all-files-access settings screen when both the app's
 * target SDK and the device are at API 30 or later. Otherwise they make a runtime request through
 * PermissionUtils.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.toast.ToastHelper;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.DebugPanel;
import com.telmeno.core.debugtools.model.DebugModel;

public class StoragePermissionHelper {
    /**
     * Reassigned on every grant, so a new panel is built each time instead of being reused.
     */
    private DebugPanel debugPanel;
    private final Activity activity;
    /**
     * The activity is kept for the helper's whole lifetime and is used for the request, the toast
     * and every panel.
     */
    public StoragePermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 请求存储权限
     */
    public void requestPermission() {
        requestStoragePermission(activity, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                showDebugPanel();
            }

            @Override
            public void onDenied() {
                ToastHelper.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
    }

    private void showDebugPanel() {
        DebugModel networkModel = DebugModelFactory.create(activity);
        DebugModel appInfoModel = DebugModelFactoryAlt.create(activity);

        // The models are added in this order: the network entry, the two factory models, then the
        // app-info and log entries.
        debugPanel = DebugTools.create(AdCoreContext.getContext())
                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                    openNetworkDebugPanel();
                }))
                .addModel(networkModel)
                .addModel(appInfoModel)
                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                    openAppInfoDebugPanel();
                }))
                .addModel(DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), () -> {
                    openLogDebugPanel();
                }));

        debugPanel.show();
    }

    /**
     * 打开网络调试面板
     */
    private void openNetworkDebugPanel(){
        // Each click builds a fresh panel bound to the stored activity.
        NetworkDebugPanel panel = new NetworkDebugPanel(activity);
        panel.show();
    }

    /**
     * 打开应用信息调试面板
     */
    private void openAppInfoDebugPanel() {
        AppInfoDebugPanel panel = new AppInfoDebugPanel(activity);
        panel.show();
    }

    /**
     * 打开日志调试面板
     */
    private void openLogDebugPanel() {
        LogDebugPanel panel = new LogDebugPanel(activity);
        panel.show();
    }


    /**
     * 请求文件读写权限
     * <p>targetSdkVersion 与系统版本均不低于 Android 11 时申请所有文件访问权限</p>
     * <p>否则通过 PermissionUtils 请求权限</p>
     *
     * @param activity Activity
     * @param callback 请求权限回调
     */
    public static void requestStoragePermission(final Activity activity, PermissionUtils.SimpleCallback callback) {
        // Both checks are needed; for example, targetSdkVersion 29 on an API 30 device gives false
        // and falls through to PermissionUtils.
        final boolean isSdkVersionOver30 = activity.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.R && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R);
        if (isSdkVersionOver30) {
            requestManageStorage(activity, callback);
        } else {
            // PermissionUtils reports the outcome of this request to the same callback.
            PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{})).callback(callback).request();
        }
    }

    /**
     * 申请所有文件访问权限
     *
     * @param activity Activity
     * @param callback 请求权限回调
     */
    private static void requestManageStorage(Activity activity, PermissionUtils.SimpleCallback callback) {
        // If all-files access is already held, onGranted runs at once on the caller's thread.
        if (Environment.isExternalStorageManager()) {
            //已经获得所有文件访问权限
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            //启动页面申请权限
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The data URI is a decoded prefix followed by this app's package name, so the
            // settings screen opens for this app.
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getPackageName()));
            // The callback is not called on this path; the result comes back to the activity's
            // onActivityResult under request code 0x63 (99).
            activity.startActivityForResult(intent, 0x63);
        }
    }
}
