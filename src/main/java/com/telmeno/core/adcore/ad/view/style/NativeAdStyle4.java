/*
 * Binds a native feed ad to one fixed layout by answering the view-lookup hooks of BaseFeedRender.
 * Each getter searches mAdContainer for an id, or returns null for a slot this style does not fill
 * (tag image, button text, banner image). The whole container serves as both the click view and
 * the banner container. When ad data arrives, the base class fills the shared views first. Then
 * the image URLs go into the multiple-image row, which is hidden when there are none.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.R;

import java.util.List;

import unnamed.AbstractAdController;
import unnamed.ImageLoaderHelper;
import unnamed.ViewUtils;

public class NativeAdStyle4 extends BaseFeedRender{


    public NativeAdStyle4(Context context, ViewGroup container) {
        super(context, container);
    }


    @Override
    public TextView getAdTitleTV() {
        long currentTimeMillis = System.currentTimeMillis();
        // The title slot reads the view with id news_info, while getDesTV reads news_title; go by
        // these ids, not by the method names.
        TextView view = (TextView) mAdContainer.findViewById(R.id.news_info);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270458L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270458L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null because this style supplies no view for the ad tag image.
        return null;
    }

    @Override
    public TextView getBtnTV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270458L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null because this style supplies no separate button text view.
        return null;
    }

    @Override
    public TextView getDesTV() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView view = (TextView) mAdContainer.findViewById(R.id.news_title);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public View getClickView() {
        long currentTimeMillis = System.currentTimeMillis();
        // The whole ad container is returned, so the clickable area is the full ad rather than one
        // child view.
        ViewGroup container = mAdContainer;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return container;
    }

    @Override
    public ImageView getBannerIV() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null because this style has no single banner image view; its picture content
        // comes from the multiple-image row.
        return null;
    }

    @Override
    public int getAdContainerLayout() {
        long currentTimeMillis = System.currentTimeMillis();
        int layout = R.layout.ssdk_native_ad_style_4;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The banner container is the ad container itself, not a child frame as in the other
        // styles.
        return mAdContainer;
    }

    @Override
    public View getCloseBtn() {
        long currentTimeMillis = System.currentTimeMillis();
        // This is null when the inflated layout has no close_btn view.
        View view = mAdContainer.findViewById(R.id.close_btn);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public void setNativeDate(AbstractAdController<?> adController) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base implementation runs first so the shared views are filled before this style adds
        // its image row.
        super.setNativeDate(adController);
        LinearLayout multipleImgContainer = (LinearLayout) mAdContainer.findViewById(R.id.multiple_img_container);
        // The row lookup can return null; in that case the image URLs are skipped without error.
        if (multipleImgContainer != null) {
            initImgLayout(multipleImgContainer, adController.getImageUrls());
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Loads one URL per child ImageView, up to the smaller of the two counts. With 3 URLs and 2
     * children, 2 images load and the third URL is ignored. With 1 URL and 3 children, only the
     * first child is shown and loaded, and the other two keep whatever visibility they had.
     */
    private void initImgLayout(LinearLayout multipleImgContainer, List<String> urls) {
        long currentTimeMillis = System.currentTimeMillis();
        if (urls != null && !urls.isEmpty()) {
            // Bounding by both sizes keeps the index valid for both urls.get and getChildAt.
            int min = Math.min(urls.size(), multipleImgContainer.getChildCount());
            for (int i = 0; i < min; i++) {
                // The cast requires every child of the row to be an ImageView; any other child
                // type throws ClassCastException.
                ImageView imageView = (ImageView) multipleImgContainer.getChildAt(i);
                if (i < multipleImgContainer.getChildCount()) {
                    ViewUtils.show(imageView);
                    // The load uses the shared display options from ImageLoaderHelper, so this row
                    // is styled like other images that use those options.
                    ImageLoader.getInstance().displayImage(urls.get(i), imageView, ImageLoaderHelper.getDisplayOptions());
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
            // The row is made visible only when at least one URL exists.
            ViewUtils.show(multipleImgContainer);
        } else {
            // A null or empty URL list hides the whole row.
            ViewUtils.hide(multipleImgContainer);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270459L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
