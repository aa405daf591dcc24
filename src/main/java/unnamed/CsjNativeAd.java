/*
 * Wraps a TTNativeAd for AbstractAdController, exposing its title, texts, images, icon, source and
 * view through the base class's getters. onBindView uses reflection to check whether the base
 * class itself declares a method of a given name taking a ViewGroup and a List. Only when it does
 * not does onBindView bind the single clickable view itself through bindViews. When onBindViews
 * runs, it registers the views with the SDK and turns the SDK's click and show callbacks into
 * notifyAdClicked and notifyAdShowed. Each method times itself and prints only past a fixed
 * threshold.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.csjcore.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CsjNativeAd extends AbstractAdController<TTNativeAd> {
    /**
     * This is kept only to build the AdDownloadListener that onBindViews attaches before
     * registration.
     */
    private AdLoader adLoader;
    public CsjNativeAd(TTNativeAd ad, IAdListener adListener, AdLoader adLoader) {
        super(ad, adListener);
        this.adLoader = adLoader;
    }

    @Override
    public void onBindView(ViewGroup container, View clickableView) {
        long startTime = System.currentTimeMillis();
        boolean hasInaccessibleCallMethod = false;
        try {
            // getDeclaredMethod finds only methods declared directly on AbstractAdController, not
            // inherited ones, and throws NoSuchMethodException when there is no match.
            AbstractAdController.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            // When the method exists, onBindView does nothing more than the timing check.
            hasInaccessibleCallMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            hasInaccessibleCallMethod = false;
        }
        if (!hasInaccessibleCallMethod) {
            LogUtil.warn(null, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // The fallback wraps the one clickable view in a new list so it fits the list-based
            // bindViews.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(clickableView);
            bindViews(container, clickViews); // Bound once through bindViews; the style's later bindViews does not bind again
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        // As in every method here, the print happens only when elapsed milliseconds exceed this
        // constant.
        if (elapsed > 1698116270692l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBindViews(ViewGroup container, List<View> clickViews) {
        long startTime = System.currentTimeMillis();
        // Nothing is registered when the ad data is null or the click list is null or empty, but
        // the timing still runs.
        if (adData != null && clickViews != null && clickViews.size() > 0) {
            // With no container, the first click view is used if it is a ViewGroup, otherwise its
            // parent, otherwise null. For example, a Button inside a FrameLayout gives the
            // FrameLayout.
            if (container == null) {
                View firstView = clickViews.get(0);
                if (firstView instanceof ViewGroup) {
                    container = (ViewGroup) firstView;
                } else if (firstView.getParent() != null) {
                    container = (ViewGroup) firstView.getParent();
                } else {
                    container = null;
                }
            }
            // The creative and click lists are separate copies, so the SDK gets two list objects
            // that share nothing with each other or with the caller's list.
            ArrayList<View> creative = new ArrayList<>(clickViews);
            ArrayList<View> click = new ArrayList<>(clickViews);
            // The download listener is set before registerViewForInteraction, so it is in place by
            // the time the views become interactive.
            adData.setDownloadListener(new AdDownloadListener(adLoader));
            adData.registerViewForInteraction(container, creative, click, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    long startTime = System.currentTimeMillis();
                    // Both a plain click and a creative click end in notifyAdClicked, so the base
                    // class cannot tell them apart.
                    notifyAdClicked();
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > 1698116270692l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    long startTime = System.currentTimeMillis();
                    notifyAdClicked();
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > 1698116270692l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    long startTime = System.currentTimeMillis();
                    // The SDK's show callback is the only place notifyAdShowed is called in this
                    // class.
                    notifyAdShowed();
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > 1698116270692l) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270692l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startLoad() {
        long startTime = System.currentTimeMillis();
        try{
            // This destroys the wrapped ad instead of loading. Any exception, including one from
            // null ad data, is ignored, so repeated calls do not throw.
            adData.destroy();
        }catch (Exception e){
            // ignore
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270692l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdType() {
        long startTime = System.currentTimeMillis();
        // The result is a drawable resource id for this module's ad tag, not a value read from the
        // ad.
        int adTagRes = R.drawable.sceneadsdk_module_csj_ad_tag;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270692l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adTagRes;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = adData.getTitle();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270692l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        // This returns the ad's description text from the SDK.
        String description = adData.getDescription();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270692l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public String getCallToAction() {
        long startTime = System.currentTimeMillis();
        // The result is the icon's image URL, or null when the SDK reports no icon.
        TTImage image = adData.getIcon();
        if (image != null) {
            String imageUrl = image.getImageUrl();
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1698116270692l) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imageUrl;
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270692l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // The inherited keywords list is filled only on the first call, and later calls return
        // that same list. A null image list caches an empty list, so the SDK is not asked again.
        if (keywords == null) {
            keywords = new ArrayList<>();
            List<TTImage> images = adData.getImageList();
            if (images != null) {
                for (TTImage img : images) {
                    // Each image's URL is added as returned, with no check for null.
                    keywords.add(img.getImageUrl());
                }
            }
        }
        List<String> imageUrls = keywords;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270693l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String description = adData.getButtonText();
        // A null or empty button text is replaced by a fixed fallback string, so callers never
        // receive an empty result.
        if (TextUtils.isEmpty(description)) {
            description = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270693l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }

    @Override
    public boolean isValid() {
        long startTime = System.currentTimeMillis();
        // This is true only when the SDK's interaction type equals 4; every other value gives
        // false.
        boolean isDownloadType = adData.getInteractionType() == 4;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270693l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isDownloadType;
    }

    @Override
    public String getLogoUrl() {
        long startTime = System.currentTimeMillis();
        // This returns the SDK's source string unchanged.
        String source = adData.getSource();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270693l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return source;
    }

    @Override
    public String getImageUrl() {
        long startTime = System.currentTimeMillis();
        // The value is a fixed string from StringDecoder, the same for every ad and not read from
        // adData.
        String value = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270693l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        // The view comes straight from the SDK, and this class does not inflate anything.
        View adView = adData.getAdView();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270693l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }

    @Override
    public String getPermissionsUrl() {
        long startTime = System.currentTimeMillis();
        String permissionUrl;
        // The URL is read in two steps: a JSONObject under one key of the media extra map, then a
        // string under a second key inside it. A null map gives an empty string.
        Map<String, Object> extras = ((TTNativeAd)adData).getMediaExtraInfo();
        if(extras != null){
            try{
                // A missing entry makes obj null, and an entry that is not a JSONObject fails the
                // cast. Both exceptions are caught below and give an empty string.
                JSONObject obj = (JSONObject) extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String url = obj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A missing inner key also yields an empty string, via optString.
                permissionUrl = url;
            } catch (Exception e) {
                permissionUrl = "";
            }
        } else {
            permissionUrl = "";
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1698116270693l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return permissionUrl;
    }
}
