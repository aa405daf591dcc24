/*
 * Chooses the concrete AdLoader for one ad slot from the source's type string and the slot's
 * configured ad type number. A loader is built only when the source's type string matches the
 * decoded name or the source is a CsjSource. In that case the ad type picks one of eighteen cases,
 * and every constructor gets the same six arguments. Any other source, a null positionConfig or an
 * unlisted type returns null, so callers must treat null as "no loader for this source".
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
import com.telmeno.core.csjcore.CsjSource;

public class AdLoaderFactory2 implements IAdComponentLoaderGenerator {
    /**
     * context, listener, adWorkerParams and scenId are not inspected here; they go unchanged to
     * whichever loader is built.
     */
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener listener, AdWorkerParams adWorkerParams,String scenId) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = "";
        // A null adSource gives an empty string, so the hash and equals test below needs no null
        // check. The empty string hashes to 0, which never matches.
        String sourceType = adSource != null ? adSource.getSourceType() : str;
        // -1 marks a missing positionConfig. No case handles it, so it falls to default and
        // returns null.
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;
        AdLoader adLoader = null;
        // 隐藏的类型名在本构建里解不出，也认穿山甲广告源自己
        if (sourceType.hashCode() == 67034 && sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || adSource instanceof CsjSource) {
            // Types 5 and 27 both build CsjSplashAdapter. Types 0, 3, 9 to 11, 13, 14, 18, 19 and
            // 24, negative values and values above 27 all reach default.
            switch (adType) {
                case 1:
                    adLoader = new Type1AdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 2:
                    adLoader = new RewardVideoWorker2(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 4:
                    adLoader = new FullScreenVideoWorker(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 5:
                    adLoader = new CsjSplashAdapter(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 6:
                    adLoader = new TTBannerAdWorker(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 7:
                    adLoader = new TouTiaoNativeAdWorker(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 8:
                    adLoader = new TTExpressAdWorker(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 12:
                    adLoader = new NativeAdLoader3(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 15:
                    adLoader = new DrawFeedAdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 16:
                    adLoader = new Type16AdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 17:
                    adLoader = new TtFeedAdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 20:
                    adLoader = new NativeExpressAdWorker(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 21:
                    adLoader = new TTFullScreenAdWorker(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 22:
                    adLoader = new FullScreenVideoAdWorker2(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 23:
                    adLoader = new RewardVideoWorker(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 25:
                    adLoader = new SplashAdWrapper(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 26:
                    adLoader = new ConfiguredAdWorker(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 27:
                    adLoader = new CsjSplashAdapter(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                default:
                    // Setting null explicitly makes an unmatched type give the same result as an
                    // unmatched source.
                    adLoader = null;
                    break;
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270712L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
