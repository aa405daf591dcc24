/*
 * Debug panel entry with one input field that passes the typed path to ARouter for navigation
 * after checking that it starts with a slash.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * 路由跳转测试：输入路由路径并打开对应页面
 */
public class DebugCreateRoute {

    public DebugModel getDebugModel(Activity activity) {
        return DebugModel.newDebugModel(activity, "路由跳转")
                .appendItem(DebugModelItemEditFac.createJumpTest(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit("", "路由路径", "/模块/页面", "跳转") {
                    @Override
                    public boolean onChangeValue(Context context, String content) {
                        // The slash test uses the untrimmed text: "/home/main" passes, while "
                        // /home/main" is rejected.
                        if (TextUtils.isEmpty(content) || !content.startsWith("/")) {
                            Toast.makeText(context, "路径需以 / 开头", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        // The trimmed path is navigated with the panel's context; what happens for
                        // an unmatched path is up to ARouter.
                        ARouter.getInstance().build(content.trim()).navigation(context);
                        return true;
                    }
                }));
    }
}
