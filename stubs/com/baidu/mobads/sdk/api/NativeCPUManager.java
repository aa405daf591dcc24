/*
 * 替身（stand-in）：代替百度内容联盟 SDK 的资讯列表加载 NativeCPUManager。只有代码用到的成员，
 * 外加运行（测试）用的替身控制：资讯只有运行放进来的（setContent），reset 清空。
 * loadAd 在主线程稍后应答：按页取资讯，没有资讯时回调 onAdError。
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {

    public interface DataPostBackListener {
        void postback(org.json.JSONObject data);
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String message, int code);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onDisLikeAdClick(int position, String reason);

        void onLpCustomEventCallBack(HashMap<String, Object> data, DataPostBackListener listener);

        void onExitLp();
    }

    private static final List<IBasicCPUData> CONTENT = new ArrayList<>();
    private final CPUAdListener listener;
    private int pageSize = 10;

    public NativeCPUManager(Context context, String appSid, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * In this stub the timeout is ignored, so a request can never time out.
     */
    public void setRequestTimeoutMillis(int timeout) {
    }

    public void setRequestParameter(CPUAdRequest request) {
    }

    /** 取第 page 页（从 1 开始）的资讯 */
    public void loadAd(int page, int channelId, boolean showAd) {
        // channelId and showAd have no effect in this stub, so every channel gets the same pages
        // with no ads mixed in.
        final List<IBasicCPUData> result = new ArrayList<>();
        synchronized (CONTENT) {
            int from = Math.max(0, (page - 1) * pageSize);
            for (int i = from; i < CONTENT.size() && i < from + pageSize; i++) {
                result.add(CONTENT.get(i));
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result.isEmpty()) {
                listener.onAdError("no content", 0);
            } else {
                listener.onAdLoaded(result);
            }
        });
    }

    // ---------- 替身控制 ----------

    public static void setContent(List<IBasicCPUData> content) {
        synchronized (CONTENT) {
            CONTENT.clear();
            CONTENT.addAll(content);
        }
    }

    public static void reset() {
        setContent(new ArrayList<>());
    }
}
