/*
 * Adapts one native ad data object from the GDT SDK (com.qq.e) to the AbstractAdController
 * contract, exposing its text, image and media fields through the base class getters. Binding
 * happens in onBindViews: it finds an existing NativeAdContainer above the root view or inserts
 * one, registers the views the SDK treats as clickable, and forwards SDK exposure and click events
 * to notifyAdShowed and notifyAdClicked. Errors reported by the SDK go to StatisticsManager along
 * with the ad's position, page and scene ids. The mediaView field is shared state: getAdView
 * creates it, and onBindViews binds media to it only if it already exists, so getAdView must run
 * before binding for media to be attached.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.statistics.StatisticsManager;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller for a single NativeUnifiedADData instance held in the inherited adData field; the
 * listener passed in receives the show and click notifications.
 */
public class GdtNativeAdAdapter extends AbstractAdController<NativeUnifiedADData>{
    /**
     * Null until getAdView runs for pattern type 2; onBindViews binds media only when it is set.
     */
    private MediaView mediaView;
    /**
     * May be null from the five-argument constructor; onBindViews replaces null with a
     * default-built VideoOption before binding media.
     */
    private VideoOption videoOption;
    private final String posId;
    private final String pageName;
    private final String sceneId;
    /**
     * Width and height in pixels of the placeholder click view that onBindViews adds to a newly
     * created container, from 15dp through DensityUtils.dpToPx.
     */
    private static final int spacingPx = DensityUtils.dpToPx(15.0F);

    /**
     * Stores the three ids so that onADError can attach them to its error statistic.
     */
    public GdtNativeAdAdapter(NativeUnifiedADData adData, VideoOption videoOption, String posId, String pageName, String sceneId, IAdListener listener) {
        super(adData, listener);
        this.posId = posId;
        this.pageName = pageName;
        this.sceneId = sceneId;
        this.videoOption = videoOption;
    }

    /**
     * Delegates with a null VideoOption, so the default options are built later in onBindViews.
     */
    public GdtNativeAdAdapter(NativeUnifiedADData adData, String posId, String pageName, String sceneId, IAdListener listener) {
        this(adData, null, posId, pageName, sceneId, listener);
    }

