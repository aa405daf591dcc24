/*
 * Requests a splash ad from the bytedance SDK, keeps it once it has rendered, shows it later and
 * reports each stage to the shared IAdListener. loadAd builds the slot and registers the load
 * callbacks. A render success stores the ad in splashAd and attaches the show, click and close
 * callbacks. A load or render failure passes control to loadNext and records the failure. doShow
 * places the stored ad in the banner container. When the position uses an icon, doShow also binds
 * a small-window view through SplashClickEyeHelper and the ClickEyeManager singleton, which the
 * close paths release.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.ClickEyeManager;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;

import org.json.JSONObject;

public class CsjSplashAdapter extends CsjBiddingLoader {
    /**
     * Fixed at construction from the position config. It picks the slot builder, turns on the
     * small-window binding in doShow, and controls logging and release when the ad closes.
     */
    private final boolean useIcon;
    /**
     * Null until onSplashRenderSuccess runs. Until then doShow does nothing and getAdObject
     * returns null.
     */
    private CSJSplashAd splashAd;
    private SplashClickEyeHelper clickEyeHelper;
    /**
     * Set only by bindClickEye, so logStatus reports the small-window state only after an icon
     * show.
     */
    private ClickEyeManager clickEyeManager;

    public CsjSplashAdapter(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adType) {
        super(context, config, positionConfigItem, adListener, adWorkerParams, adType);
        this.useIcon = positionConfigItem.isUseIcon();
    }

    /**
     * 获取广告的投放信息
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getAdInfo();
    }

    /**
     * 获取投标令牌信息
     */
    @Override
    protected String getBidRequestToken() {
        // Uses the same slot that loadAd sends, so the bid token and the later load describe one
        // request. The flag and the 3 go to the SDK unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot9(), true, 3);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot9();
        TTAdNative mTTAdNative = createAdNative2();
        // The trailing 5000 is the timeout argument passed to the SDK load call.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Left empty because onAdLoaded is reported only from render success. A load that then
            // fails to render reaches loadNext instead.
            @Override
            public void onSplashLoadSuccess() {

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // Moves on to the next source first. The failure text is the error code, a decoded
                // string and the SDK message, joined in that order.
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Stored before onAdLoaded fires, so a listener that shows right away finds the
                // ad.
                splashAd = ad;

                setRequestIds(ad.getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                // A download listener tied to this adapter is registered only for interaction type
                // 4.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new AdDownloadListener(CsjSplashAdapter.this)); // 注册下载监听器
                }
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int type) {
                        LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                        logStatus();
                        // Close types 1 and 3, and any unlisted value, report onAdClosed. Types 2
                        // and 4 report onVideoFinish instead, so type 2 never reaches onAdClosed.
                        if (type == 1) {
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else if (type == 2|| type == 4) {
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }
                        } else if (type == 3) {
                            LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else {
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }

                        // After any close with the icon option on, the singleton is released only
                        // if no small window is showing. If one is showing, it is left for the
                        // small-window close or show path to release.
                        boolean isShowing = ClickEyeManager.getInstance().isClickEyeShowing();
                        if (useIcon && !isShowing) {
                            ClickEyeManager.getInstance().release();
                        }
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                loadNext();
                loadFailStat(csjAdError.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + csjAdError.getMsg());
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 5000);
    }

    /**
     * Without the icon option, the inherited buildAdSlot is used. With it, the size starts at
     * 1080x1920. A container of 720x400 replaces that with 720x400. A container not yet laid out,
     * with a width or height of 0, falls back to the app screen size. With no container, the size
     * stays 1080x1920.
     */
    private AdSlot buildAdSlot9() {
        AdSlot huiAdSlot = null;
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);

            if (params.getBannerContainer() != null) {
                int containerWidth = params.getBannerContainer().getWidth();
                int containerHeight = params.getBannerContainer().getHeight();
                if (containerWidth > 0 && containerHeight > 0) {
                    builder.setImageAcceptedSize(containerWidth, containerHeight);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                }
            }

            // The bid markup is attached only when one exists. applyBiddingParams runs last, so it
            // sees the builder with every setting above.
            if (!TextUtils.isEmpty(adMarkup)) {
                builder.withBid(adMarkup);
            }
            applyBiddingParams(builder);

            huiAdSlot = builder.build();
        } else {
            huiAdSlot = buildAdSlot();
        }

        return huiAdSlot;
    }

    /**
     * With the icon option and a bound manager, this logs whether the small window is showing. It
     * also shows a toast, but only in debug mode and only when the window is not showing. With the
     * icon option but no bind yet, nothing is logged.
     */
    private void logStatus() {
        if (useIcon && clickEyeManager != null) {
            boolean isShowing = clickEyeManager.isClickEyeShowing();
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + isShowing;
            LogUtil.warn(null, msg);
            if (AdCoreContext.isDebug() && !isShowing) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } else if(!useIcon) {
            LogUtil.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a rendered ad or a container, show does nothing and calls no listener.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());
            if (useIcon) {
                LogUtil.warn(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Binding follows showSplashView, so the small-window helper works on the view
                // already placed in the container.
                bindClickEye(activity, splashAd, splashAd.getSplashView());
            } else {
                LogUtil.info(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private void bindClickEye(Activity activity, final CSJSplashAd ad, View view) {
        // Returns early on a null ad or view, leaving both small-window fields as they were.
        if (ad == null || view == null) return;
        clickEyeHelper = new SplashClickEyeHelper(activity, ad, params.getBannerContainer(), view, params.isShouldShowTTSplashAnim());
        ad.setSplashClickEyeListener(clickEyeHelper);

        clickEyeManager = ClickEyeManager.getInstance();
        // The manager is attached to the ad, its view and the activity's window decor view.
        clickEyeManager.attach(ad, view, activity.getWindow().getDecorView());
    }

    protected JSONObject getAdInfo() throws Throwable {
        // Reads a declared field of the stored ad's superclass by reflection. It then calls a
        // no-argument declared method on that field's value and casts the result to JSONObject.
        // The stored ad must exist: with splashAd null, or a field or method that cannot be found,
        // this throws, which the Throwable in getAdvertisersInformation passes on.
        Field fj = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        fj.setAccessible(true);
        // 反射出对象
        Object j = fj.get(splashAd);
        Class<?> classJ = j.getClass();
        return (JSONObject) classJ.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(j);
    }

    @Override
    protected Object getAdObject() {
        return splashAd;
    }

    /**
     * Handles the SDK's small-window events for one shown ad. It holds the activity through a
     * SoftReference, so the helper does not keep the activity alive.
     */
    public static class SplashClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {
        private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
        /**
         * Chooses between an animated move into the container and an immediate show.
         */
        private boolean showAnim = false;

        public SplashClickEyeHelper(Activity activity, CSJSplashAd splashAd,
                             ViewGroup container, View boardView, boolean showAnim) {
            activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = container;
            this.eyeView = boardView;
            this.showAnim = showAnim;
        }

        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup container;
        private View eyeView;

        private void finishActivity() {
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().finish();
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Marks the manager ready before trying to show, so the flag is set even when
            // showClickEye returns early.
            ClickEyeManager.getInstance().setReady(true);
            showClickEye(csjSplashAd);
        }

        @Override
        public void onSplashClickEyeClick() {
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onSplashClickEyeClose() {
            // Releases the singleton whenever the small window closes, whatever its showing state.
            LogUtil.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ClickEyeManager manager = ClickEyeManager.getInstance();
            boolean isShowing = manager.isClickEyeShowing();
            manager.release();
        }

        private void showClickEye(CSJSplashAd csjSplashAd) {
            // Skips the show if the activity was reclaimed or the ad or container is missing.
            if (activityRef.get() == null || splashAd == null || container == null) {
                return;
            }

            // With animation on, the small-window view is shown and the manager released only when
            // the animation ends.
            if (showAnim) {
                ClickEyeManager.getInstance().playShowAnim(eyeView, container, new ClickEyeManager.AnimCallback() {
                    @Override
                    public void onAnimEnd() {
                        csjSplashAd.showSplashClickEyeView(container);
                        ClickEyeManager.getInstance().release();
                    }

                    @Override
                    public void onAnimError(int errorId) {

                    }
                });
            } else {
                // Without animation, the view is shown at once and the manager released straight
                // after.
                csjSplashAd.showSplashClickEyeView(container);
                ClickEyeManager.getInstance().release();
            }
        }
    }
}
