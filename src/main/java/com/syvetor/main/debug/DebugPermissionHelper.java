/*
 * Runs the same permission request and denial handling as DebugPanelLauncher, but for an activity
 * kept in a field, and on grant opens a panel holding just one model with the environment item. It
 * also offers resolveNetworkTag, a static mapping from the current network environment to a short
 * tag, with the empty string when nothing matches.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.basis.net.NetRequestHelper;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.ToastUtil;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

import unnamed.AppConstants;

public class DebugPermissionHelper {

    /**
     * Set once in the constructor and read by the anonymous callback in showDebugPanel, so the
     * helper keeps the activity alive for as long as it is held.
     */
    private Activity activity;

    public DebugPermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void showDebugPanel() {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{},new byte[]{}))
                //用户拒绝后再次发起请求
                .rationale((activity, shouldRequest) -> {
                    // Here activity is the lambda parameter, the permission screen, which shadows
                    // the field; onGranted and onDenied instead use the field.
                    rationaleAgain(activity, shouldRequest);
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Unlike DebugPanelLauncher, the only model appended is the one with the
                        // environment item, and open is chained straight on.
                        com.telmeno.core.debugtools.FluentDebugTools.create(AppHelper.getApplication()).appendModel(DebugModel.newDebugModel(AppHelper.getApplication(),StringDecoder.decode(new byte[]{},new byte[]{}))
                                .appendItem(DebugMenu.createEnvItem(activity))).open();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        if(!permissionsDeniedForever.isEmpty()) {
                            AppHelper.showMessageDialogWithExit(activity, StringDecoder.decode(new byte[]{},new byte[]{}), false);
                        }
                        ToastUtil.showToast(activity,StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }).theme(activity -> ScreenUtils.setFullScreen(activity)).request();
    }

    /**
     * Always asks again, so each refusal that reaches the rationale step re-prompts.
     */
    private static void rationaleAgain(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }


    /**
     * Reads the environment via getEnvironment(true) and tests it against four known values in
     * order; the first match picks the tag. Any other value yields "" and never the raw
     * environment name.
     */
    public static String resolveNetworkTag() {
        String tag = NetRequestHelper.getEnvironment(true);
        if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(tag)) {
            tag = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (AppConstants.configValue47.equals(tag)) {
            tag = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(tag)) {
            tag = StringDecoder.decode(new byte[]{},new byte[]{});
        } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(tag)) {
            tag = StringDecoder.decode(new byte[]{},new byte[]{});
        } else {
            tag = "";
        }

        return tag;
    }

}
