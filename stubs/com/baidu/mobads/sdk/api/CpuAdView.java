/*
 * 替身（stand-in）：代替百度内容联盟 SDK 的资讯页视图 CpuAdView。只有代码用到的成员。
 * 是一个普通视图：requestData 后把 NativeCPUManager 里运行放进来的资讯标题列出来，并报告展示；没有资讯时报告加载失败。
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class CpuAdView extends LinearLayout {

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String error);

        void onAdImpression(String impression);

        void onAdClick();

        void onContentClick();

        void onContentImpression(String impression);

        void onLpContentStatus(Map<String, Object> status);

        void onExitLp();
    }

    private final CpuAdViewInternalStatusListener listener;

    /**
     * appSid, channelId and param are ignored here; Baidu's view loads the content page for that
     * channel.
     */
    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        setOrientation(VERTICAL);
        this.listener = listener;
    }

    public void requestData() {
        NativeCPUManager manager = new NativeCPUManager(getContext(), "", new NativeCPUManager.CPUAdListener() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                removeAllViews();
                for (IBasicCPUData data : list) {
                    TextView item = new TextView(getContext());
                    item.setText(data.getTitle());
                    item.setOnClickListener(v -> listener.onContentClick());
                    addView(item);
                }
                listener.onContentImpression(String.valueOf(list.size()));
            }

            @Override
            public void onAdError(String message, int code) {
                listener.loadDataError(message);
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onDisLikeAdClick(int position, String reason) {
            }

            @Override
            public void onLpCustomEventCallBack(java.util.HashMap<String, Object> data, NativeCPUManager.DataPostBackListener l) {
            }

            @Override
            public void onExitLp() {
            }
        });
        manager.loadAd(1, 0, true);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }

    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return false;
    }
}
