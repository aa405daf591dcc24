/*
 * Loads a single feed ad through the TTAdSdk ad manager and renders it natively when it is shown.
 * buildAdSlot assembles the request that both getBidRequestToken and loadAd send, so slot settings
 * shape bid tokens and loads alike. A successful load keeps the first ad in feedAd, wraps it as
 * the loader's native ad data and notifies the listener. Errors and empty results hand over to
 * loadNext. getAdvertisersInformation reads through feedAd, so it needs a completed load, and
 * destroy releases feedAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;

public class TtFeedAdLoader extends CsjBiddingLoader{

    /**
     * Set only by a successful load and cleared by destroy. readMediaExtraJson dereferences it
     * unchecked, so it throws before a load or after destroy.
     */
    private TTFeedAd feedAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Passes readMediaExtraJson's result through, so any reflection failure or missing ad
        // surfaces as the declared Throwable.
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject object = readMediaExtraJson();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270708L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }


    public TtFeedAdLoader(Context context,AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener
            , AdWorkerParams adWorkerParams, String sceneAdId){
        super(context,adSource,positionConfigItem,adListener,adWorkerParams,sceneAdId);
        // Enabled here so that every slot this loader builds asks for render control.
        renderControlEnabled = true;

    }

    /**
     * Builds a fresh slot on each call, so the token request and the load each get their own. Each
     * slot asks for one ad with 640x320 images and carries the reward callback user id and extra
     * data.
     */
    protected AdSlot buildAdSlot()  {
        long currentTimeMillis = System.currentTimeMillis();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(this.positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);

        applyBiddingParams(builder);
        if (this.renderControlEnabled) {
            builder.supportRenderControl();
        }
        // Bid markup is attached only when a bid has supplied it; with null or empty adMarkup the
        // slot is a plain request.
        if (!TextUtils.isEmpty(this.adMarkup)) {
            builder.withBid(this.adMarkup);
        }
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270708L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    protected String getBidRequestToken() {
        long currentTimeMillis = System.currentTimeMillis();
        // The token is requested for a slot with the same settings that loadAd later sends.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 5);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270708L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // Results arrive through the callback, and this method returns as soon as the request is
        // issued.
        createAdNative2().loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + TtFeedAdLoader.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + TtFeedAdLoader.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // loadNext runs before the failure stat is recorded; the stat receives the error
                // code and message joined together.
                TtFeedAdLoader.this.loadNext();
                TtFeedAdLoader.
                        this.loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270708L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + TtFeedAdLoader.this.sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A null or empty list counts as no fill: it moves on via loadNext without a
                // failure stat or a listener call.
                if (list == null || list.isEmpty()) {
                    TtFeedAdLoader.this.loadNext();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1698116270708L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, which matches the single-ad count set in the slot.
                feedAd = list.get(0);
                // Native data and request ids are set before onAdLoaded, so they are ready when
                // the listener runs.
                TtFeedAdLoader.this.nativeAdData = new CsjNativeAd(feedAd, TtFeedAdLoader.this.adListener, TtFeedAdLoader.this);
                TtFeedAdLoader.this.setRequestIds(list.get(0).getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270708L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270708L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The activity is ignored; drawing goes through renderNativeView using the native data set
        // on load.
        renderNativeView();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270708L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads a JSON object from the feed ad's parent-class field via reflection
    protected JSONObject readMediaExtraJson() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads a field declared on the superclass of the ad's runtime class, then calls a
        // no-argument method on its value and casts the result. A missing member, a null value or
        // a non-JSONObject result throws.
        Field declaredField = feedAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object o = declaredField.get(feedAd);
        JSONObject object = (JSONObject) o.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(o);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270708L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return object;
    }


    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent cleans up first; clearing feedAd lets repeated destroy calls skip it.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270708L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
