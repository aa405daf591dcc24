/*
 * Requests one native ad through TTAdSdk, either as a plain load or for a won bid given as
 * adMarkup, and wraps it for display. buildAdSlot7 builds the slot that both getBidRequestToken
 * and loadAd use. loadAd keeps the first returned ad in ttNativeAd and a CsjNativeAd in
 * nativeAdData, then tells adListener; on failure it calls loadNext and loadFailStat instead.
 * getAdvertisersInformation and getExtraInfoJson read the stored ad by reflection, so they need a
 * successful load first, and destroy releases it. Each method times its body with
 * System.currentTimeMillis and prints only above a fixed threshold.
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

public class NativeAdLoader3 extends CsjBiddingLoader {

    /**
     * Set only in onNativeAdLoad, so it stays null until a load succeeds; destroy checks for that,
     * while getExtraInfoJson would throw NullPointerException.
     */
    private TTNativeAd ttNativeAd;


    /**
     * Delegates to getExtraInfoJson, so any reflection or cast failure reaches the caller as the
     * declared Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long productEnterTime = System.currentTimeMillis();
        Object object = null;
        {
            object = getExtraInfoJson();
        }
        long productLeaveTime = System.currentTimeMillis();
        long productTime = productLeaveTime - productEnterTime;
        if (productTime > 1698116270710L) {
            System.out.println(productTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  object;
    }

    public NativeAdLoader3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkParams, String adMarkup) {
        super(context, adSource, positionConfigItem, adListener, adWorkParams, adMarkup);
    }

    @Override
    protected String getBidRequestToken() {
        long productEnterTime = System.currentTimeMillis();
        String returnValue = null;
        {
            // Uses the same slot that loadAd requests, so the token and a later load with the
            // returned adMarkup describe the same position and size.
            returnValue = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot7(), false, 2);
        }
        long productLeaveTime = System.currentTimeMillis();
        long productTime = productLeaveTime - productEnterTime;
        if (productTime > 1698116270710L) {
            System.out.println(productTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  returnValue;
    }

    /**
     * 加载ad
     */
    @Override
    protected void loadAd() {
        long productEnterTime = System.currentTimeMillis();
        {
            // Each listener method below times its own body separately from this method's timing.
            createAdNative2().loadNativeAd(buildAdSlot7(), new TTAdNative.NativeAdListener() {
                @Override
                public void onError(int code, String message) {

                    long productEnterTime1 = System.currentTimeMillis();
                    {
                        // loadNext is called before loadFailStat, so the next source is started
                        // before this failure is recorded; the recorded text joins the numeric
                        // code and the message.
                        loadNext();
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                    }
                    long productLeaveTime1 = System.currentTimeMillis();
                    long productTime1 = productLeaveTime1 - productEnterTime1;
                    if (productTime1 > 1698116270709L) {
                        System.out.println(productTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onNativeAdLoad(List<TTNativeAd> ads) {

                    long productEnterTime1 = System.currentTimeMillis();
                    {
                        // A null or empty list is treated like onError: the next source is tried
                        // and a failure is recorded.
                        if (ads == null || ads.isEmpty()) {
                            loadNext();
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            // Only the first ad is kept; the slot asks for one through
                            // setAdCount(1). Request ids are taken from its media extra info
                            // before it is wrapped.
                            ttNativeAd = ads.get(0);
                            setRequestIds(ttNativeAd.getMediaExtraInfo());
                            nativeAdData = new CsjNativeAd(ttNativeAd,adListener,NativeAdLoader3.this);
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The ad and its wrapper are stored even with no listener, so a later
                            // doShow can still render it.
                            if (adListener != null){
                                adListener.onAdLoaded();
                            }
                        }
                    }
                    long productLeaveTime1 = System.currentTimeMillis();
                    long productTime1 = productLeaveTime1 - productEnterTime1;
                    if (productTime1 > 1698116270709L) {
                        System.out.println(productTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long productLeaveTime = System.currentTimeMillis();
        long productTime = productLeaveTime - productEnterTime;
        if (productTime > 1698116270710L) {
            System.out.println(productTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long productEnterTime = System.currentTimeMillis();
        {
            // Renders the ad stored by loadAd through the parent class on the given activity.
            renderNativeInteraction(activity);
        }
        long productLeaveTime = System.currentTimeMillis();
        long productTime = productLeaveTime - productEnterTime;
        if (productTime > 1698116270710L) {
            System.out.println(productTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot buildAdSlot7() {
        long productEnterTime = System.currentTimeMillis();
        AdSlot returnValue = null;
        {
            // Asks for a 600 by 257 image, deep-link support, native ad type 2 and a single ad for
            // positionId.
            AdSlot.Builder rootBuilder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(600, 257)
                    .setNativeAdType(2)
                    .setAdCount(1);
            // Only a non-empty adMarkup turns the request into a bid load; null or empty leaves a
            // plain request.
            if (!TextUtils.isEmpty(adMarkup)) {
                rootBuilder.withBid(adMarkup);
            }
            // Runs after withBid, so the parent's bidding parameters are applied to the finished
            // builder just before build.
            applyBiddingParams(rootBuilder);
            returnValue = rootBuilder.build();
        }
        long productLeaveTime = System.currentTimeMillis();
        long productTime = productLeaveTime - productEnterTime;
        if (productTime > 1698116270710L) {
            System.out.println(productTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  returnValue;
    }

    protected JSONObject getExtraInfoJson() throws Throwable {
        long productEnterTime = System.currentTimeMillis();
        JSONObject returnValue = null;
        {
            // Reads a private field declared on the superclass of the ad's runtime class, so a
            // different class layout in the library throws NoSuchFieldException here.
            Field declaredField = ttNativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            declaredField.setAccessible(true);
            Object fieldValue = declaredField.get(ttNativeAd);
            Class<?> cls = fieldValue.getClass();
            // Looks up a no-argument method declared on the field value's own class and casts its
            // result; a missing method gives NoSuchMethodException, a null field value gives
            // NullPointerException, and a non-JSONObject result gives ClassCastException.
            Method method = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            returnValue = (JSONObject) method.invoke(fieldValue);
        }
        long productLeaveTime = System.currentTimeMillis();
        long productTime = productLeaveTime - productEnterTime;
        if (productTime > 1698116270710L) {
            System.out.println(productTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return  returnValue;
    }

    @Override
    public void destroy() {
        long productEnterTime = System.currentTimeMillis();
        {
            // destroy may run without a successful load, hence the null check. The ad is released
            // before the parent's cleanup.
            if (ttNativeAd != null) {
                ttNativeAd.destroy();
            }
            super.destroy();
        }
        long productLeaveTime = System.currentTimeMillis();
        long productTime = productLeaveTime - productEnterTime;
        if (productTime > 1698116270710L) {
            System.out.println(productTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
