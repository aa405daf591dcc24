/*
 * Loads an ad's first usable image URL into a given ImageView through the shared image loader, and
 * hides the view when there is no URL.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.AbstractAdController;
import unnamed.ImageLoaderHelper;
import unnamed.ViewUtils;

/**
 * 主图画进布局里现成的 ImageView，没有图时隐藏它
 */
public class BannerImageRender extends BaseBannerRender {
    private final ImageView imageView;

    public BannerImageRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(AbstractAdController<?> ad) {
        // A null ad or null view leaves the view untouched.
        if (ad == null || imageView == null) {
            return;
        }
        String url = getImageUrl(ad);
        if (TextUtils.isEmpty(url)) {
            ViewUtils.hide(imageView);
            return;
        }
        // The view is shown before loading starts, which undoes a hide from an earlier ad with no
        // image.
        ViewUtils.show(imageView);
        ImageLoader.getInstance().displayImage(url, imageView, ImageLoaderHelper.getDisplayOptions());
    }
}
