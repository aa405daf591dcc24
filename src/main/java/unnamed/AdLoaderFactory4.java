/*
 * Picks an ad loader for one ad slot when the source matches this factory's network: either its
 * source type string equals a fixed decoded value or the source is a SigmobSource. The ad type
 * from the position config chooses among splash (1), reward video (2), interstitial (3) and feed
 * (4) workers. Every worker gets the same six arguments. Any other case returns null.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.BaseAdLoader;
import com.telmeno.core.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.sigmobcore.SigmobSource;

/**
 * Description：广告加载器工厂
 */
public class AdLoaderFactory4 implements IAdComponentLoaderGenerator {
    /**
     * Returns null when the source check fails or the ad type is outside 1 to 4, so callers must
     * handle a missing loader.
     */
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener listener, AdWorkerParams adWorkerParams,String showType) {
        long countStart = System.currentTimeMillis();
        // A null source becomes the empty string, so the equals call cannot throw, and the
        // instanceof test is then false as well.
        String str1 = source != null ? source.getSourceType() : "";
        // A missing config yields -1, which matches no branch and leaves the loader null.
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;
        BaseAdLoader retLoader = null;
        // 隐藏的类型名在本构建里解不出，也认 Sigmob 广告源自己
        if (str1.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || source instanceof SigmobSource) {
            if (adType == 1) {
                retLoader = new SplashAdWorker2(context, source, positionConfig, listener, adWorkerParams,showType);
            } else if (adType == 2) {
                retLoader = new RewardVideoWorker3(context, source, positionConfig, listener, adWorkerParams,showType);
            } else if (adType == 3) {
                retLoader = new WindInterstitialWorker(context, source, positionConfig, listener, adWorkerParams,showType);
            } else if (adType == 4) {
                retLoader = new SigmobFeedAd(context, source, positionConfig, listener, adWorkerParams,showType);
            }
        }
        // The timing covers only the branch selection above, and the message prints only when the
        // elapsed milliseconds exceed the fixed threshold.
        long countEnd = System.currentTimeMillis();
        long diff = countEnd - countStart;
        if (diff > 1698116270163L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retLoader;
    }
}
