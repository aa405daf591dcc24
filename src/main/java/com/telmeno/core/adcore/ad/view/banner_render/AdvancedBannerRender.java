/*
 * Fills a container with an ad's main visual. When the controller supplies a ready view, that view
 * is moved into the container; otherwise an ImageView is added and the first usable image URL is
 * loaded into it asynchronously. Optional corner radii clip the container through an outline
 * provider. With adjustHeight on, the child wraps its content, and the image keeps its aspect
 * ratio through adjustViewBounds. Subclasses can change how a loaded bitmap is shown by overriding
 * tryAndShow.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Outline;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import unnamed.AbstractAdController;
import unnamed.ImageLoaderHelper;
import unnamed.ViewUtils;

/**
 * 主图区的渲染：平台给了广告视图（视频、媒体容器）就放它，否则加载主图；可带圆角、可按图片比例定高
 */
public class AdvancedBannerRender extends BaseBannerRender {
    /** 图片拉伸铺满主图区 */
    public static final int IMAGE_STYLE_FIT_XY = 0;
    /** 等比裁剪铺满 */
    public static final int IMAGE_STYLE_CENTER_CROP = 1;
    /** 等比完整显示 */
    public static final int IMAGE_STYLE_FIT_CENTER = 2;

    protected final ViewGroup bannerContainer;
    /**
     * When true, children wrap their height instead of matching the container.
     */
    private final boolean adjustHeight;
    private int imageStyle = IMAGE_STYLE_FIT_XY;

    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this(bannerContainer, false);
    }

    /**
     * @param adjustHeight 主图区高度按图片宽高比定
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, boolean adjustHeight) {
        this.bannerContainer = bannerContainer;
        this.adjustHeight = adjustHeight;
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, int corner) {
        this(bannerContainer, corner, corner, corner, corner);
    }

    /**
     * 四角圆角（px）：左上、右上、右下、左下
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, int leftTop, int rightTop, int rightBottom, int leftBottom) {
        this(bannerContainer, false);
        // The outline is installed only when at least one corner is above 0; clipToOutline is what
        // actually clips the children.
        if (bannerContainer != null && Math.max(Math.max(leftTop, rightTop), Math.max(rightBottom, leftBottom)) > 0) {
            bannerContainer.setOutlineProvider(new CornerOutline(leftTop, rightTop, rightBottom, leftBottom));
            bannerContainer.setClipToOutline(true);
        }
    }

    public void setImageStyle(int imageStyle) {
        this.imageStyle = imageStyle;
    }

    @Override
    public void render(AbstractAdController<?> ad) {
        if (bannerContainer == null || ad == null) {
            return;
        }
        // Anything from an earlier render is cleared first, so one render can be reused for
        // another ad.
        bannerContainer.removeAllViews();
        int height = adjustHeight ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        View adView = ad.getAdView();
        if (adView != null) {
            // A view can have only one parent, so the ad view is detached before it is added here.
            ViewUtils.removeFromParent(adView);
            bannerContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return;
        }
        String url = getImageUrl(ad);
        // With no URL, the container is left empty.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final ImageView bannerView = new ImageView(bannerContainer.getContext());
        bannerView.setScaleType(getScaleType());
        // adjustViewBounds together with WRAP_CONTENT lets the height follow the image's aspect
        // ratio.
        bannerView.setAdjustViewBounds(adjustHeight);
        bannerContainer.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        ImageLoader.getInstance().loadImage(url, ImageLoaderHelper.getDisplayOptions(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A null bitmap is ignored, and the blank ImageView stays in place.
                if (loadedImage != null) {
                    tryAndShow(loadedImage, bannerView);
                }
            }
        });
    }

    /** 主图加载好了，放进主图 */
    protected void tryAndShow(Bitmap bitmap, ImageView bannerView) {
        // Subclasses override this to process the bitmap before showing it.
        bannerView.setImageBitmap(bitmap);
    }

    private ImageView.ScaleType getScaleType() {
        switch (imageStyle) {
            case IMAGE_STYLE_CENTER_CROP:
                return ImageView.ScaleType.CENTER_CROP;
            case IMAGE_STYLE_FIT_CENTER:
                return ImageView.ScaleType.FIT_CENTER;
            default:
                // Any unknown style falls back to stretching the image.
                return ImageView.ScaleType.FIT_XY;
        }
    }

    /** 按圆角裁主图区；只有上边或下边圆角时把另一边的圆角移出视图外 */
    private static class CornerOutline extends ViewOutlineProvider {
        private final int leftTop, rightTop, rightBottom, leftBottom;

        CornerOutline(int leftTop, int rightTop, int rightBottom, int leftBottom) {
            this.leftTop = leftTop;
            this.rightTop = rightTop;
            this.rightBottom = rightBottom;
            this.leftBottom = leftBottom;
        }

        @Override
        public void getOutline(View view, Outline outline) {
            int w = view.getWidth();
            int h = view.getHeight();
            // Each edge uses the larger of its two corner radii, because Outline allows only one
            // radius.
            int top = Math.max(leftTop, rightTop);
            int bottom = Math.max(leftBottom, rightBottom);
            if (bottom == 0) {
                // With only top corners, the rect extends below the view. For example, top 20 and
                // h 200 give a rect from 0 to 220 with radius 20; the bottom corners fall outside
                // the view, so only the top looks rounded.
                outline.setRoundRect(0, 0, w, h + top, top);
            } else if (top == 0) {
                // The same idea, mirrored: the rect starts above the view, so only the bottom
                // corners show as rounded.
                outline.setRoundRect(0, -bottom, w, h, bottom);
            } else {
                // When both edges are rounded, all four corners use the larger radius.
                outline.setRoundRect(0, 0, w, h, Math.max(top, bottom));
            }
        }
    }
}
