package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 各平台竞价加载器的基类：loadAfterInit 直接转给 loadAd，子类在 loadAd 里请求平台广告。
 */
public abstract class BaseAdLoader extends AdLoader {

    protected BaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
    }

    @Override
    protected void loadAfterInit() {
        loadAd();
    }

    /** 竞价价格到手或无需竞价时开始请求广告 */
    protected void startLoadAd() {
        loadAd();
    }

    /** 请求平台广告 */
    protected void loadAd() {
        loadFailStat("loadAd not implemented");
        loadNext();
    }
}
