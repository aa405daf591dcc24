/*
 * Static helpers built on the application object held by the shared config. They cover permission
 * checks, permission dialogs, launching app settings, the installer and a share chooser, reading
 * installed apps and device identifiers, and a persisted random id. Every permission check funnels
 * into checkPermissionByName. In debug builds, that method can return a forced result read from a
 * key-value store before it falls back to the real check. The dialog helpers wire their buttons
 * either to the permission request callback or to finishing the host activity and opening
 * settings, and they report each click to the analytics SDK.
 */
package com.syvetor.basis.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.SharedConfig;

/**
 * App工具类
 */
public class AppHelper {
    private AppHelper() {

    }

    /**
     * Every helper that needs a context but takes none goes through this, so the shared config
     * must already hold the application before any of them runs.
     */
    public static Application getApplication() {
        return SharedConfig.getInstance().getConfig().getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    /**
     * Shortcut for one fixed permission; this and the sibling shortcuts each pass a decoded
     * permission name to checkPermissionByName together with the application context.
     */
    public static boolean checkPermissionOne() {
        return checkPermissionByName(getApplication(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static boolean checkPermissionTwo() {
        return checkPermissionByName(getApplication(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static boolean checkPermission(Context context) {
        return checkPermissionByName(getApplication(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static boolean checkPermissionThree() {
        return checkPermissionByName(getApplication(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * 检查权限
     *
     * @param permissionName 权限名
     * @return true:已允许该权限; false:没有允许该权限
     */
    public static boolean checkPermissionByName(Context context, String permissionName) {

        // 调试模式下可通过配置强制指定结果
        if(DebugUtils.isDebug()) {
            // The mode stays empty when the name matches none of the branches below, which leaves
            // the result to the real check.
            String mode = "";

            // Each branch maps one permission name to its own override key in the store and reads
            // it with a decoded default.
            if (permissionName.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                mode = BaseKeyframeAnimation.getInstance().getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            } else if (permissionName.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}))) {
                mode = BaseKeyframeAnimation.getInstance().getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            } else if (permissionName.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}))) {
                mode = BaseKeyframeAnimation.getInstance().getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            } else if (permissionName.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}))) {
                mode = BaseKeyframeAnimation.getInstance().getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            // A mode equal to the first decoded marker forces "granted" and one equal to the
            // second forces "denied"; any other mode falls through to the real check.
            if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}).equals(mode)) {
                return true;
            } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}).equals(mode)) {
                return false;
            }
        }


        // Non-debug builds always reach this line.
        return FragmentCallback.hasPermission(context, permissionName);

    }

    /**
     * The positive button tells the pending permission request to ask again and the negative
     * button cancels it; both report the click to analytics after the callback.
     */
    public static void showRationaleDialog(Activity activity, String rationale,
                                           final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(activity)
                .setTitle(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}))
                .setMessage(rationale)
                .setPositiveButton(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setNegativeButton(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shouldRequest.again(false);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).show();
    }

    /**
     * Uses the same dialog with finish set to false, so the host activity stays open whichever
     * button is pressed.
     */
    public static void showMessageDialog(final Context context, String rationale) {
        showMessageDialogWithExit(context, rationale, false);
    }

    /**
     * Both buttons dismiss the dialog and, when finish is true, finish the activity resolved from
     * the context if one is found; only the positive button also opens the app settings.
     */
    public static void showMessageDialogWithExit(final Context context, String rationale, final boolean finish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        builder.setMessage(rationale);
        builder.setNegativeButton(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                if(finish) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if(activity!=null){
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(d, which);
            }
        });

        builder.setPositiveButton(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                if(finish) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if(activity!=null){
                        activity.finish();
                    }
                }
                AppHelper.openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(d, which);
            }
        });

        // The dialog cannot be dismissed with back or an outside tap, so one of the two buttons,
        // and its finish logic, always runs.
        builder.setCancelable(false);

        builder.show();
    }


    /**
     * The settings intent's data URI is a decoded prefix followed by this app's package name;
     * NEW_TASK is required because the launch comes from the application context, not an activity.
     */
    public static void openAppSettings() {
        Context context = AppHelper.getApplication();

        Intent intent = new Intent(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        intent.setData(Uri.parse(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}) + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * FileProviderHelper fills in the intent's data and type for the APK file, and the launch then
     * goes through FragmentCallback rather than a direct startActivity.
     */
    public static void installApk(String apkFileName,Context context) {
        Intent intent = new Intent(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File apkFile = new File(apkFileName);

        FileProviderHelper.setIntentDataAndType(context, intent, com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), apkFile, false);

        FragmentCallback.startActivity(context, intent);
    }

    /**
     * 获取非系统app的包名和名称
     *
     * @param context
     * @return 包名到应用名的映射
     */
    public static Map<String, String> getInstalledAppNames(Context context) {
        // Returns an empty map for a null context. Apps whose label equals their package name are
        // left out because they give no readable name, so the map holds only non-system apps with
        // a distinct label.
        Map<String, String> map = new HashMap<String, String>();
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            // 获取所有安装的软件。
            List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
            for (int j = 0; j < installedPackages.size(); j++) {
                // 获取软件的packageInfo，如果软件属于系统软件，则跳过，不对其进行处理。
                PackageInfo pi = installedPackages.get(j);
                // Any app with the FLAG_SYSTEM bit set in its flags counts as a system app and is
                // skipped.
                if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                    continue;
                }

                String packageName = pi.packageName;
                CharSequence appName = pm.getApplicationLabel(installedPackages.get(j).applicationInfo);

                if (!appName.equals(packageName)){
                    map.put(packageName,String.valueOf(appName));
                }
            }
        }
        return map;
    }

    /*
    * 取设备ID和MAC地址
    * */
    public static String[] getDeviceIds(Context context) {
        // Slot 0 holds the device id and slot 1 the MAC. A null context leaves both null, and an
        // exception leaves every slot not yet filled as null: if the MAC lookup throws, the device
        // id is still kept.
        String[] strArr = new String[2];
        if (context != null) {

            try {
                strArr[0] = DeviceConfig.getDeviceId(context);
                strArr[1] = DeviceConfig.getMac(context);
            }catch (Exception e){
            }
        }
        return strArr;
    }

    /**
     * A missing or empty stored value triggers generation, storage and a commit, so later calls
     * return the same id for as long as the store keeps it.
     */
    public static String getUniqueId() {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(getApplication());
        String result = preferenceStore.getString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), "");

        if(TextUtils.isEmpty(result)) {
            // 首次使用时生成并保存
            result = generateRandomId();
            preferenceStore.putString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), result);
            preferenceStore.commit();
        }

        return result;
    }

    /**
     * The id is the current millisecond count followed by five random digits 0–9; a 13-digit
     * timestamp gives an 18-character id.
     */
    private static String generateRandomId() {
        StringBuilder sb = new StringBuilder();

        // 时间戳（ms）
        sb.append(String.valueOf(System.currentTimeMillis()));

        Random r = new Random();
        for (int i = 0; i < 5; i++) {
            sb.append(r.nextInt(10));
        }

        return sb.toString();
    }

    /**
     * The title goes on the inner intent as an extra, and the chooser itself is created with a
     * null title.
     */
    public static void shareText(String text, String title) {
        Intent intent = new Intent();
        intent.setAction(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));
        intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), title);
        intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}), text);
        intent.setType(com.syvetor.vipgift.StringDecoder.decode(new byte[]{},new byte[]{}));

        Intent chooser = Intent.createChooser(intent, null);
        // NEW_TASK is needed because the chooser is started from the application context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(chooser);
    }
}
