/*
 * Thin wrappers over Glide that load a URL into an ImageView.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** 封面、图标图片加载 */
public class CoverImageLoader {

    /** 按给定宽高加载网络图片 */
    public static void loadImage(Context context, ImageView imageView, String url, int width, int height) {
        // override fixes the decoded size at width by height pixels instead of the view's measured
        // size.
        Glide.with(context).load(url).override(width, height).into(imageView);
    }

    /** 加载网络图片，按控件大小 */
    public static void loadImage(Context context, ImageView imageView, String url) {
        // A null view is skipped before Glide is touched, so no request is started.
        if (imageView != null) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /** 同 loadImage */
    public static void load(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }
}
