/*
 * Loads one draw-style video feed ad through the TTAdNative SDK and fits it into the parent
 * bidding loader's lifecycle. loadAd sends an asynchronous request; its listener keeps the first
 * returned ad in drawFeedAd, wraps it in a CsjNativeAd and notifies adListener, or on error or an
 * empty result calls loadNext and records a failure stat. doShow, readMediaExtraInfo and so
 * getAdvertisersInformation dereference drawFeedAd and expect a successful load first, while
 * destroy checks it for null. Every method except the constructor times itself and prints the
 * elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.VideoDrawStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * Builds on CsjBiddingLoader for buildAdSlot, createAdNative2, loadNext, loadFailStat,
 * setRequestIds and renderNativeView, and for the shared fields params, application, adListener
 * and nativeAdData.
 */
@Deprecated
public class DrawFeedAdLoader extends CsjBiddingLoader {

    /**
     * Any reflection failure in readMediaExtraInfo is not caught here and reaches the caller as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject advertisersInformation = readMediaExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        // Output happens only for calls slower than this constant, so a normal call prints
        // nothing; the same check closes each method below.
        if (elapsed > 1698116270712L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertisersInformation;
    }

    /**
     * Set only in the load callback, and only when the SDK returns a non-empty list.
     */
    private TTDrawFeedAd drawFeedAd;

    public DrawFeedAdLoader(Context context, AdSource adSource,
                            PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams params, String defSdkPlatformNo) {
        super(context, adSource, positionConfigItem, adListener, params, defSdkPlatformNo);
    }

    @Override
    protected String getBidRequestToken() {
        long startTime = System.currentTimeMillis();
        // Uses the same buildAdSlot as loadAd, so the bidding token is requested for the same slot
        // the load uses.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 9);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270712L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        TTAdNative mTTAdNative = createAdNative2();
        // The call returns before results arrive, so the timing at the end of loadAd measures only
        // sending the request, not the load.
        mTTAdNative.loadDrawFeedAd(buildAdSlot(), new TTAdNative.DrawFeedAdListener() {

            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                // The loader moves on to the next source before the failure is recorded, and the
                // stat joins the SDK error code and message.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270712L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                long startTime = System.currentTimeMillis();
                // A null or empty list counts as a failure and takes the same fallback path as
                // onError.
                if (list != null && !list.isEmpty()) {
                    // Only the first ad is kept; any further ads in the list are ignored.
                    drawFeedAd = list.get(0);
                    setRequestIds(drawFeedAd.getMediaExtraInfo());
                    drawFeedAd.setCanInterruptVideoPlay(true);
                    // nativeAdData is assigned before onAdLoaded fires, so a listener reacting to
                    // the callback can already reach the wrapped ad.
                    nativeAdData = new CsjNativeAd(drawFeedAd, adListener, DrawFeedAdLoader.this);
                    if (null != adListener) {
                        adListener.onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698116270712L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1698116270712L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270712L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Keeps the parent's render when it is already a VideoDrawStyle or when no banner container
     * exists; otherwise the parent's render is replaced by a new VideoDrawStyle.
     */
    @Override
    protected INativeAdRender wrapperRender(INativeAdRender adRender) {
        long startTime = System.currentTimeMillis();
        INativeAdRender wrapperRender = super.wrapperRender(adRender);
        if (wrapperRender instanceof VideoDrawStyle) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270712L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return wrapperRender;
        }
        // A null params is treated like a missing container, so the params dereferences further
        // down only run when params is set.
        ViewGroup container = (params != null) ? params.getBannerContainer() : null;
        if (container == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270712L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return wrapperRender;
        }
        VideoDrawStyle render = new VideoDrawStyle(application, container);
        // A null color array or a text color of 0 means unset, and the style keeps its own
        // defaults.
        if (params.getDrawVideoBtnColors() != null) {
            render.setBtnBackgroundColors(params.getDrawVideoBtnColors());
        }
        if (params.getDrawVideoBtnTextColor() != 0) {
            render.setBtnTextColor(params.getDrawVideoBtnTextColor());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270712L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return render;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity is handed over for download handling only when one is given; rendering runs
        // either way.
        if(activity !=null){
            drawFeedAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270712L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the extra info object held by the SDK's inner ad instance through reflection
    protected JSONObject readMediaExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // The field is looked up two superclasses above the runtime ad class, so this depends on
        // the SDK's class layout, and a missing field throws at once.
        Field field = drawFeedAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object mTNativeAd = field.get(drawFeedAd);
        Method method = mTNativeAd.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The method is looked up on the inner object's own class only, and its result is cast to
        // JSONObject.
        JSONObject mediaExtraInfo = (JSONObject) method.invoke(mTNativeAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270712L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mediaExtraInfo;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The SDK ad is released before the parent's cleanup, and the null check covers a destroy
        // call after a failed or never-started load.
        if(drawFeedAd!=null){
            drawFeedAd.destroy();
        }
        super.destroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270712L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
