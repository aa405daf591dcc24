package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class AdLoaderFactory2 implements IAdComponentLoaderGenerator {
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener listener, AdWorkerParams adWorkerParams,String scenId) {
        long currentTimeMillis = System.currentTimeMillis();
        String str = "";
        String sourceType = adSource != null ? adSource.getSourceType() : str;
        int adType = positionConfig != null ? positionConfig.getAdType() : -1;
        AdLoader adLoader = null;
        if (sourceType.hashCode() == 67034 && sourceType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            switch (adType) {
                case 1:
                    adLoader = new Type1AdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 2:
                    adLoader = new Type2AdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 4:
                    adLoader = new Type4AdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 5:
                    adLoader = new Type5AdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 6:
                    adLoader = new Type6AdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 7:
                    adLoader = new Type7AdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 8:
                    adLoader = new Type8AdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 12:
                    adLoader = new Type12AdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 15:
                    adLoader = new Type15AdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 16:
                    adLoader = new Type16AdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 17:
                    adLoader = new Type17AdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 20:
                    adLoader = new Type20AdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 21:
                    adLoader = new Type21AdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 22:
                    adLoader = new Type22AdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 23:
                    adLoader = new Type23AdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 25:
                    adLoader = new Type25AdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 26:
                    adLoader = new Type26AdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                case 27:
                    adLoader = new Type27AdLoader(context, adSource, positionConfig, listener, adWorkerParams,scenId);
                    break;
                default:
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
