/*
 * A single-method contract for filling an ad's main image or video area.
 */
package com.telmeno.core.adcore.ad.view.banner_render;

import unnamed.AbstractAdController;

/**
 * 原生广告主图区（大图、视频）的渲染
 */
public interface BannerRender {
    void render(AbstractAdController<?> ad);
}
