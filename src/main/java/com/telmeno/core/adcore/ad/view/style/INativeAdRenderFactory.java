/*
 * Chooses a native ad render from a style number, context, placeholder group and ad controller.
 */
package com.telmeno.core.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.AbstractAdController;

public interface INativeAdRenderFactory {

    INativeAdRender getNativeAdRender(int style,Context context, ViewGroup adPlaceHolder, AbstractAdController<?> ad);
}
