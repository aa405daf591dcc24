/*
 * Renders an interaction-style ad from the ssdk_interction_style_1 layout, mapping each slot to a
 * child of mAdContainer by id and returning null for the icon and banner image. Its nested
 * BannerRender receives the big-image group and the small-image LinearLayout when initBannerRender
 * runs. On each render call it picks one of the two by the ad's image count. More than one URL
 * fills up to three thumbnails in the row; otherwise an AdvancedBannerRender draws a single large
 * image. Every method also times itself and prints the elapsed milliseconds when they pass a fixed
 * threshold.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.telmeno.core.adcore.ad.view.banner_render.BaseBannerRender;

import java.util.List;

import unnamed.AbstractAdController;
import unnamed.DensityUtils;
import unnamed.ImageLoaderHelper;
import unnamed.ViewUtils;

public class InteractionStyle1 extends BaseInteractionRender {

    /**
     * Upper bound on thumbnails added by renderSmallImgLayout: with five URLs only the first three
     * are shown, and with two URLs both are.
     */
    private static final int MAX_SMALL_IMG_COUNT = 3;

    public InteractionStyle1(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    protected void initBannerRender() {
        long startTime = System.currentTimeMillis();
        // The small-image row is looked up by id and cast to LinearLayout, so the cast throws
        // ClassCastException if that id names another view type. A missing id passes null, which
        // renderSmallImgLayout treats as nothing to draw.
        setBannerRender(new BannerRender(getBannerContainer(),(LinearLayout) mAdContainer.findViewById(R.id.naive_interction_little_img_container)));
        long endTime = System.currentTimeMillis();
        if((endTime-startTime)>1698116270446L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getCountdownTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.native_interction_countdown_text);
        long endTime = System.currentTimeMillis();
        if((endTime-startTime)>1698116270446L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseBtn() {
        long startTime = System.currentTimeMillis();
        View view = mAdContainer.findViewById(R.id.naive_interction_ad_close_btn);
        long endTime = System.currentTimeMillis();
        if((endTime-startTime)>1698116270446L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // The big-image slot is a ViewGroup rather than an ImageView, because renderBigImgLayout
        // hands it to an AdvancedBannerRender.
        ViewGroup viewGroup = mAdContainer.findViewById(R.id.naive_interction_bigimg_iv);
        long endTime = System.currentTimeMillis();
        if((endTime-startTime)>1698116270446L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public ImageView getIconIV() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if((endTime-startTime)>1698116270446L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This style has no icon view, so callers must accept null here.
        return null;
    }

    @Override
    public TextView getAdTitleTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.naive_interction_title_tv);
        long endTime = System.currentTimeMillis();
        if((endTime-startTime)>1698116270446L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getAdTagIV() {
        long startTime = System.currentTimeMillis();
        ImageView imageView = (ImageView) mAdContainer.findViewById(R.id.native_interction_ad_tag);
        long endTime = System.currentTimeMillis();
        if((endTime-startTime)>1698116270446L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public TextView getBtnTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.naive_interction_ad_click_btn);
        long endTime = System.currentTimeMillis();
        if((endTime-startTime)>1698116270446L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public TextView getDesTV() {
        long startTime = System.currentTimeMillis();
        TextView textView = (TextView) mAdContainer.findViewById(R.id.naive_interction_subTitle_tv);
        long endTime = System.currentTimeMillis();
        if((endTime-startTime)>1698116270446L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getClickView() {
        long startTime = System.currentTimeMillis();
        // The click target is a different view from the button returned by getBtnTV, so the
        // clickable area and the button can differ.
        View view = mAdContainer.findViewById(R.id.interction_title_img);
        long endTime = System.currentTimeMillis();
        if((endTime-startTime)>1698116270446L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getBannerIV() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if((endTime-startTime)>1698116270446L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if((endTime-startTime)>1698116270446L){
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
         // Every id looked up by the getters in this class must exist in this layout.
         return R.layout.ssdk_interction_style_1;
     }

    /**
     * Banner render that holds both image groups from construction and decides per ad which one to
     * fill.
     */
    private static class BannerRender extends BaseBannerRender {
        private ViewGroup simpleBannerContainer;
        private LinearLayout multBannerContainer;
        /**
         * The display options are fetched once per BannerRender and reused for every thumbnail
         * request.
         */
        private DisplayImageOptions mImageLoaderOpt = ImageLoaderHelper.getDisplayOptions();

        public BannerRender(ViewGroup bannerContainer, LinearLayout smallContainer) {
            this.simpleBannerContainer = bannerContainer;
            this.multBannerContainer = smallContainer;
        }

        @Override
        public void render(AbstractAdController<?> ad) {
            long startTime = System.currentTimeMillis();
            // A null ad draws nothing and leaves both groups as they were.
            if(ad != null) {
                List<String> imageUrls = ad.getImageUrls();
                // Two or more URLs choose the thumbnail row. A null list, an empty list or a
                // single URL falls back to the big image; for example, a list of one URL goes to
                // renderBigImgLayout.
                if(imageUrls != null && imageUrls.size() > 1) {
                    renderSmallImgLayout(ad);
                } else {
                    renderBigImgLayout(ad);
                }
            }
            long endTime = System.currentTimeMillis();
            if((endTime-startTime)>1698116270446L){
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void renderBigImgLayout(AbstractAdController<?> ad) {
            long startTime = System.currentTimeMillis();
            // A new AdvancedBannerRender is created on every call, and image style 1 is set on it
            // before render is called.
            AdvancedBannerRender bigImgRender = new AdvancedBannerRender(simpleBannerContainer);
            bigImgRender.setImageStyle(1);
            bigImgRender.render(ad);
            // The big-image group is made visible only after its content has been rendered.
            ViewUtils.show(simpleBannerContainer);
            long endTime = System.currentTimeMillis();
            if((endTime-startTime)>1698116270446L){
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void renderSmallImgLayout(AbstractAdController<?> ad) {
            long startTime = System.currentTimeMillis();
            // Without a row found at construction, the method returns early and draws no
            // thumbnails.
            if(multBannerContainer == null) {
                long endTime = System.currentTimeMillis();
                if((endTime-startTime)>1698116270446L){
                    System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }

            // Clearing earlier thumbnails keeps repeated render calls from stacking images in the
            // row.
            multBannerContainer.removeAllViews();
            List<String> imageUrls = ad.getImageUrls();
            // count is capped at MAX_SMALL_IMG_COUNT, so four URLs give 3 and two give 2.
            // imageUrls is non-null here because render only calls this method with more than one
            // URL.
            int count = Math.min(imageUrls.size(), MAX_SMALL_IMG_COUNT);
            for(int i=0; i < count; i++) {
                String url = imageUrls.get(i);
                // Null or empty URLs are skipped without a placeholder, so fewer than count
                // thumbnails can appear; for example, ["a", "", "c"] yields two.
                if(!TextUtils.isEmpty(url)) {
                    ImageView imageView = new ImageView(multBannerContainer.getContext());
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setBackgroundColor(multBannerContainer.getContext().getResources().getColor(R.color.ssdk_naive_interction_ad_img_bg));
                    // addView must come before reading layout params. Only once the view is
                    // attached does it carry LinearLayout.LayoutParams generated by the parent,
                    // and the cast below depends on that.
                    multBannerContainer.addView(imageView);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Each thumbnail is 104 dp wide, fills the row height, and has 2.5 dp left and
                    // 2 dp right margins. Three thumbnails therefore take 3 × 108.5 = 325.5 dp of
                    // width.
                    params.width = DensityUtils.dpToPx(104);
                    params.setMargins(DensityUtils.dpToPx(2.5f), 0, DensityUtils.dpToPx(2), 0);
                    imageView.setLayoutParams(params);
                    // ImageLoader.getInstance() returns the Universal Image Loader singleton,
                    // which must already be configured before displayImage is used.
                    ImageLoader.getInstance().displayImage(url, imageView, mImageLoaderOpt);
                }
            }
            // The row is made visible even when every URL was empty and no thumbnail was added.
            ViewUtils.show(multBannerContainer);
            long endTime = System.currentTimeMillis();
            if((endTime-startTime)>1698116270446L){
                System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
