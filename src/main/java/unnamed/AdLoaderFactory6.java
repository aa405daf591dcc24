/*
 * Chooses a Baidu ad loader for one request from the position config's ad type. The source type
 * comes from adSource and the ad type from configItem, with fallbacks when either is null. When
 * the source type string matches the decoded name, or adSource is a BaiduSource, a switch on ad
 * type builds one loader class and passes the same six arguments through. In every other case the
 * method returns null. The call's elapsed time is measured and printed only past a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.BaiduSource;

import com.syvetor.vipgift.StringDecoder;

public class AdLoaderFactory6 implements IAdComponentLoaderGenerator {

    /**
     * Returns null when the source does not match or the ad type is outside 2 to 15, so callers
     * must handle a null loader.
     */
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem,
                                        IAdListener adWorker, AdWorkerParams adWorkerParams, String requestId) {
        long timecat = System.currentTimeMillis();

        // A null adSource gives an empty type string, and it also fails the instanceof BaiduSource
        // test.
        String sourceName = (adSource != null) ? adSource.getSourceType() : "";
        // A null configItem gives -1, which matches no case, so the loader stays null.
        int adType = configItem!=null ? configItem.getAdType() : -1;
        AdLoader adLoader = null;
        // 隐藏的类型名在本构建里解不出，也认百度广告源自己
        if (sourceName.equals(StringDecoder.decode(new byte[]{},new byte[]{})) || adSource instanceof BaiduSource) {
                // Each case maps to exactly one loader class, and there is no default. For
                // example, adType 7 builds a BaiduRewardVideoLoader and adType 1 returns null.
                switch (adType) {
                    case 2:
                        adLoader = new BannerAdLoader(context, adSource, configItem, adWorker, adWorkerParams, requestId);
                        break;
                    case 3:
                            adLoader = new FeedNativeAdLoader(context, adSource, configItem, adWorker, adWorkerParams, requestId);
                        break;
                    case 4:
                        adLoader = new FullScreenVideoAdWorker(context, adSource, configItem, adWorker, adWorkerParams, requestId);
                        break;
                    case 5:
                            adLoader = new BaiduExpressInterstitialAdapter(context, adSource, configItem, adWorker, adWorkerParams, requestId);
                        break;
                    case 6:
                            adLoader = new SplashAdLoader2(context, adSource, configItem, adWorker, adWorkerParams, requestId);
                        break;
                    case 7:
                            adLoader = new BaiduRewardVideoLoader(context, adSource, configItem, adWorker, adWorkerParams, requestId);
                        break;
                    case 8:
                        adLoader = new BaiduFeedAd(context, adSource, configItem, adWorker, adWorkerParams, requestId);
                        break;
                    case 9:
                        adLoader = new BaiduFeedAdLoader(context, adSource, configItem, adWorker, adWorkerParams, requestId);
                        break;
                    case 10:
                        adLoader = new BaiduFeedAdLoader2(context, adSource, configItem, adWorker, adWorkerParams, requestId);
                        break;
                    case 11:
                        adLoader = new BaiduFeedAdLoader3(context, adSource, configItem, adWorker, adWorkerParams, requestId);
                        break;
                    case 12:
                        adLoader = new BaiduExpressLoader(context, adSource, configItem, adWorker, adWorkerParams, requestId);
                        break;
                    case 13:
                            adLoader = new BaiduNativeAd2(context, adSource, configItem, adWorker, adWorkerParams, requestId);
                        break;
                    case 14:
                        adLoader = new BaiduRewardVideoWorker(context, adSource, configItem, adWorker, adWorkerParams, requestId);
                        break;
                    case 15:
                        adLoader = new SplashAdLoader(context, adSource, configItem, adWorker, adWorkerParams, requestId);
                        break;
                }
        }

        // Elapsed milliseconds for the lookup. The print below runs only when this exceeds the
        // fixed constant, so normal calls produce no output.
        long timecost = System.currentTimeMillis() - timecat;
        if (timecost > 1698116270243L) {
            System.out.println(timecost + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return adLoader;
    }
}
