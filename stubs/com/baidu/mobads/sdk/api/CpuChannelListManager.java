/*
 * 替身（stand-in）：代替百度内容联盟（CPU）SDK 的频道列表加载 CpuChannelListManager。只有代码用到的成员，
 * 外加运行（测试）用的替身控制：频道只有运行放进来的（setChannels），reset 清空。
 * loadChannelList 在主线程稍后应答；没有频道时回调 onChannelListError。
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class CpuChannelListManager {

    public interface CpuChannelListListener {
        void onChannelListLoaded(List<CpuChannelResponse> list);

        void onChannelListError(String message, int code);
    }

    private static final List<CpuChannelResponse> CHANNELS = new ArrayList<>();
    private final CpuChannelListListener listener;

    public CpuChannelListManager(Context context, CpuChannelListListener listener) {
        this.listener = listener;
    }

    /**
     * appSid and channelId are ignored; unlike Baidu's manager, nothing is fetched from a server.
     */
    public void loadChannelList(String appSid, int channelId) {
        final List<CpuChannelResponse> result;
        synchronized (CHANNELS) {
            result = new ArrayList<>(CHANNELS);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result.isEmpty()) {
                listener.onChannelListError("no channel", 0);
            } else {
                listener.onChannelListLoaded(result);
            }
        });
    }

    // ---------- 替身控制 ----------

    public static void setChannels(List<CpuChannelResponse> channels) {
        synchronized (CHANNELS) {
            CHANNELS.clear();
            CHANNELS.addAll(channels);
        }
    }

    public static void reset() {
        setChannels(new ArrayList<>());
    }
}
