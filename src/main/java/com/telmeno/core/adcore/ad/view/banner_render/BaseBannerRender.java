/*
 * Gives banner renders one URL lookup: the first non-empty entry of the image list, otherwise the
 * single image URL.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import android.text.TextUtils;

import java.util.List;

import unnamed.AbstractAdController;

/**
 * 主图渲染的基类：取广告的主图地址
 */
public abstract class BaseBannerRender implements BannerRender {

    /** 图片列表的第一张，没有时用单图地址 */
    protected String getImageUrl(AbstractAdController<?> ad) {
        // For example, ["", "b"] returns "b". A null or all-empty list falls back to getImageUrl,
        // which may itself be empty.
        List<String> urls = ad.getImageUrls();
        if (urls != null) {
            for (String url : urls) {
                if (!TextUtils.isEmpty(url)) {
                    return url;
                }
            }
        }
        return ad.getImageUrl();
    }
}
