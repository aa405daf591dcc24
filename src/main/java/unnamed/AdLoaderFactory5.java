package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

/**
 * 加载器生成器（NativeAdLoader2），ad/loader/AdLoaderFactory 按类名找到它
 */
public class AdLoaderFactory5 implements IAdComponentLoaderGenerator {

    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                                 IAdListener listener, AdWorkerParams params, String positionId) {
        return create(context, source, item, listener, params, positionId);
    }

    public static AdLoader create(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener listener, AdWorkerParams params, String realAdId) {
        long currentTimeMillis = System.currentTimeMillis();
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        AdLoader nativeAdLoader2 = null;

        if (sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (adType == 1) {
                nativeAdLoader2 = new NativeAdLoader2(context, adSource, configItem, listener, params, realAdId);
            }
        }
        currentTimeMillis = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis > 1698116270490L) {
            System.out.println(currentTimeMillis + StringDecoder.decode(
                    new byte[]{}
                    , new byte[]{}));
        }
        return nativeAdLoader2;
    }

}
