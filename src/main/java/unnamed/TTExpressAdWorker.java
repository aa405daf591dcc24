/*
 * Adapts the SDK's interstitial-style express ad to the CsjBiddingLoader flow. loadAd builds an
 * AdSlot, requests one ad, keeps the first result and renders it, and it reports a load only when
 * rendering succeeds. Errors, empty results and render failures all call loadNext. The ad and its
 * interaction listener are kept in fields, so doShow can re-attach them before display.
 * getAdvertisersInformation reads the loaded ad's internal JSON through reflection, and destroy
 * releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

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

/**
 * Worker for a single express ad; getBidRequestToken and loadAd build their slots through the same
 * builder, so the bidding token and the actual request describe the same ad size and bid settings.
 */
@Deprecated
public class TTExpressAdWorker extends CsjBiddingLoader {
    /**
     * Set only in onNativeExpressAdLoad and cleared in destroy; doShow and getMediaExtraJson
     * depend on it being non-null.
     */
    private TTNativeExpressAd nativeAd;
    /**
     * Style code copied from the position config at construction; scaleBySize reads it to pick the
     * ad height.
     */
    private int adStyle;
    /**
     * Kept so doShow can re-attach the same callbacks that were set before render.
     */
    private TTNativeExpressAd.AdInteractionListener interactionListener;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Needs a loaded ad: before a load, or after destroy, getMediaExtraJson dereferences a
        // null nativeAd and throws.
        JSONObject json = getMediaExtraJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270699L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    public TTExpressAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams mAdNetworkParams, String mAppPackageName) {
        super(context, adSource, adConfig, adListener, mAdNetworkParams, mAppPackageName);
        // Cached once, so a later change to the config item does not affect slot sizes for this
        // worker.
        adStyle = adConfig.getAdStyle();
    }

    @Override
    protected String getBidRequestToken() {
        long startTime = System.currentTimeMillis();
        // Uses a freshly built slot, so the token reflects the current adMarkup and bidding
        // parameters; the SDK call's boolean and numeric arguments are passed through as shown.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildExpressAdSlot(), true, 2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270699L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        final AdSlot adSlot = buildExpressAdSlot();
        createAdNative2().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // On error the code is logged and recorded as a load failure before falling
                // through to the next source.
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270698L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long startTime = System.currentTimeMillis();
                // A null or empty list is treated as no fill and moves on without recording a
                // failure stat.
                if (list == null || list.size() == 0) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698116270698L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, which matches the single-ad count requested in the
                // slot.
                nativeAd = list.get(0);
                // Request ids come from the ad's media extra info, so they are available before
                // rendering finishes.
                setRequestIds(nativeAd.getMediaExtraInfo());
                nativeAd.setDownloadListener(new AdDownloadListener(TTExpressAdWorker.this));
                // Callbacks forward show, click and close to adListener when one is set; the two
                // render callbacks decide whether the load counts as a success.
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270698L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270698L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270698L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long startTime = System.currentTimeMillis();
                        LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // A render failure counts as a failed load and falls through, even though
                        // the SDK returned an ad.
                        loadNext();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270698L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            // Success is reported here instead of in onNativeExpressAdLoad, so
                            // listeners see onAdLoaded only for an ad that rendered.
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1698116270698L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                // The listener must be attached before render(), otherwise the render callbacks
                // that finish the load would not reach this worker.
                nativeAd.setExpressInteractionListener(interactionListener);
                nativeAd.render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270698L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270699L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildExpressAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder options = new AdSlot.Builder();
        // The width is fixed at 350, and the height comes from the ad style, e.g. style 53 gives
        // 350 by 525.
        options.setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, scaleBySize(350))
                .setImageAcceptedSize(640, 320);
        // A non-empty adMarkup means a bid was won, so the slot loads that specific bid response;
        // an empty one produces a plain request.
        if (!TextUtils.isEmpty(adMarkup)) {
            options.withBid(adMarkup);
        }
        // Inherited bidding parameters are applied last, after the base size and bid settings.
        applyBiddingParams(options);
        AdSlot adSlot = options.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270699L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    // Height for the given width, depending on the configured ad style
    private int scaleBySize(int baseSize) {
        long startTime = System.currentTimeMillis();
        // Style 52 is square: 350 gives 350.
        if (adStyle == 52) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270699L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return baseSize;
        } else if (adStyle == 53) {
            // Dividing before multiplying truncates: 350 / 2 = 175, times 3 gives 525.
            int scaled = baseSize / 2 * 3;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270699L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return scaled;
        } else if (adStyle == 54) {
            // Truncation loses precision here: 350 / 3 = 116, times 2 gives 232 rather than 233.
            int scaled = baseSize / 3 * 2;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270699L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return scaled;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270699L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Any other style gives a height of 0.
        return 0;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Does nothing if no ad is loaded, if destroy has run, or if no activity is given.
        if (nativeAd != null && activity != null) {
            // A new download listener and the stored interaction listener are set again just
            // before showing, so callbacks route to this worker at display time.
            nativeAd.setDownloadListener(new AdDownloadListener(this));
            nativeAd.setExpressInteractionListener(interactionListener);
            nativeAd.showInteractionExpressAd(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270699L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's internal JSON through reflection
    protected JSONObject getMediaExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The field is looked up on the runtime class of the ad, not on the interface type. A
        // missing field throws NoSuchFieldException, which propagates to the caller.
        Field field = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object interfaceIns = field.get(nativeAd);
        // Only methods declared on the held object's own class are searched, and the one found
        // takes no arguments.
        Method method = interfaceIns.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The result is cast directly, so a non-JSONObject return throws ClassCastException and a
        // null return passes through as null.
        JSONObject jsonObject = (JSONObject) method.invoke(interfaceIns);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270699L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent's cleanup runs first, then the ad is destroyed and the field cleared, so a
        // later doShow does nothing.
        super.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270699L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
