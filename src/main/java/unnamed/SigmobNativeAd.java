/*
 * Wraps Sigmob native ad data as an ad controller. setupMediaView builds a centered
 * MediaViewLayout and, based on the ad's pattern type, either adds a single ImageView or marks the
 * ad as video. onBindViews then registers the container and clickable views with the SDK,
 * forwarding exposure and click through the base class's notify methods and show errors to the
 * listener. It also binds whichever image or media view setupMediaView prepared. The layout is
 * returned by getAdView. setupMediaView therefore has to run before onBindViews and getAdView;
 * otherwise nothing extra is bound and the view is null.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.sigmobcore.R;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.NativeADEventListener;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.ArrayList;
import java.util.List;

public class SigmobNativeAd extends AbstractAdController<WindNativeAdData> {

    /**
     * Set by setupMediaView: true only for pattern type 1, which tells onBindViews to bind the
     * media container for video.
     */
    private boolean videoBound = false;
    private MediaViewLayout mediaViewLayout;
    /**
     * Holds the single ImageView created for pattern types 2 and 3; it stays null otherwise, and
     * onBindViews then skips image binding.
     */
    private List<ImageView> imageViews;
    public SigmobNativeAd( WindNativeAdData adData, IAdListener adListener) {
        super( adData,  adListener);
    }

    /**
     * The same clickableViews list is passed twice to the SDK bind call, with null in the fourth
     * argument; the anonymous listener reaches this instance's adListener and notify methods.
     */
    @Override
    protected void onBindViews(ViewGroup viewGroup, List<View> clickableViews) {
        long startTime = System.currentTimeMillis();

        adData.bindViewForInteraction(viewGroup, clickableViews, clickableViews, null, new NativeADEventListener() {
            @Override
            public void onAdExposed() {
                // Each callback times its own body with System.currentTimeMillis and prints only
                // when the difference exceeds the fixed threshold; the notify call is the only
                // other work done here.
                long startTime = System.currentTimeMillis();
                SigmobNativeAd.this.notifyAdShowed();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1698116270162L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdClicked() {
                long startTime = System.currentTimeMillis();
                SigmobNativeAd.this.notifyAdClicked();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1698116270162L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdDetailShow() {
                // Detail show and dismiss events run only the timing check; nothing is forwarded.
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1698116270162L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdDetailDismiss() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1698116270162L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onAdError(WindAdError windAdError) {
                long startTime = System.currentTimeMillis();
                // A listener implementing IAdListener2 gets the SDK error code and message wrapped
                // in ErrorInfo, a plain IAdListener gets the no-argument failure call, and a null
                // listener gets nothing.
                if (adListener != null) {
                    if (adListener instanceof IAdListener2) {
                        ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(windAdError.getErrorCode(), windAdError.getMessage()));
                    } else {
                        adListener.onAdShowFailed();
                    }
                }
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1698116270162L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        // Non-null only after setupMediaView ran for pattern type 2 or 3; the list is bound with a
        // fixed second argument of 0.
        if(imageViews != null){
            adData.bindImageViews(imageViews, 0);
        }
        // setupMediaView assigns mediaViewLayout before it can set videoBound, so the layout here
        // is non-null whenever this flag is true.
        if(videoBound){
            // The video callbacks below run only the timing check, so no video event reaches
            // adListener.
            adData.bindMediaView(mediaViewLayout.getMediaContainer(), new WindNativeAdData.NativeADMediaListener() {
                @Override
                public void onVideoLoad() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > 1698116270162L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                @Override
                public void onVideoError(WindAdError windAdError) {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > 1698116270162L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                @Override
                public void onVideoStart() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > 1698116270162L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                @Override
                public void onVideoPause() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > 1698116270162L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                @Override
                public void onVideoResume() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > 1698116270162L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }

                @Override
                public void onVideoCompleted() {
                    long startTime = System.currentTimeMillis();
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > 1698116270162L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                }
            });
        }
        // This outer timing covers the whole binding, including the interaction, image and media
        // bind calls.
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270162L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Each call replaces mediaViewLayout with a new layout built for the given activity, so it
     * must come before onBindViews and getAdView.
     */
    void setupMediaView(Activity activity) {
        long startTime = System.currentTimeMillis();

        mediaViewLayout = new MediaViewLayout(activity);
        // The layout takes full width, wraps its content height, and is centered when its parent
        // is a FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mediaViewLayout.setLayoutParams(layoutParams);
        // Pattern types other than 1, 2 and 3 match no case, so videoBound and imageViews keep
        // their earlier values; on a first call, that means onBindViews binds neither.
        int patternType  =  adData.getAdPatternType();
        switch (patternType) {
            // image patterns: show the ad through a single bound ImageView
            case 3:
            case 2:
                ImageView imageView = new ImageView(activity);
                imageViews = new ArrayList<>();
                imageViews.add(imageView);
                // The image fills the container's width and wraps its height.
                mediaViewLayout.getMediaContainer().addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Resets a true value left by an earlier call for a video ad, so onBindViews does
                // not also bind the media view.
                videoBound = false;
                LogUtil.debug(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                break;
            // video pattern: the media view is bound later in onBindViews
            case 1:
                videoBound = true;
                LogUtil.debug(null,StringDecoder.decode(new byte[]{},new byte[]{}));
                break;
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270162L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void startLoad() {
        long startTime = System.currentTimeMillis();
        if(adData != null){
            // Any exception thrown by destroy is caught and ignored, so this method does not throw
            // on a failed destroy.
            try{
                adData.destroy();
            }catch (Exception e){
            }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270162L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public int getAdType() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270162L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return R.drawable.sceneadsdk_module_sigmob_ad_tag;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270162L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adData.getTitle();

    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270162L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adData.getDesc();
    }

    @Override
    public String getCallToAction() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270162L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adData.getIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270162L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Callers receive null here, not an empty list, so they must null-check before iterating.
        return null;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270162L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adData.getCTAText();
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270162L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return false;
    }

    @Override
    public String getLogoUrl() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270162L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adData.getTitle();
    }

    @Override
    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270162L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return StringDecoder.decode(new byte[]{},new byte[]{});
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270162L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Null until setupMediaView has run; afterwards, this is the layout whose media container
        // holds the image or video.
        return mediaViewLayout;
    }
}
