package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;

/**
 * 功能支持模块服务：提现页、通用弹窗
 */
public interface ISupportService {

    void launchWithdrawActivity(Context context);

    /**
     * 打开通用弹窗
     *
     * @param modeId   弹窗样式
     * @param imageUrl 弹窗图片
     */
    void LaunchGeneralDialog(Context context, int modeId, String imageUrl, SceneAdPath adPath);
}
