/*
 * Loads a single native ad through the SDK's unified native API and turns it into a
 * GdtNativeAdAdapter that the rest of the worker shows. The result comes back through the
 * NativeADUnifiedListener: a non-empty list stores its first entry in unifiedAdData, reports eCPM
 * and request id, and then notifies adListener, while an empty result or an error falls through to
 * loadNext. unifiedAdData is state shared by every later step: bidding win and loss notices,
 * resume and destroy forward to it only once it is set. Advertiser information is read from it by
 * reflection, so that path needs a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdWorker extends GdtRewardVideoLoader {

    /**
     * Null until onADLoaded stores the first returned ad. Later callbacks check it before
     * forwarding to the SDK.
     */
    private NativeUnifiedADData unifiedAdData;

    public GdtNativeAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String tag) {
        super(context, sourceConfig, positionConfigItem, adListener, adWorkerParams, tag);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Each method here times its body and prints the elapsed value only when it exceeds the
        // fixed threshold.
        long currentTimeMillis = System.currentTimeMillis();
        // reflectExtraJson dereferences unifiedAdData directly, so this must run only after
        // onADLoaded has stored an ad.
        JSONObject jsonObject = reflectExtraJson();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270783L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The ad arrives through these callbacks, not as a return value of loadAd.
        NativeADUnifiedListener unifiedADListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError error) {
                long currentTimeMillis = System.currentTimeMillis();
                // On failure the error is logged, the next source is tried with loadNext, and the
                // failure is recorded as the error code and message joined by a separator.
                requestUrlWithParams("", 0, 3);
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270783L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                long currentTimeMillis = System.currentTimeMillis();
                // A null or empty list is handled like no ad: loadNext runs and onAdLoaded is
                // never called.
                if (ads != null && !ads.isEmpty()) {
                    unifiedAdData = ads.get(0);
                    reportEcpmPrice(unifiedAdData.getECPM(), unifiedAdData.getECPMLevel());
                    applyRequestIdFromMap(unifiedAdData.getExtraInfo());
                    VideoOption videoOption = null;
                    // mutedConfig 0 leaves videoOption null, so the SDK keeps its defaults. 1
                    // mutes both autoplay and the detail page. Any other non-zero value, for
                    // example 2, builds an option with both unmuted.
                    if (mutedConfig != 0) {
                        videoOption = new VideoOption.Builder().setAutoPlayMuted(mutedConfig == 1).setDetailPageMuted(mutedConfig == 1).build();
                    }
                    // The adapter receives adListener and the scene, source and position ids.
                    // loadSucceed is set before onAdLoaded is called.
                    nativeAdData = new GdtNativeAdAdapter(unifiedAdData, videoOption, sceneAdId, getSource().getSourceType(), positionId, adListener);
                    loadSucceed = true;
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1698116270783L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };

        NativeUnifiedAD nativeUnifiedAD;
        // A null or empty bidToken uses the plain constructor. Otherwise the token-bearing
        // constructor loads the ad for a bid.
        if (TextUtils.isEmpty(bidToken)) {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, unifiedADListener);
        } else {
            nativeUnifiedAD = new NativeUnifiedAD(application, positionId, unifiedADListener, bidToken);
        }
        // Requests one ad, which matches onADLoaded reading only index 0.
        nativeUnifiedAD.loadData(1);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270783L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCache() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270783L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Returns true because onADLoaded reports the ad's eCPM and level via reportEcpmPrice.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270783L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Without a loaded adapter the listener is left alone, but renderNativeInteraction still
        // runs.
        if (nativeAdData != null) {
            // Wraps adListener with a null second argument. onAdShowed only delegates to the
            // wrapper's own handling.
            nativeAdData.setAdListener(new AdShowListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long currentTimeMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1698116270783L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeInteraction(activity);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270783L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void notifyBiddingWin() {
        long currentTimeMillis = System.currentTimeMillis();
        // Sends the stored winPrice to the SDK. Nothing is sent if no ad was loaded.
        if (unifiedAdData != null) {
            unifiedAdData.sendWinNotification(winPrice);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270783L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onResume() {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent's resume runs before the SDK ad data resumes.
        super.onResume();
        if (unifiedAdData != null) {
            unifiedAdData.resume();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270783L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long currentTimeMillis = System.currentTimeMillis();
        // The parent's cleanup runs first, then the SDK ad data is destroyed if one was loaded.
        super.destroy();
        if (unifiedAdData != null) {
            unifiedAdData.destroy();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270783L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBiddingFailure(String appAdsId, int price) {
        long currentTimeMillis = System.currentTimeMillis();
        if (unifiedAdData != null) {
            // Logs the source type, position id, competing ads id and price before the loss notice
            // is sent.
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + appAdsId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
            // Passes the competing price and id along with a fixed reason value of 1.
            unifiedAdData.sendLossNotification(price, 1, appAdsId);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270783L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Walks the SDK's wrapper objects by reflection down to the underlying JSON
    protected JSONObject reflectExtraJson() throws Throwable{
        long currentTimeMillis = System.currentTimeMillis();
        // Reads three private fields by name in sequence. The first is on the ad data's runtime
        // class, the second on the object that field holds, and the third, the JSON, on that inner
        // object's superclass. The result therefore depends on the SDK's internal field layout.
        // The method declares Throwable, so any reflection failure propagates to
        // getAdvertisersInformation's caller.
        NativeUnifiedADData unifiedAdData = this.unifiedAdData;
        Object parentLevel = ReflectUtil.getFieldValue(unifiedAdData, unifiedAdData.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object innerLevel = ReflectUtil.getFieldValue(parentLevel, parentLevel.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getSuperclass is used because this field is looked up on the parent class rather than on
        // the inner object's runtime class.
        JSONObject jsonObject = (JSONObject) ReflectUtil.getFieldValue(innerLevel, innerLevel.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270783L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

}
