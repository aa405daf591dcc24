/*
 * Loads pages of Baidu CPU feed items through NativeCPUManager and hands them to a
 * ContentInfoCallback as a list. The constructor takes the channel id, source id, timeout, page
 * size and request parameters from BaiduRequestFactory and wires up an anonymous listener.
 * loadContent then requests the next page and posts a retry on the main-thread handler. Whichever
 * listener callback arrives first cancels that retry, and an error steps requestCount back so the
 * same page is requested on the next call.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentSdkLog;
import com.telmeno.core.contentsdk.base.info.ContentInfo;
import com.telmeno.core.contentsdk.base.info.ContentInfoCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.EventTracker2;

/**
 * Internal loader for Baidu CPU infostream content.
 * <p>
 * Builds a {@link NativeCPUManager} from the sourceId, page size and timeout
 * provided by {@link BaiduRequestFactory}, converts {@link IBasicCPUData}
 * payloads to {@link ContentInfo} via {@link BaiduContentInfo}, and re-issues
 * the request when no callback arrives within the timeout plus one second.
 */
final class CpuContentLoader {

    private NativeCPUManager cpuManager;
    private Handler mainHandler;

    /**
     * This is the same value later passed to setRequestTimeoutMillis. loadContent waits this many
     * milliseconds plus 1000 before retrying.
     */
    private int requestTimeout;
    private int adId;

    // Page index passed to loadAd; stepped back again when a request fails.
    private int requestCount = 0;
    /**
     * Set to true while the listener is built and back to false once the manager is configured.
     * onAdLoaded reports its load event only while this flag is true.
     */
    private boolean loading;

    CpuContentLoader(Context context,
                     BaiduRequestFactory requestFactory,
                     ContentInfoCallback callback) {
        // Without a factory, cpuManager stays null and adId is still 0 when logged, so any later
        // loadContent call only logs and returns.
        if (requestFactory == null) {
            ContentSdkLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            return;
        }
        mainHandler = new Handler(Looper.getMainLooper());
        adId = requestFactory.getChannelId();
        String sourceId = requestFactory.getSourceId();
        requestTimeout = requestFactory.getFontSizeLevel();
        // An empty source id is reported through the callback right away. cpuManager is left null,
        // so later loadContent calls do nothing but log.
        if (TextUtils.isEmpty(sourceId)) {
            if (callback != null) {
                callback.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            ContentSdkLog.errorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        loading = true;
        BaiduCpuAdListener adLoadListener = new BaiduCpuAdListener() {
            @Override
            public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116276747L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdError(String s, int i) {
                long startTime = System.currentTimeMillis();
                // Clears every pending message on this loader's own handler, which cancels the
                // retryLoad scheduled for the request that just failed.
                mainHandler.removeCallbacksAndMessages(null);
                ContentSdkLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
                ContentSdkLog.errorWithTag(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                if (callback != null) {
                    // An error whose message contains the decoded marker is replaced by the
                    // localized network-error string from the application context. Any other
                    // message, including an empty or null one, is passed through unchanged.
                    if (!TextUtils.isEmpty(s) && s.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        callback.onLoadedContentError(DeviceIdHelper.getContext().getString(R.string.content_sdk_error_message_network_error));
                    } else {
                        callback.onLoadedContentError(s);
                    }
                }
                // Undoes the pre-increment in loadContent. For example, with requestCount at 0,
                // loadContent asks for page 1, a failure drops the count back to 0, and the next
                // loadContent asks for page 1 again.
                requestCount--;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116276747L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                long startTime = System.currentTimeMillis();
                mainHandler.removeCallbacksAndMessages(null);
                ContentSdkLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
                // A null or empty batch is treated as an error, and onLoadedContent is not called
                // for it.
                if (list == null || list.isEmpty()) {
                    if (callback != null) {
                        callback.onLoadedContentError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698116276747L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                List<ContentInfo> contentInfoList = new ArrayList<>();
                for (IBasicCPUData baiduNrAdData : list) {
                    // Each item is wrapped on its own and tagged with the factory's config,
                    // keeping the order in which the SDK returned them.
                    BaiduContentInfo contentInfo = new BaiduContentInfo(baiduNrAdData);
                    contentInfo.setContentConfig(requestFactory.getConfig());
                    contentInfoList.add(contentInfo);
                }
                // Clearing the flag after reporting keeps later batches from reporting the event
                // again.
                if (loading) {
                    EventTracker2.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .withContent(requestFactory.getConfig())
                            .report();
                    loading = false;
                }
                if (callback != null) {
                    // adId is passed to the callback as its decimal string.
                    callback.onLoadedContent(String.valueOf(adId), contentInfoList);
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116276747L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onExitLp() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116276747L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        cpuManager = new NativeCPUManager(context, sourceId, adLoadListener);
        // Page size comes from getAdCount, and the request timeout comes from getFontSizeLevel,
        // the same value stored in requestTimeout.
        cpuManager.setPageSize(requestFactory.getAdCount());
        cpuManager.setRequestTimeoutMillis(requestFactory.getFontSizeLevel());
        cpuManager.setRequestParameter(requestFactory.buildAdRequest());
        loading = false;
    }

    void loadContent() {
        long startTime = System.currentTimeMillis();
        if (cpuManager == null) {
            ContentSdkLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116276747L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Because of the pre-increment, the first call requests page 1. The retry fires after
        // requestTimeout + 1000 ms; for example, a 5,000 ms timeout gives a retry at 6,000 ms.
        cpuManager.loadAd(++requestCount, adId, true);
        // Each call posts its own retry, and only onAdLoaded or onAdError removes pending retries.
        mainHandler.postDelayed(() -> retryLoad(), (requestTimeout + 1000));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests the last page again without incrementing requestCount and posts no further retry,
     * so each loadContent gets at most one automatic retry. cpuManager is non-null here because
     * only loadContent schedules this, and only after its null check.
     */
    private void retryLoad() {
        long startTime = System.currentTimeMillis();
        ContentSdkLog.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
        cpuManager.loadAd(requestCount, adId, true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276747L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
