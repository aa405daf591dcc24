/*
 * Loads a single Pangle banner express ad for the configured position, renders it, and places its
 * view in the banner container from the worker params when shown. loadAd builds a slot with
 * buildAdSlot2, asks a TTAdNative for a banner, keeps the first ad in expressAd and renders it;
 * render success reports loaded, while load or render errors hand off through loadNext. doShow has
 * effect only after a load has set expressAd, and destroy releases it. getBidRequestToken and
 * getAdvertisersInformation serve the bidding base class, the second reading data out of expressAd
 * by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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

public class TTBannerAdWorker extends CsjBiddingLoader {
    /**
     * The loaded SDK ad, shared by the load callback, doShow, the dislike callback and
     * fetchAdExtraJson; it is null before a load succeeds and again after destroy.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Kept in a field so doShow can register the same render and show callbacks that loadAd
     * created.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;
    /**
     * Height in dp passed to setExpressViewAcceptedSize; it stays 0 unless a subclass assigns it
     * before the slot is built.
     */
    protected int expressHeight = 0;


    /**
     * The result comes straight from fetchAdExtraJson, so any reflection failure, or a call made
     * before expressAd is set, propagates to the caller as a Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // The start time lets the finally block print the elapsed milliseconds, but only when they
        // exceed the fixed constant; the same wrapper recurs in the other methods and callbacks.
        long now = System.currentTimeMillis();
        Object object = null;
        try{
            return object = fetchAdExtraJson();
        }finally{
            long useTime = System.currentTimeMillis() - now;
            if(useTime > 1698116270703L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Holds no state of its own; every argument goes to CsjBiddingLoader.
     */
    public TTBannerAdWorker(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams params, String adRequestId) {
        super(context, sourceConfig, positionConfigItem, adListener, params, adRequestId);
    }

    @Override
    protected String getBidRequestToken() {
        long now = System.currentTimeMillis();
        String ret = null;
        try{
            // The token comes from the same slot builder that loadAd uses, so position, size and
            // bidding parameters match between the token request and the later load.
            return ret = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot2(), true, 1);
        }finally{
            long useTime = System.currentTimeMillis() - now;
            if(useTime > 1698116270703L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void loadAd() {
        long now = System.currentTimeMillis();
        try{

            AdSlot adSlot = buildAdSlot2();
            TTAdNative adNativeLoader = createAdNative2();
            // Both callbacks arrive asynchronously, after loadAd has already returned.
            adNativeLoader.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    long now = System.currentTimeMillis();
                    try{
                        // The recorded failure reason joins the SDK error code and message into
                        // one string.
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                        // Failure is recorded first and only then handed off through loadNext.
                        loadNext();
                    }finally{
                        long useTime = System.currentTimeMillis() - now;
                        if(useTime > 1698116270703L) {
                            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    long now = System.currentTimeMillis();
                    try{
                        // A null or empty list returns without loadFailStat, loadNext or any
                        // adListener call, so in that case the load reports nothing further.
                        if (ads == null || ads.size() == 0) {
                            return;
                        }
                        // Only the first ad is kept; the slot requests just one through
                        // setAdCount(1).
                        expressAd = ads.get(0);
                        setRequestIds(expressAd.getMediaExtraInfo());
                        // The download listener is bound to this worker, and doShow installs a
                        // fresh one again before display.
                        expressAd.setDownloadListener(new AdDownloadListener(TTBannerAdWorker.this));
                        // Assigned before render so both this load and any later doShow use the
                        // same callback object.
                        expressInteractionListener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                long now = System.currentTimeMillis();
                                try{
                                    if (adListener != null) {
                                        adListener.onAdClicked();
                                    }
                                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }finally{
                                    long useTime = System.currentTimeMillis() - now;
                                    if(useTime > 1698116270702L) {
                                        System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                long now = System.currentTimeMillis();
                                try{
                                    // The inherited click and show-notify flags are cleared on
                                    // every show, before the listener hears of it.
                                    mIsClick = false;
                                    mIsNotifyShowEvent = false;
                                    if (adListener != null) {
                                        adListener.onAdShowed();
                                    }
                                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }finally{
                                    long useTime = System.currentTimeMillis() - now;
                                    if(useTime > 1698116270702L) {
                                        System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                long now = System.currentTimeMillis();
                                try{
                                    // A render failure goes straight to loadNext without
                                    // loadFailStat, unlike onError.
                                    loadNext();
                                    LogUtil.error(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }finally{
                                    long useTime = System.currentTimeMillis() - now;
                                    if(useTime > 1698116270702L) {
                                        System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                                long now = System.currentTimeMillis();
                                try{
                                    // Loaded is signalled only here, after rendering succeeds, not
                                    // when the ad data arrives, so listeners see it only once the
                                    // view can be shown.
                                    if (adListener != null) {
                                        adListener.onAdLoaded();
                                    }

                                    LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }finally{
                                    long useTime = System.currentTimeMillis() - now;
                                    if(useTime > 1698116270702L) {
                                        System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }
                            }
                        };
                        expressAd.setExpressInteractionListener(expressInteractionListener);
                        // Render is called only after the listener is attached, so its success or
                        // failure callback reaches the handlers above.
                        expressAd.render();
                    }finally{
                        long useTime = System.currentTimeMillis() - now;
                        if(useTime > 1698116270703L) {
                            System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        }finally{
            long useTime = System.currentTimeMillis() - now;
            if(useTime > 1698116270703L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private AdSlot buildAdSlot2() {
        long now = System.currentTimeMillis();
        AdSlot ret = null;
        try{
            // The default width of 320 dp is used when there are no params or no container.
            int width = 320;

            if(params != null && params.getBannerContainer() != null) {
                ViewGroup layout = params.getBannerContainer();
                // Usable width is the container width minus start and end padding, in pixels. For
                // example a 1080 px container with 24 px padding on each side gives 1032 px before
                // conversion, while a container not yet laid out has width 0, goes negative and
                // falls back to 320.
                width = layout.getWidth() - layout.getPaddingStart() - layout.getPaddingEnd();

                if(width > 0){
                    // Only a positive pixel width is converted to dp with DensityUtils.px2dp.
                    width = DensityUtils.px2dp(width);
                }else{
                    width = 320;
                }
            }

            // The image size is fixed at 640 by 320 whatever the container, while the express size
            // follows the computed width and expressHeight.
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(width, expressHeight)
                    .setImageAcceptedSize(640, 320);

            // Bid markup is attached only when adMarkup is non-empty; a null or empty value loads
            // the slot without it.
            if(!TextUtils.isEmpty(adMarkup)){
                builder.withBid(adMarkup);
            }
            // applyBiddingParams from the base class runs after the markup step and just before
            // build, so its changes go into the built slot.
            applyBiddingParams(builder);
            ret = builder.build();
            return ret;
        }finally{
            long useTime = System.currentTimeMillis() - now;
            if(useTime > 1698116270703L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long now = System.currentTimeMillis();
        try{
            // The view is added only when an ad exists and its view has no parent yet, so repeated
            // calls do not attach it twice; before a load, or after destroy, nothing happens.
            if (expressAd != null && expressAd.getExpressAdView().getParent() == null) {
                // Without a container the method returns silently and the ad stays unshown.
                if(params == null || params.getBannerContainer() == null){
                    return;
                }
                // Listeners are installed again before display, so callbacks reach this worker
                // even if they were changed after loading.
                expressAd.setDownloadListener(new AdDownloadListener(this));
                expressAd.setExpressInteractionListener(expressInteractionListener);
                // The dislike callback is tied to the activity passed to doShow.
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                        long now = System.currentTimeMillis();
                        // Showing the dislike dialog triggers nothing beyond the timing wrapper;
                        // onCancel below does the same.
                        try{
                        }finally{
                            long useTime = System.currentTimeMillis() - now;
                            if(useTime > 1698116270703L) {
                                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        long now = System.currentTimeMillis();
                        try{
                            // Choosing a dislike option detaches the ad view from its parent and
                            // then reports the ad as closed.
                            if (expressAd != null) {
                                ViewUtils.removeFromParent(expressAd.getExpressAdView());
                            }
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }finally{
                            long useTime = System.currentTimeMillis() - now;
                            if(useTime > 1698116270703L) {
                                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        long now = System.currentTimeMillis();
                        try{
                        }finally{
                            long useTime = System.currentTimeMillis() - now;
                            if(useTime > 1698116270703L) {
                                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                });

                // The view is added last, after every callback is in place.
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }finally{
            long useTime = System.currentTimeMillis() - now;
            if(useTime > 1698116270703L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void destroy() {
        long now = System.currentTimeMillis();
        try{
            // The base class is destroyed first; then the SDK ad is destroyed and the field
            // cleared, so doShow and onSelected do nothing afterwards.
            super.destroy();
            if (expressAd != null) {
                expressAd.destroy();
                expressAd = null;
            }
        }finally{
            long useTime = System.currentTimeMillis() - now;
            if(useTime > 1698116270703L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    // Reads an internal field of the SDK ad object and invokes a method on it that yields a JSONObject
    protected JSONObject fetchAdExtraJson() throws Throwable{
        long now = System.currentTimeMillis();
        try{

            // The field name and the method name both come from StringDecoder. The field is read
            // from the runtime class of expressAd, then a declared no-argument method is called on
            // the field's value and its result cast to JSONObject; a missing member, a null field
            // value or a result of another type throws to the caller.
            Field targetField = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            targetField.setAccessible(true);
            Object fieldValue = targetField.get(expressAd);
            Method getterMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return (JSONObject) getterMethod.invoke(fieldValue);
        }finally{
            long useTime = System.currentTimeMillis() - now;
            if(useTime > 1698116270703L) {
                System.out.println(useTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
