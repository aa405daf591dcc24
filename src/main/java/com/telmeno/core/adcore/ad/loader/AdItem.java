/*
 * Holds one source to load: its position config, its platform's lookup result and the
 * auto-strategy detail chosen for it.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.data.AutoStrategyList;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdLoaderManager;

/**
 * 待加载的一项：广告源配置、所属平台的策略开关与命中的价格区间
 */
public class AdItem {
    public PositionConfigBean.PositionConfigItem configItem;
    public AdLoaderManager.LookupResult lookup;
    public AutoStrategyList.AutoStrategyDetail strategy;
}
