/*
 * Default implementation of the Baidu NativeCPUManager.CPUAdListener callbacks, for subclasses in
 * this package to extend. onAdLoaded and onAdError only time themselves, so a subclass must
 * override them to act on loaded items or errors. The video-download and dislike callbacks write a
 * log line through ContentSdkLog. Each method prints its elapsed milliseconds only when they
 * exceed a fixed threshold.
 */
package com.telmeno.core.contentsdk.baidu;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentSdkLog;

import java.util.List;

/**
 * Declared abstract although it has no abstract methods, so it can only be instantiated through a
 * subclass.
 */
abstract class BaiduCpuAdListener implements NativeCPUManager.CPUAdListener {
    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {

        // The default drops the loaded list without reading it, even when it is null or empty.
        long ellipse_time = System.currentTimeMillis();

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276749l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdError(String message, int i) {
        // The error message and code are ignored by default.
        long ellipse_time = System.currentTimeMillis();

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276749l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        long ellipse_time = System.currentTimeMillis();

        // Logs a fixed tag and message pair; nothing else reacts to the download result here.
        ContentSdkLog.infoWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276749l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        long ellipse_time = System.currentTimeMillis();

        // Same logging pattern as the success callback, with its own decoded tag and message.
        ContentSdkLog.infoWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276749l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDisLikeAdClick(int source, String reason) {

        long ellipse_time = System.currentTimeMillis();

        // Appends the SDK-supplied reason to the message, so a null reason appears as the text
        // null; the source code is not included in the log.
        ContentSdkLog.infoWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);

        long ellipse_time2 = System.currentTimeMillis() - ellipse_time;
        if (ellipse_time2 > 1698116276749l) {
            System.out.println(ellipse_time2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