    @Override
    protected void onBindView(ViewGroup adRootView, View ecpmView) {
        // Each method in this class times its own body and prints only when the elapsed
        // milliseconds exceed the fixed threshold in the check.
        long startTime = System.currentTimeMillis();
        // 通过反射检查父类是否声明了该方法
        boolean methodDeclared = true;
        // Uses reflection to look for a method that AbstractAdController itself declares with a
        // (ViewGroup, List) signature; inherited methods do not count for getDeclaredMethod.
        try {
            AbstractAdController.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            // Marks the method absent so the fallback below binds the single ecpmView itself.
            methodDeclared = false;
            e.printStackTrace();
        }

        if (!methodDeclared) {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The fallback list holds only ecpmView, so that view becomes the sole clickable view
            // handed to bindViews.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(ecpmView);
            bindViews(adRootView, clickableViews); // 经 bindViews 只绑一次，样式随后的 bindViews 不再重复绑定
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270776L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBindViews(ViewGroup adRootView, List<View> clickableViews) {
        long startTime = System.currentTimeMillis();
        // With no root view there is nowhere to attach a container, so nothing is bound and no
        // event listener is registered.
        if (adRootView == null) {
            if (clickableViews != null && clickableViews.size() > 0) {
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1698116270776L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return;
        }
        Context context = adRootView.getContext();
        // Reuses a NativeAdContainer already present among the root view's ancestors; on null the
        // container is built here instead.
        NativeAdContainer adContainer = findAdContainer(adRootView);
        // Starts as the caller's list and is replaced by the placeholder list when a container has
        // to be created.
        List<View> boundViews = clickableViews;
        if (adContainer == null) {
            // Requires a non-empty clickableViews in this branch, since its first element is read
            // below.
            adContainer = new NativeAdContainer(context);
            // Passing -1 for width and height makes the container MATCH_PARENT in both directions
            // inside the root view.
            adRootView.addView(adContainer, -1, -1);
            View clickView = new View(context);
            List<View> clickableViews2 = new ArrayList<>();
            clickableViews2.add(clickView);
            // The SDK is given only this small placeholder as clickable; the caller's first view
            // receives the real taps and forwards them to it.
            adContainer.addView(clickView, spacingPx, spacingPx);
            View clickView2 = clickableViews.get(0);
            // Clicks on the caller's first view are replayed on the placeholder, so the SDK sees a
            // click on a view it registered.
            clickView2.setOnClickListener((v)-> {
                performClickAndTrack(clickView, v);
            });
            boundViews = clickableViews2;
        }
        LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + clickableViews.size());
        // The null argument leaves the SDK to choose the container's layout params; boundViews is
        // either the caller's list or the single placeholder.
        adData.bindAdToView(context, adContainer, null, boundViews);
        // The listener is set after bindAdToView on every call, so a later bind replaces the
        // previous listener.
        adData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                long startTime = System.currentTimeMillis();
                // SDK exposure callback becomes the controller's show notification.
                notifyAdShowed();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1698116270776L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                // SDK click callback becomes the controller's click notification.
                notifyAdClicked();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1698116270776L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADError(AdError adError) {
                long startTime = System.currentTimeMillis();
                // Builds the error text as the error code, a decoded separator, then the SDK
                // message.
                String message = adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg();
                // The first argument, 1, is passed as a constant to doAdErrorStat; the ids come
                // from the constructor.
                StatisticsManager.getInstance(AdCoreContext.getContext()).doAdErrorStat(1, posId, pageName, sceneId, message);
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1698116270776L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADStatusChanged() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1698116270776L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Media is bound only when getAdView has already created the MediaView, which it does for
        // pattern type 2 only.
        if (this.mediaView != null) {
            if (videoOption == null) {
                // The default is saved in the field, so later bindings reuse the same instance.
                videoOption = new VideoOption.Builder().build();
            }
            // Media callbacks in this listener do nothing beyond the timing check; playback state
            // is not passed to the base controller.
            adData.bindMediaView(this.mediaView, videoOption, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1698116270776L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoading() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1698116270776L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoReady() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1698116270776L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoLoaded(int duration) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1698116270776L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1698116270776L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1698116270776L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1698116270776L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1698116270776L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1698116270776L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoStop() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1698116270776L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoClicked() {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if(elapsed > 1698116270776L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270776L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static so the click lambda does not capture the adapter; performClick on the placeholder
     * lets the SDK detect the click, then the original view v is reported to Sensors Data
     * auto-tracking.
     */
    private static void performClickAndTrack(View clickView, View v) {
        long startTime = System.currentTimeMillis();
        clickView.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270776L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Walks up from the root view's direct parent and checks at most six ancestors, i from 0 to 5.
     * For example, with the container as the third ancestor, i is 2 when it matches and it is
     * returned. A null parent ends the search early, and either way the result is null.
     */
    private NativeAdContainer findAdContainer(ViewGroup adRootView) {
        long startTime = System.currentTimeMillis();
        ViewParent parent = adRootView.getParent();
        int deep = 5;
        int i = 0;
        while (i <= deep) {
            if (parent instanceof NativeAdContainer) {
                NativeAdContainer ret = (NativeAdContainer) parent;
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed > 1698116270776L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return ret;
            } else if (parent == null) {
                break;
            } else {
                parent = parent.getParent();
                i++;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270776L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void startLoad() {
        long startTime = System.currentTimeMillis();
        // Releases the SDK ad data; exceptions from destroy are swallowed so the call always
        // returns normally.
        if(adData != null) {
            try {
                adData.destroy();
            }catch (Exception e){
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270776L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdType() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270776L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always reports ad type 0 for this adapter.
        return 0;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        // Prefers the app name from getAppMiitInfo when present and non-empty; otherwise it falls
        // back to the ad's title, which may itself be null.
        if (adData.getAppMiitInfo() != null && !TextUtils.isEmpty(adData.getAppMiitInfo().getAppName())) {
            String appName = adData.getAppMiitInfo().getAppName();
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1698116270776L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appName;
        }
        String title = adData.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270776L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        // Returns the SDK's getDesc value.
        String desc = adData.getDesc();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270776L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getCallToAction() {
        long startTime = System.currentTimeMillis();
        // Returns the SDK's getIconUrl value.
        String iconUrl = adData.getIconUrl();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270776L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // Fills the inherited keywords list on the first call only; later calls return the same
        // list instance, so callers that modify it change the cached result.
        if (this.keywords == null) {
            this.keywords = new ArrayList<>();
            List<String> imgList = ((NativeUnifiedADData)adData).getImgList();
            if(imgList != null && !imgList.isEmpty()) {
                keywords.addAll(imgList);
            }else{
                // With no image list, the single image URL is added even if it is null, so the
                // list always has at least one entry.
                keywords.add(adData.getImgUrl());
            }
        }
        List<String> keywords = this.keywords;
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270776L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return keywords;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        // Returns the decoded constant and reads nothing from adData.
        String description = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270776L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        // The result is the SDK's isAppAd flag.
        boolean appAd = adData.isAppAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270776L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appAd;
    }

    @Override
    public String getLogoUrl() {
        long startTime = System.currentTimeMillis();
        // Returns the ad's title, the same value getTitle falls back to.
        String title = adData.getTitle();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270776L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        // Returns a decoded constant rather than any URL from adData.
        String imageUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270776L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrl;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // Only pattern type 2 gets a view; for any other type the method returns null and
        // onBindViews binds no media.
        if(adData.getAdPatternType() == 2) {
            if(mediaView == null) {
                // Built with the application context from AdCoreContext and created once, then
                // reused by later calls and by onBindViews.
                mediaView = new MediaView(AdCoreContext.getContext());
            }
            MediaView mediaView = this.mediaView;
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed > 1698116270776L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return mediaView;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed > 1698116270776L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
