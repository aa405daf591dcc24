/*
 * Serves the news tab. loadTabs turns the content SDK's channel list into "name:id" tab strings.
 * loadContent takes one of those tabs, or a bare id, and builds the channel's fragment through
 * BaiduInfoProvider, together with a refresh action. The caller is expected to pass the tab
 * strings from loadTabs back into loadContent, which parses only the trailing id. Results are
 * delivered through the callbacks.
 */
package com.telmeno.core.contentsdk.baidu;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.CpuChannelListManager;
import com.baidu.mobads.sdk.api.CpuChannelResponse;
import com.syvetor.basis.componentprovider.config.bean.ChannelQuery;
import com.telmeno.core.contentsdk.base.info.InfoConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfig;
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import unnamed.AppConstants;
import unnamed.BooleanIntListener;
import unnamed.DataCallback;

/**
 * 资讯服务（百度内容联盟）：审核模式资讯 tab 的频道标签与频道页。
 * 频道来自内容联盟的频道列表，频道页同百度模块（BaiduModule.createLoader）一样由 BaiduInfoProvider 给出。
 */
public final class BaiduNewsService {

    /** 内容联盟的默认频道（百度模块没有频道配置时用的同一个） */
    private static final int DEFAULT_CHANNEL = 1090;

    /**
     * 频道标签，每个为 "频道名:频道 id"；取不到时回调 null。
     * query 是宿主按渠道的查询条件，内容联盟的频道列表不分渠道，这里不用。
     */
    public void loadTabs(Context context, ChannelQuery query, DataCallback<List<String>, Unit> callback) {
        // Each call creates its own list manager and request. The tabs follow the order of the
        // SDK's list.
        new CpuChannelListManager(context, new CpuChannelListManager.CpuChannelListListener() {
            @Override
            public void onChannelListLoaded(List<CpuChannelResponse> list) {
                List<String> tabs = new ArrayList<>();
                for (CpuChannelResponse channel : list) {
                    // A channel named "News" with id 42 becomes the tab "News:42".
                    tabs.add(channel.getChannelName() + ":" + channel.getChannelId());
                }
                // An empty channel list delivers an empty list. Null is delivered only on the
                // error path.
                callback.invoke(tabs);
            }

            @Override
            public void onChannelListError(String message, int code) {
                // The SDK's message and code are dropped; callers see only null.
                callback.invoke(null);
            }
        }).loadChannelList(AppConstants.baiduNewsAppId, DEFAULT_CHANNEL);
    }

    /**
     * 一个频道的资讯页和它的刷新动作；channel 可以是整个标签，取末尾的频道 id。
     * needRefresh 为 false 时刷新动作什么也不做；内容联盟的资讯页是单列的，不用 spanCount。
     */
    public void loadContent(Context context, String contentPosId, String channel, boolean needRefresh, int spanCount,
                            BooleanIntListener<Fragment, Runnable, Unit> callback) {
        // Keeps only the trailing digits: "News:42" gives "42", a bare "42" stays "42", and a tab
        // with no trailing digits gives an empty id.
        String channelId = channel.replaceAll("^.*?(\\d*)$", "$1");
        ContentConfig config = new ContentConfig();
        config.contentPosId = contentPosId;
        config.platform = ContentConfigPlatform.BAIDU.getPlatform();
        config.channelIds = Collections.singletonList(channelId);
        // Each call creates a new provider and a new fragment; nothing is cached between channels.
        Fragment fragment = new BaiduInfoProvider(context, InfoConfig.builder(contentPosId).build(), config)
                .loadFragment(channelId);
        // The refresh action checks needRefresh each time it runs. It does nothing when
        // needRefresh is false or the fragment is not a BaiduInfoFragment.
        Runnable refresh = () -> {
            if (needRefresh && fragment instanceof BaiduInfoFragment) {
                ((BaiduInfoFragment) fragment).requestData();
            }
        };
        // The fragment and its refresh action are delivered synchronously, within this call.
        callback.invoke(fragment, refresh);
    }
}
