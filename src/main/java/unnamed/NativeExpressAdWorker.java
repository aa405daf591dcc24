/*
 * Loads one express draw-feed ad from the TTAdSdk under the base loader's bidding flow, renders
 * it, and attaches its view to the banner container supplied in params when shown. loadAd requests
 * the ad with a slot from createAdSlot, keeps the first result in expressAd, wires click, show and
 * render callbacks to adListener, then calls render. doShow, readMediaExtraInfo and destroy all
 * work on that shared expressAd. A load or render failure hands control to the next source through
 * loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class NativeExpressAdWorker extends CsjBiddingLoader {

    /**
     * Holds the ad from the last successful load; doShow and destroy check it for null, and
     * destroy releases it and clears it.
     */
    TTNativeExpressAd expressAd;

    public NativeExpressAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams params, String adapterType) {
        super(ctx, source, positionItem, adListener, params, adapterType);
    }

    /**
     * Builds the bidding token from the same createAdSlot used for loading, so the token carries
     * the same code id and sizes.
     */
    @Override
    protected String getBidRequestToken() {
        // 9: draw feed ad type
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 9);
    }

    @Override
    protected void loadAd() {
        // The slot is built at load time, so the container size is read now; a container not yet
        // laid out falls back to screen size.
        AdSlot adSlot = createAdSlot();
        createAdNative2().loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The failure stat joins code and message into one string before passing on to the
                // next source.
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty or null result skips to the next source without calling loadFailStat.
                if (list == null || list.size() ==0 ) {
                    loadNext();
                    return;
                }
                // Only the first ad is used, matching the single ad requested by setAdCount(1).
                expressAd = list.get(0);
                setRequestIds(expressAd.getMediaExtraInfo());
                // All listeners are set before render() so its callbacks reach this worker.
                expressAd.setCanInterruptVideoPlay(true);
                expressAd.setDownloadListener(new AdDownloadListener(NativeExpressAdWorker.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    // A render failure is treated like a load failure: the next source is tried
                    // and the failure recorded.
                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        loadNext();
                        loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        // Loaded is reported only after rendering succeeds, so a listener hearing
                        // onAdLoaded can attach a ready view.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });
                expressAd.render();
            }
        });
    }

    private AdSlot createAdSlot() {
        int w = ScreenUtils.getAppScreenWidth();
        int h = ScreenUtils.getAppScreenHeight();
        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                int width = bannerContainer.getWidth();
                int height = bannerContainer.getHeight();
                // Both sides must be positive to replace the screen size; for example a container
                // measuring 1080 by 0 before layout keeps the screen dimensions.
                if (width > 0 && height > 0) {
                    w = width;
                    h = height;
                }
            }
        }
        // The express view size is given in dp through DensityUtils.toDp, while the image size
        // stays in pixels.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityUtils.toDp( w), DensityUtils.toDp(h))
                .setImageAcceptedSize(w, h)
                .setOrientation(1);
        // With a held bid markup the request is bound to that bid; otherwise a plain request is
        // made.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        applyBiddingParams(builder);
        AdSlot slot = builder.build();
        return slot;
    }

    @Override
    protected void doShow(Activity activity) {
        if (expressAd != null) {
            // Adding only when the view has no parent avoids the IllegalStateException
            // ViewGroup.addView throws for a child already attached; with no container nothing is
            // shown.
            if (expressAd.getExpressAdView().getParent() == null) {
                if (params != null && params.getBannerContainer() != null) {
                    params.getBannerContainer().addView(expressAd.getExpressAdView());
                }
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return readMediaExtraInfo();
    }

    /**
     * Reads a field declared two superclasses above the ad's runtime class, then calls a
     * no-argument method on its value; a null expressAd, a missing field or method, or a
     * non-JSONObject result throws to the caller.
     */
    protected JSONObject readMediaExtraInfo() throws Throwable {
        Field field = expressAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        /**
         * 获得当前实例中该字段的内容
         */
        Object fieldValue = field.get(expressAd);
        Method method = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (JSONObject) method.invoke(fieldValue);
    }

    @Override
    public void destroy() {
        // After the base cleanup the ad is destroyed and nulled, so a later doShow does nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
