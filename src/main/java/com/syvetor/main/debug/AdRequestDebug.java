/*
 * Builds a debug panel entry with one input field. Submitting a non-empty position id creates an
 * ad controller through ComponentProvider, loads it and reports the outcome by Toast. Subclasses
 * change the title, the button label and what happens after a successful load.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.componentprovider.config.bean.AdParams;
import com.syvetor.basis.componentprovider.storage.AdController;
import com.syvetor.basis.componentprovider.storage.AdListener;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;

/**
 * 广告请求测试：输入广告位 id 并加载广告，结果用 Toast 提示
 */
public class AdRequestDebug {

    public DebugModel getDebugModel(Activity activity) {
        return DebugModel.newDebugModel(activity, title())
                .appendItem(DebugModelItemEditFac.createJumpTest(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit("", "广告位 id", "", actionName()) {
                    @Override
                    public boolean onChangeValue(Context context, String content) {
                        if (TextUtils.isEmpty(content)) {
                            Toast.makeText(context, "请输入广告位 id", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        // Surrounding whitespace is trimmed, so " 123 " loads position 123.
                        load(activity, content.trim());
                        return true;
                    }
                }));
    }

    /**
     * The overridable title and label let subclasses reuse the same input flow.
     */
    protected String title() {
        return "广告请求";
    }

    protected String actionName() {
        return "加载";
    }

    /** 加载成功后的处理：这里只提示 */
    protected void onLoaded(Activity activity, AdController controller) {
        Toast.makeText(activity, "广告加载成功", Toast.LENGTH_SHORT).show();
    }

    private void load(Activity activity, String positionId) {
        AdParams params = new AdParams();
        params.setContext(activity);
        params.setKey(positionId);
        // A new controller is created for each submission; the listener captures it so onLoaded
        // acts on the same instance.
        AdController controller = ComponentProvider.Companion.getInstance().getAdProvider().createController(params);
        // The listener is attached before load is called.
        controller.setListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                onLoaded(activity, controller);
            }

            @Override
            public void onAdFailed(String msg) {
                // The failure message from the ad provider is appended to the Toast text.
                Toast.makeText(activity, "广告加载失败：" + msg, Toast.LENGTH_SHORT).show();
            }
        });
        controller.load();
    }
}
