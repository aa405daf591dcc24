/*
 * Ad loader built on RewardVideoLoader2 that passes every constructor argument straight to it and
 * changes only the ad source type it reports. Its one override also times itself and prints the
 * elapsed time when that passes a fixed threshold.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

public class NotificationAdLoader extends RewardVideoLoader2 {
    public NotificationAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorker, AdWorkerParams adWorkerParams, String source) {
        super(context, adSource, positionConfigItem, adWorker, adWorkerParams, source);
    }

    /**
     * Always returns AdSourceType.REWARD_VIDEO, the same type as its reward-video base, so callers
     * of getAdSourceType see this loader as a reward video source.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270784L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }
}
