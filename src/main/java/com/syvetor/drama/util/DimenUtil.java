/*
 * Reads dimension resources through the application context from AppHelper, so callers need no
 * Context of their own.
 */
package com.syvetor.drama.util;

import android.content.Context;

import androidx.annotation.DimenRes;

import com.syvetor.basis.utils.AppHelper;

public class DimenUtil {


    /**
     * Returns the value in pixels as a float, without rounding.
     */
    public static float getDimen(@DimenRes int id) {
        Context app = AppHelper.getApplication();
        float dimension = app.getResources().getDimension(id);
        return dimension;
    }

    /**
     * Rounds to whole pixels; a non-zero dimension is kept at one pixel or more.
     */
    public static int getDimenPixelSize(@DimenRes int id) {
        Context app = AppHelper.getApplication();
        int dimensionPixelSize = app.getResources().getDimensionPixelSize(id);
        return dimensionPixelSize;
    }

}
