/*
 * An ad loader built on CsjBiddingLoader. Its bidding token comes from the TTAdSdk ad manager,
 * using the slot from buildAdSlot. loadAd never requests an ad: it records a load failure and
 * calls loadNext. doShow does no display work. Each method times itself and prints the elapsed
 * time only past a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

public class Type1AdLoader extends CsjBiddingLoader {

    public Type1AdLoader(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                         IAdListener requestListener, AdWorkerParams adWorkerParams, String sspAppId) {
        super(ctx, adSource, positionConfigItem, requestListener, adWorkerParams, sspAppId);
    }

    @Override
    protected String getBidRequestToken() {
        long beginTime = System.currentTimeMillis();
        // The slot from buildAdSlot, together with true and 2, is passed straight to
        // getBiddingToken, and the returned token is handed back unchanged.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        // Logs the elapsed time when it exceeds a fixed threshold.
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1698116270698L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long beginTime = System.currentTimeMillis();
        // The failure statistic is recorded before loadNext, so it comes ahead of anything
        // loadNext starts.
        loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadNext();
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1698116270698L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long beginTime = System.currentTimeMillis();
        // endTime is taken right after beginTime with no work in between, so it measures only the
        // two clock reads.
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1698116270698L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
