/*
 * Builds the ad loader for one ad position. The generator-interface method hands its arguments to
 * the static factory. The factory first checks that the source matches, then picks an adapter
 * class by the position's numeric ad type. Every adapter gets the same six constructor arguments
 * in the same order. When the source does not match or the type has no branch, the result is null,
 * so callers must handle a missing loader.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.gdtcore.GDTSource;

import com.syvetor.vipgift.StringDecoder;

/**
 * 获取广告代理类
 */
public class AdLoaderFactory3 implements IAdComponentLoaderGenerator {

  /**
   * Passes positionId into the parameter the static factory calls adStatus, and each adapter
   * receives it as its final constructor argument.
   */
  @Override
  public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
      IAdListener listener, AdWorkerParams params, String positionId) {
    return createAdLoader(context, source, item, listener, params, positionId);
  }

  public static AdLoader createAdLoader(Context context,
      AdSource configSource,
      PositionConfigBean.PositionConfigItem positionConfigItem,
      IAdListener adWorkerListener,
      AdWorkerParams adWorkerParams, String adStatus) {

    long start = System.currentTimeMillis();
    // A null source or item does not throw: the source type falls back to an empty string and the
    // ad type to -1. Since -1 matches no branch, a null item always yields a null loader.
    String adSourceType = configSource != null ? configSource.getSourceType() : "";
    int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
    AdLoader adLoader = null;
    // 隐藏的类型名在本构建里解不出，也认广点通广告源自己
    if (adSourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || configSource instanceof GDTSource) {
        // Each supported type code maps to one class: for example, 23 builds RewardVideoLoader2
        // and 13 builds SplashAdAdapter. Any other code, such as 4, falls through and leaves the
        // loader null. Supporting a new type means adding a branch here with the same argument
        // list.
        if (adType == 3) {
          adLoader = new GdtInterstitialAdapter(
              context, configSource, positionConfigItem, adWorkerListener, adWorkerParams,
              adStatus
          );
        } else if (adType == 22) {
          adLoader = new GdtNativeAdWorker(
              context, configSource, positionConfigItem, adWorkerListener, adWorkerParams,
              adStatus
          );
        } else if (adType == 23) {
          adLoader = new RewardVideoLoader2(
              context, configSource, positionConfigItem, adWorkerListener, adWorkerParams,
              adStatus
          );
        } else if (adType == 6) {
          adLoader = new BannerAdWorker(
              context, configSource, positionConfigItem, adWorkerListener, adWorkerParams,
              adStatus
          );
        } else if (adType == 7) {
          adLoader = new SplashAdWorker(
              context, configSource, positionConfigItem, adWorkerListener, adWorkerParams,
              adStatus
          );
        } else if (adType == 8) {
          adLoader = new NativeExpressBannerAd(
              context, configSource, positionConfigItem, adWorkerListener, adWorkerParams,
              adStatus
          );
        } else if (adType == 9) {
          adLoader = new GdtInterstitialAdapter2(
              context, configSource, positionConfigItem, adWorkerListener, adWorkerParams,
              adStatus
          );
        } else if (adType == 10) {
          adLoader = new NotificationAdLoader(
              context, configSource, positionConfigItem, adWorkerListener, adWorkerParams,
              adStatus
          );
        } else if (adType == 11) {
          adLoader = new GdtRewardVideoAd(
              context, configSource, positionConfigItem, adWorkerListener, adWorkerParams,
              adStatus
          );
        } else if (adType == 12) {
          adLoader = new NativeAdLoader(
              context, configSource, positionConfigItem, adWorkerListener, adWorkerParams,
              adStatus
          );
        } else if (adType == 13) {
          adLoader = new SplashAdAdapter(
              context, configSource, positionConfigItem, adWorkerListener, adWorkerParams,
              adStatus
          );
        }
    }
    long spend = System.currentTimeMillis() - start;
    if (spend > 1698116270791L) {
      System.out.println(spend + StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
    return adLoader;
  }
}
