/*
 * Builds the ad loader for one position config item by matching its ad source and the item's type
 * code against a fixed table. Every loader is constructed with the same six arguments. Kuaishou
 * sources map codes 1 through 9 and Bingomobi sources map 1 through 3; any other source or code
 * yields null, so callers must handle a missing loader. The instance method only delegates to the
 * static create, so both entry points behave alike.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.bingomobicore.BingomobiSource;
import com.telmeno.core.kuaishoucore.KuaiShouSource;

/**
 * 快手与美数（Bingomobi）广告的加载器生成器，ad/loader/AdLoaderFactory 按类名找到它。
 * 快手：1 自渲染信息流，2 开屏，3 插屏，4 自渲染当插屏，5 模板信息流，6 Draw 视频，7 全屏视频，8 全屏视频当激励，9 激励视频；
 * 美数：1 信息流，2 信息流当插屏，3 激励视频。
 */
public class AdLoaderFactory5 implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                 IAdListener listener, AdWorkerParams params, String positionId) {
        return create(context, source, item, listener, params, positionId);
    }

    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams params, String realAdId) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null source is read as an empty type string rather than dereferenced. A null item
        // becomes type -1, which no branch accepts, so it yields null.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        AdLoader nativeAdLoader2 = null;

        // 隐藏的类型名在本构建里解不出，也认快手广告源自己
        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || adSource instanceof KuaiShouSource) {
            // Each type code maps to exactly one loader class; a code outside 1 to 9 leaves the
            // result null.
            if (adType == 1) {
                nativeAdLoader2 = new KsNativeAdLoader(context, adSource, configItem, listener, params, realAdId);
            } else if (adType == 2) {
                nativeAdLoader2 = new KsSplashAd(context, adSource, configItem, listener, params, realAdId);
            } else if (adType == 3) {
                nativeAdLoader2 = new KuaishouInterstitialAdapter(context, adSource, configItem, listener, params, realAdId);
            } else if (adType == 4) {
                nativeAdLoader2 = new NativeInteractionAdLoader(context, adSource, configItem, listener, params, realAdId);
            } else if (adType == 5) {
                nativeAdLoader2 = new FeedAdLoader(context, adSource, configItem, listener, params, realAdId);
            } else if (adType == 6) {
                nativeAdLoader2 = new KsDrawAdWrapper(context, adSource, configItem, listener, params, realAdId);
            } else if (adType == 7) {
                nativeAdLoader2 = new KsFullScreenAdWrapper(context, adSource, configItem, listener, params, realAdId);
            } else if (adType == 8) {
                nativeAdLoader2 = new KsFullScreenVideoAdWorker(context, adSource, configItem, listener, params, realAdId);
            } else if (adType == 9) {
                nativeAdLoader2 = new RewardVideoAdWorker(context, adSource, configItem, listener, params, realAdId);
            }
        } else if (adSource instanceof BingomobiSource) {
            // Only codes 1 to 3 are handled for this source; any other code returns null.
            if (adType == 1) {
                nativeAdLoader2 = new RecyclerFeedAd(context, adSource, configItem, listener, params, realAdId);
            } else if (adType == 2) {
                nativeAdLoader2 = new NativeAdWorker(context, adSource, configItem, listener, params, realAdId);
            } else if (adType == 3) {
                nativeAdLoader2 = new RewardVideoSource(context, adSource, configItem, listener, params, realAdId);
            }
        }
        // Reuses the start-time variable to hold the elapsed milliseconds.
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1698116270490L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(
                    new byte[]{}
                    , new byte[]{}));
        }
        // Null when no source and type pair matched.
        return nativeAdLoader2;
    }

}
