/*
 * Loads one native ad through the TTAdSdk ad manager for a position that supports bidding, then
 * hands it to the ad listener. loadAd builds a slot with buildAdSlot8 and passes it to the loader
 * from createAdNative2. On an error or an empty result it calls loadNext and records a failure.
 * Otherwise it keeps the first ad in nativeAd, wraps it in CsjNativeAd and signals onAdLoaded.
 * getBidRequestToken builds the same kind of slot to fetch a bidding token.
 * getAdvertisersInformation, getNativeAdJson and destroy all read nativeAd, so the first two need
 * a successful load beforehand.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TouTiaoNativeAdWorker extends CsjBiddingLoader {
    /**
     * Set only by a successful load callback, and released in destroy. It stays null until then
     * and keeps its old value after a failed or empty load.
     */
    private TTNativeAd nativeAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long t = System.currentTimeMillis();
        JSONObject obj = getNativeAdJson();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1698116270704L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return obj;
    }

    public TouTiaoNativeAdWorker(Context ctx, AdSource loader, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams params, String adType) {
        super(ctx, loader, positionItem, adListener, params, adType);

    }

    @Override
    protected String getBidRequestToken() {
        long t = System.currentTimeMillis();
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot8(), false, 1);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1698116270704L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long t = System.currentTimeMillis();
        // The slot is rebuilt on every call, so an adMarkup set before loadAd is attached through
        // withBid.
        AdSlot adSlot = buildAdSlot8();
        createAdNative2().loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                long t = System.currentTimeMillis();
                // Moves on to the next source first, then records the failure with the code and
                // message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{},
                        new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - t;
                if (elapsed > 1698116270704L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                long t = System.currentTimeMillis();
                // A null or empty list is handled like an error: go to the next source, record the
                // failure and return early, leaving nativeAd unchanged.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    long elapsed = System.currentTimeMillis() - t;
                    if (elapsed > 1698116270704L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                    }
                    return;
                }

                // Only the first ad is kept, since the slot asks for a single ad through
                // setAdCount(1).
                nativeAd = ads.get(0);
                // Request ids are set from the ad's media extra info before the listener is told,
                // so they are already in place when onAdLoaded runs.
                setRequestIds(nativeAd.getMediaExtraInfo());
                nativeAdData = new CsjNativeAd(nativeAd, adListener,TouTiaoNativeAdWorker.this);
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // With a null listener the ad is still stored and wrapped, but no one is notified.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - t;
                if (elapsed > 1698116270704L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1698116270704L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

    }

    private AdSlot buildAdSlot8() {
        long t = System.currentTimeMillis();
        // Fixed request settings: the position's code id, deep links allowed, accepted image size
        // 600 by 257, native ad type 1 and one ad.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId).setSupportDeepLink(true).setImageAcceptedSize(600, 257).setNativeAdType(1).setAdCount(1);
        // Markup is attached only when it is non-empty; otherwise the slot carries no bid markup.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Bidding parameters are applied last, after the markup, to the same builder before it is
        // built.
        applyBiddingParams(builder);
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1698116270704L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return slot;
    }

    @Override
    protected void doShow(Activity activity) {
        long t = System.currentTimeMillis();
        // Display goes entirely through renderNativeView, and the activity argument is not used
        // here.
        renderNativeView();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1698116270704L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Dereferences nativeAd first, so calling this before a successful load throws
     * NullPointerException; a missing field or method is thrown to the caller.
     */
    protected JSONObject getNativeAdJson() throws Throwable {
        long t = System.currentTimeMillis();
        // Reads the ad's JSON data through reflection
        Field declaredField = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is looked up on the superclass of nativeAd's runtime class and made accessible
        // before it is read.
        declaredField.setAccessible(true);
        Object target = declaredField.get(nativeAd);

        // The no-argument method is looked up on the field value's own class, not its
        // superclasses. Its result is cast to JSONObject, so any other return type raises
        // ClassCastException.
        Method declaredMethod = target.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = (JSONObject) declaredMethod.invoke(target);
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1698116270704L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return result;
    }

    @Override
    public void destroy() {
        long t = System.currentTimeMillis();
        // This guard covers the case where no ad ever loaded. The SDK ad is destroyed before the
        // parent's own cleanup runs.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1698116270704L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }


}
