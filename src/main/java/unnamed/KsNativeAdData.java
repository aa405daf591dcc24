/*
 * Wraps a KsNativeAd for AbstractAdController. onBindViews registers the given views with the SDK,
 * and the SDK's show and click callbacks go to notifyAdShowed and notifyAdClicked. The media view
 * is built on first request and reused afterwards. Image URLs are read from the SDK once and
 * cached in the inherited keywords list. startLoad is empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.telmeno.core.adcore.ad.view.media.MediaViewLayout;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手自渲染（原生）广告：给展示取素材，绑定视图后由 SDK 报告曝光与点击。
 * 取值方法的名字照本项目基类的用法：getCallToAction 是图标，getIconUrl 是描述，getDescription 是按钮文字，
 * isValid 是否下载类广告，getLogoUrl 是广告来源。
 */
public class KsNativeAdData extends AbstractAdController<KsNativeAd> {

    /**
     * Created on the first getAdView call and returned unchanged after that.
     */
    private MediaViewLayout mediaViewLayout;

    public KsNativeAdData(KsNativeAd ad, IAdListener adListener) {
        super(ad, adListener);
    }

    @Override
    protected void onBindViews(ViewGroup container, List<View> clickableViews) {
        // Both SDK callbacks ignore their view and ad arguments and only notify the base
        // controller.
        adData.registerViewForInteraction(container, clickableViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                notifyAdClicked();
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                notifyAdShowed();
            }
        });
    }

    @Override
    public void startLoad() {
    }

    @Override
    public boolean isValid() {
        // 交互类型 1 为下载类
        return adData.getInteractionType() == 1;
    }

    /** 素材区：视频素材放 SDK 的视频视图，图片素材放第一张图 */
    @Override
    public View getAdView() {
        // Built only once, so the media view is added to its container a single time however often
        // getAdView is called.
        if (mediaViewLayout == null) {
            Context context = AdCoreContext.getContext();
            mediaViewLayout = new MediaViewLayout(context);
            View media = null;
            // 素材类型 1 为视频
            if (adData.getMaterialType() == 1) {
                // Sound is turned off; if no video view comes back, the image branch below takes
                // over.
                media = adData.getVideoView(context, new KsAdVideoPlayConfig.Builder().videoSoundEnable(false).build());
            }
            // Covers both non-video material and a video ad that gave no view.
            if (media == null) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String url = getImageUrl();
                // With no image URL the ImageView stays empty and Glide is not called.
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(context).load(url).into(imageView);
                }
                media = imageView;
            }
            // The media fills the container's width and takes its own height.
            mediaViewLayout.getMediaContainer().addView(media, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return mediaViewLayout;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public List<String> getImageUrls() {
        // Filled only once. An ad with no image list caches an empty list, so later calls skip the
        // SDK and getImageUrl returns null.
        if (keywords == null) {
            keywords = new ArrayList<>();
            List<KsImage> images = adData.getImageList();
            if (images != null) {
                for (KsImage image : images) {
                    keywords.add(image.getImageUrl());
                }
            }
        }
        return keywords;
    }

    @Override
    public String getImageUrl() {
        List<String> urls = getImageUrls();
        return urls.isEmpty() ? null : urls.get(0);
    }

    @Override
    public String getTitle() {
        // Uses the app name, falling back to the product name when the app name is null or empty.
        return TextUtils.isEmpty(adData.getAppName()) ? adData.getProductName() : adData.getAppName();
    }

    @Override
    public String getDescription() {
        return adData.getActionDescription();
    }

    @Override
    public String getIconUrl() {
        return adData.getAdDescription();
    }

    @Override
    public String getLogoUrl() {
        return adData.getAdSource();
    }

    @Override
    public String getCallToAction() {
        return adData.getAppIconUrl();
    }
}
