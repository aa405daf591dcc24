/*
 * Reuses the behaviour inherited from BaiduExpressInterstitialAdapter, passing every constructor
 * argument through unchanged, and reports its ad source type as SPLASH.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class SplashAdLoader extends BaiduExpressInterstitialAdapter {

    public SplashAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String ecpmLevel){
        super(context,source,positionConfigItem,listener,params,ecpmLevel);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // AdSourceType.SPLASH is returned on every path. The elapsed time only decides whether a
        // line is printed.
        long tttt = System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.SPLASH;
        long duration = System.currentTimeMillis() - tttt;
        if(duration > 1698116270234L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return sourceType;
    }
}
