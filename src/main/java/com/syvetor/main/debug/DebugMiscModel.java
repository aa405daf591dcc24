/*
 * Debug panel with two buttons, built on the Application context. One throws a RuntimeException
 * from its click handler. The other asks for confirmation and then wipes the app's data through
 * ActivityManager.
 */
package com.syvetor.main.debug;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.basis.utils.AppHelper;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;

/**
 * 其它：崩溃测试、清除应用数据
 */
public class DebugMiscModel {

    public static DebugModel create() {
        // The Application is used because create takes no activity.
        return DebugModel.newDebugModel(AppHelper.getApplication(), "其它")
                .appendItem(new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton("崩溃测试") {
                    @Override
                    public void onClick(Context context) {
                        // 用于检查崩溃上报
                        throw new RuntimeException("debug crash test");
                    }
                }))
                .appendItem(new DebugModelItemButtonFac().create(new DebugModelItemButtonFac.MISettingButton("清除应用数据") {
                    @Override
                    public void onClick(Context context) {
                        // 确认后清除，系统随即结束本应用
                        new AlertDialog.Builder(context)
                                .setMessage("清除全部应用数据？")
                                .setNegativeButton(android.R.string.cancel, null)
                                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                    // clearApplicationUserData removes this app's files, databases
                                    // and preferences.
                                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                                    // getSystemService may return null; in that case the wipe is
                                    // skipped without notice.
                                    if (am != null) {
                                        am.clearApplicationUserData();
                                    }
                                })
                                .show();
                    }
                }));
    }
}
