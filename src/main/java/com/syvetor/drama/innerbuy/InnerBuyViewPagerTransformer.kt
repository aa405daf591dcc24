/*
 * Scales ViewPager2 pages by their offset from the centered page. The current page stays full
 * size, and each neighbour shrinks linearly to 0.7 at one page away and stays at that size farther
 * out. Pivots sit on the edge that faces the center, so shrinking pages stay next to it.
 */
package com.syvetor.drama.innerbuy

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class InnerBuyViewPagerTransformer : ViewPager2.PageTransformer {
    private val mMinScale = 0.7f
    private val mDefaultScale = 1f
    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width
        view.pivotY = (view.height / 2).toFloat()
        view.pivotX = (pageWidth / 2).toFloat()
        when {
            position < -1 -> {
                // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.scaleX = mMinScale
                view.scaleY = mMinScale
                view.pivotX = pageWidth.toFloat()
            }
            position <= 1 -> {
                // [-1,1]
                if (position < 0) {
                    // At position -0.5 the factor is 0.7 + 0.3 * 0.5 = 0.85. At -1 it is 0.7, the
                    // same as the off-screen branch, so the scale does not jump at that boundary.
                    val scaleFactor = mMinScale + (1 - mMinScale) * (1 + position)
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    view.pivotX = pageWidth.toFloat()
                } else {
                    // Scale the page down (between MIN_SCALE and 1)
                    val scaleFactor = mMinScale + (1 - mMinScale) * (1 - position)
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor
                    view.pivotX = 0f
                }
            }
            else -> {
                // (1,+Infinity]
                // This page is way off-screen to the right.
                view.pivotX = 0f
                view.scaleX = mMinScale
                view.scaleY = mMinScale
            }
        }
    }
}
