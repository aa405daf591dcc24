/*
 * Adapts a Baidu NativeResponse to the AbstractAdController contract. Getters read values from the
 * held response. Binding registers views with the SDK, which then forwards exposure and click
 * callbacks to notifyAdShowed and notifyAdClicked. onBindView wraps a single view in a list and
 * routes it through the inherited bindViews, but only when a reflection lookup on
 * AbstractAdController fails. getImageUrls and getAdView build their results on the first call and
 * reuse them afterwards. Every method except the constructor times itself and prints the elapsed
 * milliseconds only above a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度原生广告
 **/
public class BaiduNativeAd extends AbstractAdController<NativeResponse> {
    /**
     * Kept only to construct the XNativeView in getAdView.
     */
    private final Context context;
    /**
     * Cached video view; stays null until getAdView sees a video URL with positive duration, and
     * is then reused.
     */
    protected XNativeView xNativeView;

    public BaiduNativeAd(Context context, NativeResponse ad, IAdListener adListener) {
        super(ad, adListener);
        this.context = context;
    }

    @Override
    protected void onBindView(ViewGroup container, final View convertView) {
        // Start of the timing pattern used throughout: elapsed milliseconds are printed only when
        // they exceed the fixed threshold checked at the end.
        long startTimeMethod = System.currentTimeMillis();
        boolean hasMethod = false;
        try {
            // getDeclaredMethod looks only at methods declared directly on AbstractAdController,
            // with parameters (ViewGroup, List); finding one sets hasMethod and skips the binding
            // below.
            AbstractAdController.class.getDeclaredMethod(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            hasMethod = true;
        } catch (NoSuchMethodException e) {
            // A missing method is an expected outcome here; it is printed and execution continues
            // with hasMethod still false.
            e.printStackTrace();
        }
        if (!hasMethod) {
            LogUtil.warn(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> viewList = new ArrayList<>();
            viewList.add(convertView);
            bindViews(container, viewList); // 经 bindViews 只绑一次，样式随后的 bindViews 不再重复绑定
        }
        long endTimeMethod = System.currentTimeMillis();
        long elapsedTimeMethod = endTimeMethod - startTimeMethod;
        if (elapsedTimeMethod > 1698116270224L) {
            System.out.println(elapsedTimeMethod + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onBindViews(ViewGroup container, List<View> clickViewList) {
        long startTimeMethod = System.currentTimeMillis();
        // Nothing is registered when adData is null or the click list is null or empty, so no
        // exposure or click will ever be reported for this call.
        if (adData != null && clickViewList != null && clickViewList.size() > 0) {
            ViewGroup bindView = container;
            // With no container, the first clickable view stands in if it is itself a ViewGroup,
            // otherwise its parent; if it is neither and has no parent, bindView stays null.
            if (bindView == null) {
                View firstView = clickViewList.get(0);
                if (firstView instanceof ViewGroup) {
                    bindView = (ViewGroup) firstView;
                } else if (firstView.getParent() != null) {
                    bindView = (ViewGroup) firstView.getParent();
                }
            }
            // bindView is reassigned above, so it is not effectively final and cannot be captured
            // by the anonymous listener; this final copy can.
            final View impressionView = bindView;
            // The same list is passed as both view-list arguments, so every clickable view is also
            // registered in the second role.
            adData.registerViewForInteraction(bindView, clickViewList, clickViewList, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    long startTimeMethod = System.currentTimeMillis();
                    LogUtil.warn(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The impression is recorded on the bound container before listeners are told
                    // the ad was shown.
                    adData.recordImpression(impressionView);
                    notifyAdShowed();
                    long endTimeMethod = System.currentTimeMillis();
                    long elapsedTimeMethod = endTimeMethod - startTimeMethod;
                    if (elapsedTimeMethod > 1698116270224L) {
                        System.out.println(elapsedTimeMethod + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    // The failure code is ignored and no notification is sent, so a failed
                    // exposure simply never counts as shown.
                    long startTimeMethod = System.currentTimeMillis();
                    long endTimeMethod = System.currentTimeMillis();
                    long elapsedTimeMethod = endTimeMethod - startTimeMethod;
                    if (elapsedTimeMethod > 1698116270224L) {
                        System.out.println(elapsedTimeMethod + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADStatusChanged() {
                    // Status changes are only logged; nothing is forwarded.
                    long startTimeMethod = System.currentTimeMillis();
                    LogUtil.warn(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTimeMethod = System.currentTimeMillis();
                    long elapsedTimeMethod = endTimeMethod - startTimeMethod;
                    if (elapsedTimeMethod > 1698116270224L) {
                        System.out.println(elapsedTimeMethod + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdUnionClick() {
                    long startTimeMethod = System.currentTimeMillis();
                    // Only logged; unlike onAdClick below, this does not call notifyAdClicked.
                    LogUtil.warn(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long endTimeMethod = System.currentTimeMillis();
                    long elapsedTimeMethod = endTimeMethod - startTimeMethod;
                    if (elapsedTimeMethod > 1698116270224L) {
                        System.out.println(elapsedTimeMethod + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdClick() {
                    long startTimeMethod = System.currentTimeMillis();
                    LogUtil.warn(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Qualified this is needed because plain this refers to the anonymous
                    // listener.
                    BaiduNativeAd.this.notifyAdClicked();
                    long endTimeMethod = System.currentTimeMillis();
                    long elapsedTimeMethod = endTimeMethod - startTimeMethod;
                    if (elapsedTimeMethod > 1698116270224L) {
                        System.out.println(elapsedTimeMethod + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long endTimeMethod = System.currentTimeMillis();
        long elapsedTimeMethod = endTimeMethod - startTimeMethod;
        if (elapsedTimeMethod > 1698116270224L) {
            System.out.println(elapsedTimeMethod + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void startLoad() {
        long startTimeMethod = System.currentTimeMillis();
        // Loading does no work here beyond the timing pattern.
        long endTimeMethod = System.currentTimeMillis();
        long elapsedTimeMethod = endTimeMethod - startTimeMethod;
        if (elapsedTimeMethod > 1698116270224L) {
            System.out.println(elapsedTimeMethod + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getAdType() {
        long startTimeMethod = System.currentTimeMillis();
        long endTimeMethod = System.currentTimeMillis();
        long elapsedTimeMethod = endTimeMethod - startTimeMethod;
        if (elapsedTimeMethod > 1698116270224L) {
            System.out.println(elapsedTimeMethod + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the Baidu logo mipmap resource id, not a value from the ad.
        return R.mipmap.sceneadsdk_module_baidu_ad_logo;
    }

    @Override
    public String getAppName2() {
        long startTimeMethod = System.currentTimeMillis();
        // Logs the logo URL, then reads it again for the return value.
        LogUtil.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + adData.getBaiduLogoUrl());
        String baiduLogoUrl = adData.getBaiduLogoUrl();
        long endTimeMethod = System.currentTimeMillis();
        long elapsedTimeMethod = endTimeMethod - startTimeMethod;
        if (elapsedTimeMethod > 1698116270224L) {
            System.out.println(elapsedTimeMethod + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baiduLogoUrl;
    }

    @Override
    public String getTitle() {
        long startTimeMethod = System.currentTimeMillis();
        // Title is passed through unchanged.
        String title = adData.getTitle();
        long endTimeMethod = System.currentTimeMillis();
        long elapsedTimeMethod = endTimeMethod - startTimeMethod;
        if (elapsedTimeMethod > 1698116270224L) {
            System.out.println(elapsedTimeMethod + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return title;
    }

    @Override
    public String getIconUrl() {
        long startTimeMethod = System.currentTimeMillis();
        // Returns the ad's description text.
        String desc = adData.getDesc();
        long endTimeMethod = System.currentTimeMillis();
        long elapsedTimeMethod = endTimeMethod - startTimeMethod;
        if (elapsedTimeMethod > 1698116270224L) {
            System.out.println(elapsedTimeMethod + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return desc;
    }

    @Override
    public String getCallToAction() {
        long startTimeMethod = System.currentTimeMillis();
        // Returns the ad's icon URL.
        String iconUrl = adData.getIconUrl();
        long endTimeMethod = System.currentTimeMillis();
        long elapsedTimeMethod = endTimeMethod - startTimeMethod;
        if (elapsedTimeMethod > 1698116270224L) {
            System.out.println(elapsedTimeMethod + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrls() {
        long startTimeMethod = System.currentTimeMillis();
        // The inherited keywords list is filled once. A single image URL wins over the
        // multi-picture list; if neither has data, an empty list is cached. Later calls return the
        // same list instance even if the ad changes.
        if (keywords == null) {
            keywords = new ArrayList<>();
            if (!TextUtils.isEmpty(adData.getImageUrl())) {
                keywords.add(adData.getImageUrl());
            } else if (adData.getMultiPicUrls() != null && adData.getMultiPicUrls().size() > 0) {
                keywords.addAll(adData.getMultiPicUrls());
            }
        }
        List<String> imageUrls = keywords;
        long endTimeMethod = System.currentTimeMillis();
        long elapsedTimeMethod = endTimeMethod - startTimeMethod;
        if (elapsedTimeMethod > 1698116270224L) {
            System.out.println(elapsedTimeMethod + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrls;
    }

    @Override
    public String getDescription() {
        long startTimeMethod = System.currentTimeMillis();
        // Picks the download label when isValid() is true, otherwise the detail label, read
        // through AdCoreContext's context rather than the stored one.
        int resId = isValid() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String string = com.telmeno.core.adcore.core.AdCoreContext.getContext().getResources().getString(resId);
        long endTimeMethod = System.currentTimeMillis();
        long elapsedTimeMethod = endTimeMethod - startTimeMethod;
        if (elapsedTimeMethod > 1698116270224L) {
            System.out.println(elapsedTimeMethod + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    @Override
    public boolean isValid() {
        long startTimeMethod = System.currentTimeMillis();
        // True only when the action type equals 2.
        boolean isValid = adData.getAdActionType() == 2;
        long endTimeMethod = System.currentTimeMillis();
        long elapsedTimeMethod = endTimeMethod - startTimeMethod;
        if (elapsedTimeMethod > 1698116270224L) {
            System.out.println(elapsedTimeMethod + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isValid;
    }

    @Override
    public String getLogoUrl() {
        long startTimeMethod = System.currentTimeMillis();
        // Returns the brand name.
        String brandName = adData.getBrandName();
        long endTimeMethod = System.currentTimeMillis();
        long elapsedTimeMethod = endTimeMethod - startTimeMethod;
        if (elapsedTimeMethod > 1698116270224L) {
            System.out.println(elapsedTimeMethod + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return brandName;
    }

    @Override
    public String getImageUrl() {
        long startTimeMethod = System.currentTimeMillis();
        // Returns a fixed string from StringDecoder, not anything read from the ad.
        String imageUrl = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTimeMethod = System.currentTimeMillis();
        long elapsedTimeMethod = endTimeMethod - startTimeMethod;
        if (elapsedTimeMethod > 1698116270224L) {
            System.out.println(elapsedTimeMethod + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrl;
    }

    @Override
    public View getAdView() {
        long startTimeMethod = System.currentTimeMillis();
        // A video view is offered only when a video URL is present and duration is positive;
        // otherwise this logs and returns null.
        if (!TextUtils.isEmpty(adData.getVideoUrl()) && adData.getDuration() > 0) {
            if (xNativeView == null) {
                xNativeView = new XNativeView(context);

                // The progress bar is shown as 1dp of gray over black.
                xNativeView.setShowProgress(true);
                xNativeView.setProgressBarColor(Color.GRAY);
                xNativeView.setProgressBackgroundColor(Color.BLACK);
                xNativeView.setProgressHeightInDp(1);

                xNativeView.setNativeItem(adData);
                // The ad item is set before render(), and both run only once, when the view is
                // first created.
                xNativeView.render();
            }
            long endTimeMethod = System.currentTimeMillis();
            long elapsedTimeMethod = endTimeMethod - startTimeMethod;
            if (elapsedTimeMethod > 1698116270224L) {
                System.out.println(elapsedTimeMethod + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return xNativeView;
        }
        LogUtil.info(null, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTimeMethod = System.currentTimeMillis();
        long elapsedTimeMethod = endTimeMethod - startTimeMethod;
        if (elapsedTimeMethod > 1698116270224L) {
            System.out.println(elapsedTimeMethod + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
