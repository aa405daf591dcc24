/*
 * Contract for a per-platform factory that builds an AdLoader from a source, one config item, a
 * listener, worker params and a position id.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 某个广告平台的加载器生成器，AdLoaderFactory 按类名找到它
 */
public interface IAdComponentLoaderGenerator {
    AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem adConfig,
                          IAdListener listener, AdWorkerParams params, String positionId);
}
