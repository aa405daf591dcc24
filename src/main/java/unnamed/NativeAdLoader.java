/*
 * Loads one unified native ad through NativeUnifiedAD and keeps the first result as
 * nativeUnifiedAd. It then reports its ECPM, wraps it in a GdtNativeAdAdapter as nativeAdData, and
 * tells the listener. A load with no ad passes control to the next loader through loadNext.
 * Bidding win and loss, resume and destroy are forwarded to the held ad data. Rendering adds app
 * details for NativeAdStyle29, and advertiser data is read from the ad's inner fields by
 * reflection. Most members check nativeUnifiedAd for null, since only a successful load sets it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyle29;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class NativeAdLoader extends GdtRewardVideoLoader {

    /**
     * Set only in onADLoaded, so it stays null until a load succeeds.
     */
    private NativeUnifiedADData nativeUnifiedAd;
    
    public NativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener,
                          AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void reportBiddingFailure(String ecpm, int errCode) {
        if (nativeUnifiedAd != null) {
            LogUtil.debug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) +  getSource().getSourceType() 
                    + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId 
                    + StringDecoder.decode(new byte[]{},new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{},new byte[]{}) +errCode);
            // Sends the bidding loss to the SDK with the given error code and ecpm. Nothing is
            // sent when no ad was loaded.
            nativeUnifiedAd.sendLossNotification(errCode, 1, ecpm);
        }
    }
    
    @Override
    protected void loadAd() {
        NativeADUnifiedListener listener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                // Reports the failed request with an empty value, logs the SDK code and message,
                // moves on with loadNext, and records the same code and message through
                // loadFailStat.
                requestUrlWithParams("", 0, 3);
                LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorCode()
                        +StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list != null && !list.isEmpty()) {
                    // Only the first entry is used, matching the single ad requested by
                    // loadData(1). An empty or null list falls through to loadNext below.
                    nativeUnifiedAd = list.get(0);
                    reportEcpmPrice(nativeUnifiedAd.getECPM(), nativeUnifiedAd.getECPMLevel());
                    // The ECPM and request id are taken before the adapter is built, so they are
                    // already set when onAdLoaded fires.
                    applyRequestIdFromMap(nativeUnifiedAd.getExtraInfo());
                    nativeAdData = new GdtNativeAdAdapter(nativeUnifiedAd, sceneAdId, getSource().getSourceType(), positionId, adListener);
                    // The success flag is set before the listener call, so the listener sees the
                    // loader as loaded.
                    loadSucceed = true;
                    if(adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                }
            }
        };
        // An empty or null bidToken picks the plain constructor. Otherwise the token is passed for
        // a bidding request.
        NativeUnifiedAD mAdManager =  TextUtils.isEmpty(bidToken)  ? new NativeUnifiedAD(application, positionId, listener) : new NativeUnifiedAD(application,  positionId,  listener,  bidToken);
        // Asks for exactly one ad. The result arrives asynchronously through the listener above.
        mAdManager.loadData(1);
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void notifyBiddingWin() {
        if (nativeUnifiedAd != null) {
            // Sends the win to the SDK with winPrice, only when an ad is held.
            nativeUnifiedAd.sendWinNotification(winPrice);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // The anonymous subclass's onAdShowed only calls super, so it behaves like
            // AdShowListener around adListener with a null second argument.
            nativeAdData.setAdListener(new AdShowListener(adListener, null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        // Runs whether or not a listener was attached above.
        renderNativeView();
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        // Only NativeAdStyle29 renders get the app details; every render is still passed to the
        // parent wrapper.
        if (render instanceof NativeAdStyle29) {
            applyAppInfo((NativeAdStyle29) render);
        }
        return super.wrapperRender(render);
    }

    public void applyAppInfo(NativeAdStyle29 adStyle29) {
        // Each field is copied from getAppMiitInfo, and nothing is set when there is no ad or no
        // app info.
        if ( nativeUnifiedAd != null && nativeUnifiedAd.getAppMiitInfo() != null) {
            adStyle29.setAdAppVersionName(nativeUnifiedAd.getAppMiitInfo().getVersionName());
            adStyle29.setAdAppAuthorName(nativeUnifiedAd.getAppMiitInfo().getAuthorName());
            adStyle29.setAdAppPrivacyAgreement(nativeUnifiedAd.getAppMiitInfo().getPrivacyAgreement());
            adStyle29.setAdAppPermissions(nativeUnifiedAd.getAppMiitInfo().getPermissionsUrl());
        }
    }

    @Override
    protected void onResume() {
        // The parent resume runs first, then the SDK ad data is resumed.
        super.onResume();
        if(nativeUnifiedAd != null) {
            nativeUnifiedAd.resume();
        }
    }

    @Override
    public void destroy() {
        // The parent cleanup runs before the SDK ad data is destroyed.
        super.destroy();
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
    }

    /**
     * Get the advertiser information through reflection
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Returns the reflected object as is. Any reflection failure propagates through the throws
        // clause.
        JSONObject jsonObject = getAdJsonObject();
        return jsonObject;
    }

    /**
     * Reads a JSONObject held inside the loaded ad data, walking its inner fields by reflection.
     **/
    protected JSONObject getAdJsonObject() throws Throwable {
        NativeUnifiedADData unifiedADData = nativeUnifiedAd;
        // Walks three nested fields: one on the ad data's class, one on the object it yields, then
        // a JSONObject field. A null nativeUnifiedAd makes getClass throw.
        Object protectedAD =  ReflectUtil.getFieldValue(unifiedADData, unifiedADData.getClass(), 
            StringDecoder.decode(new byte[]{},new byte[]{}));
        Object consumer =  ReflectUtil.getFieldValue(protectedAD, protectedAD.getClass(), 
            StringDecoder.decode(new byte[]{},new byte[]{}));
        // This field is looked up on the superclass of consumer's runtime class, not on the class
        // itself.
        JSONObject jsonObject = (JSONObject)  ReflectUtil.getFieldValue(consumer, consumer.getClass().getSuperclass(), 
            StringDecoder.decode(new byte[]{},new byte[]{}));
        return jsonObject;
    }
}
