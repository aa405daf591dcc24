/*
 * Asks for a permission through PermissionUtils and, once it is granted, builds a debug panel from
 * several DebugModel sources and opens it. If the user refuses, the rationale hook asks again at
 * once. A grant runs onGranted, which creates each model from the given activity, appends them to
 * one FluentDebugPanel, adds the component-supplied model only when there is one, and calls open
 * last. A refusal runs onDenied, which may show an exit dialog and always shows a toast. The theme
 * hook switches the permission screen to full screen.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.ToastUtil;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;

import java.util.List;

public class DebugPanelLauncher {

    /**
     * The activity is captured by both callbacks: it is the context for every model built in
     * onGranted and the host for the dialog and toast in onDenied.
     */
    public static void showDebugPanel(Activity activity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{},new byte[]{}))
                //用户拒绝后再次发起请求
                .rationale((activity1, shouldRequest) -> {
                    // The lambda's activity1 is the permission screen supplied by PermissionUtils,
                    // not the caller's activity.
                    rationaleAgain(activity1, shouldRequest);
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        DebugModel basicModel = DebugBasicModel.create(activity);
                        DebugCreateRoute createRouteDebug = new DebugCreateRoute();
                        DebugModel createRouteModel = createRouteDebug.getDebugModel(activity);

                        AdRequestDebug adRequestDebug = new AdRequestDebug();
                        DebugModel adRequestModel = adRequestDebug.getDebugModel(activity);

                        AdShowDebug adShowDebug = new AdShowDebug();
                        DebugModel adShowModel = adShowDebug.getDebugModel(activity);

                        DebugModel behaviorData = DebugMenu.createDebugModel(activity);

                        // Models are appended in this order: the one holding the environment item,
                        // ad show, basic, create route, ad request, behaviour data, then misc, all
                        // on the same debugPanel.
                        com.telmeno.core.debugtools.FluentDebugPanel debugPanel = com.telmeno.core.debugtools.FluentDebugTools.create(AppHelper.getApplication()).appendModel(DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .appendItem(DebugMenu.createEnvItem(activity))).appendModel(adShowModel).appendModel(basicModel).appendModel(createRouteModel)
                                .appendModel(adRequestModel).appendModel(behaviorData).appendModel(DebugMiscModel.create());
                        //组件提供的调试项，可能为空
                        DebugModel dataInspectModel = ComponentProvider.INSTANCE.getProvider().getDebugProvider().getDebugModel();
                        if(dataInspectModel != null) {
                            debugPanel.appendModel(dataInspectModel);
                        }
                        // open comes after every append, including the optional component model,
                        // so the panel opens with its full set.
                        debugPanel.open();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // When at least one permission was denied for good, the exit dialog is
                        // shown; the toast below still runs, so that case gets both.
                        if(!permissionsDeniedForever.isEmpty()) {
                            AppHelper.showMessageDialogWithExit(activity, StringDecoder.decode(new byte[]{},new byte[]{}), false);
                        }
                        ToastUtil.showToast(activity,StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }).theme(activity1 -> ScreenUtils.setFullScreen(activity1)).request();
    }

    /**
     * Always re-requests, so each refusal that reaches the rationale step brings the prompt back
     * rather than giving up.
     */
    private static void rationaleAgain(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        shouldRequest.again(true);
    }

}
