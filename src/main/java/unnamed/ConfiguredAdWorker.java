/*
 * Banner ad worker that passes every argument to TTBannerAdWorker and then sets the inherited
 * expressHeight to 45, replacing whatever the parent constructor left there.
 */
package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class ConfiguredAdWorker extends TTBannerAdWorker {
    public ConfiguredAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener requestListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, requestListener, adWorkerParams,str);
        expressHeight=45;
    }
}
