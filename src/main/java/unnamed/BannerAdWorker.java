/*
 * Adapts the SDK's unified banner view to the ad worker base class. loadAd builds the view with a
 * listener, using the bid token when one is set. The listener forwards load, exposure, click and
 * close events to adListener and reports the first no-ad failure. doShow attaches the loaded view
 * to the container from params, and bidding outcomes go back through the view as win or loss
 * notifications. The bannerView field is shared by every method and stays null until loadAd passes
 * its Activity check; notifyBiddingWin, doShow, reportBiddingFailure and destroy check it for
 * null, while extractAdJson does not.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

public class BannerAdWorker extends GdtRewardVideoLoader {

    /**
     * Created anew by each loadAd call that finds an Activity, and null before that, so guarded
     * methods called before a load skip their work.
     */
    private UnifiedBannerView bannerView;
    /**
     * Latches after the first onNoAD so that repeated no-ad callbacks do not advance to the next
     * source or record the failure twice; nothing here resets it.
     */
    private boolean adFailed;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Returns the JSON from extractAdJson; any reflection failure propagates to the caller as
        // a Throwable.
        long startTime = System.currentTimeMillis();

        JSONObject json = extractAdJson();
        long elapsed = System.currentTimeMillis() - startTime;
        // Prints the elapsed milliseconds with a decoded suffix only when they exceed a fixed
        // threshold, which is far larger than any measured interval here, so the branch is not
        // taken in practice.
        if (elapsed > 1698116270782L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    // Walks the SDK's internal object graph by reflection to reach the ad's JSON data.
    protected JSONObject extractAdJson() throws Throwable {
        long startTime = System.currentTimeMillis();

        // Each step reads one named field from the previous object, looked up on the runtime class
        // or on one or two of its superclasses, depending on where the field is declared. A null
        // at any step makes the next getClass() call throw NullPointerException, and bannerView
        // must already be set by loadAd.
        Object obj;
        UnifiedBannerView banner = bannerView;
        obj = ReflectUtil.getFieldValue(banner, banner.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        obj = ReflectUtil.getFieldValue(obj, obj.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        obj = ReflectUtil.getFieldValue(obj, obj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        obj = ReflectUtil.getFieldValue(obj, obj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        obj = ReflectUtil.getFieldValue(obj, obj.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        obj = ReflectUtil.getFieldValue(obj, obj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        obj = ReflectUtil.getFieldValue(obj, obj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        obj = ReflectUtil.getFieldValue(obj, obj.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        obj = ReflectUtil.getFieldValue(obj, obj.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The final field is cast to JSONObject, so any other type stored there throws
        // ClassCastException.
        JSONObject json = (JSONObject) ReflectUtil.getFieldValue(obj, obj.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270782L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270782L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true with no condition, matching onADReceive, which reports the view's eCPM and
        // level through reportEcpmPrice.
        return true;
    }

    public BannerAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem config, IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(ctx, adSource, config, listener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        // Without an Activity no view can be built, so the worker logs, moves on with loadNext,
        // records the failure and, in debug mode, shows a toast naming sceneAdId before returning.
        if (getActivity() == null) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtil.info(AD_LOG_TAG, errorMsg);
            loadNext();
            loadFailStat(errorMsg);
            if (AdCoreContext.getInstance().isDebugMode()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + errorMsg, Toast.LENGTH_SHORT).show();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270782L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        UnifiedBannerADListener bannerADListener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(final AdError error) {
                long startTime = System.currentTimeMillis();

                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode());

                // Calls requestUrlWithParams with an empty string, 0 and 3, then loadNext, then
                // records the error code and message joined by a decoded separator.
                if (!adFailed) {
                    BannerAdWorker.this.requestUrlWithParams("", 0, 3);
                    BannerAdWorker.this.loadNext();
                    BannerAdWorker.this.loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                    adFailed = true;
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270782L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();

                // Price, level and the request id from the extra info are recorded before
                // onAdLoaded fires; bannerView is not null-checked here because it is assigned
                // before loadAD starts the request.
                reportEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
                applyRequestIdFromMap(bannerView.getExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270782L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();

                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270782L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();

                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270782L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();

                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270782L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only the timing check runs; leaving the application is not forwarded to adListener.
            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270782L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        Activity ac = getActivity();
        // A null or empty bidToken selects the plain constructor; otherwise the token is passed
        // with a null extra argument.
        if (TextUtils.isEmpty(bidToken)) {
            bannerView = new UnifiedBannerView(ac, positionId, bannerADListener);
        } else {
            bannerView = new UnifiedBannerView(ac, positionId, bannerADListener, null, bidToken);
        }
        // 注意：如果开发者的banner不是始终展示在屏幕中的话，请开发者自行控制刷新逻辑。
        bannerView.setRefresh(0);
        // Results arrive later through bannerADListener, not from this call.
        bannerView.loadAD();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270782L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void notifyBiddingWin() {
        long startTime = System.currentTimeMillis();

        if (bannerView != null) {
            // winPrice comes from the base class; if no view exists yet, no win is reported.
            bannerView.sendWinNotification(winPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270782L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity ac) {
        long startTime = System.currentTimeMillis();

        // Needs a loaded view and a container from params; if any is missing, showing does
        // nothing.
        if (bannerView != null && params != null && params.getBannerContainer() != null) {
            // The parent check stops a second doShow from adding the same view again, which
            // Android's addView rejects with IllegalStateException.
            if (bannerView.getParent() == null) {
                params.getBannerContainer().addView(bannerView);
                // The container and view are handed to AdViewDestroyHelper together with this
                // worker's destroy as the callback.
                com.telmeno.core.adcore.ad.controller.AdViewDestroyHelper.watch(params.getBannerContainer(), bannerView, BannerAdWorker.this::destroy);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270782L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingFailure(String price, int status) {
        long startTime = System.currentTimeMillis();

        if (bannerView != null) {
            // The debug line joins source type, positionId, price and status with decoded
            // separators.
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + status);
            // Passes status, the fixed value 1 and the price string to the view's loss
            // notification.
            bannerView.sendLossNotification(status, 1, price);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270782L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();

        // The base class cleanup runs first, then the view is released if one was created.
        super.destroy();
        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bannerView != null) {
            bannerView.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270782L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
