/*
 * Runs the server's bidding configuration as one parallel group. load collects the bid configs and
 * then the regular ad configs, and builds a loader for each through the owner's loader list. It
 * registers the group with the params and starts every loader at once. If no loader can be built,
 * it goes straight on to the next step.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务端竞价：拿到服务端按各源价格返回的竞价配置后，并行加载其中的广告源，结果计入候选再进入下一步。
 */
class BiddingLoader {
    private final AdLoaderParams params;
    private PositionConfigBean positionConfig;
    private LoaderGroup group;

    BiddingLoader(AdLoaderParams params) {
        this.params = params;
    }

    /** 竞价请求耗时（没有读取方，不保存） */
    public void setRequestLatency(long latency) {
    }

    public void setPositionConfig(PositionConfigBean positionConfig) {
        this.positionConfig = positionConfig;
    }

    LoaderGroup getGroup() {
        return group;
    }

    public void load() {
        List<AdLoader> loaders = new ArrayList<>();
        if (positionConfig != null) {
            ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
            if (positionConfig.getBidConfigs() != null) {
                // Bid configs are added first, so they head the group's chain.
                items.addAll(positionConfig.getBidConfigs());
            }
            if (positionConfig.getAdConfig() != null) {
                items.addAll(positionConfig.getAdConfig());
            }
            for (PositionConfigBean.PositionConfigItem item : items) {
                AdLoader loader = params.owner.getPositionAdLoaders().createLoader(item);
                if (loader != null) {
                    loaders.add(loader);
                }
            }
        }
        // An empty result also covers a missing position config, so setPositionConfig has to run
        // before load for anything to load.
        if (loaders.isEmpty()) {
            params.runNextStep();
            return;
        }
        // true makes the group parallel. The stored group is what getGroup returns, and it stays
        // null before load and when nothing was built.
        group = new LoaderGroup(params, loaders, true);
        params.addGroup(group);
        group.start();
    }
}
