/*
 * Callbacks for finishing the current activity and receiving a title string.
 */
package com.telmeno.core.contentsdk.base.scene.xiaoman;

/**
 * 额外回调
 */
public interface ExtraFunction {

    /**
     * 关闭当前 activity
     */
    void onFinishActivity();




    void onReceivedTitle(String title);
}
