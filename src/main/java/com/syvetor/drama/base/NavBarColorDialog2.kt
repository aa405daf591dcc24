/*
 * Base for AnimationDialog2 subclasses that paint the system navigation bar with the color_000000
 * resource when the dialog initializes.
 */
package com.syvetor.drama.base

import android.content.Context
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog2
import com.syvetor.drama.R

/**
 * description: 导航栏为#000000的对话框基类
 *
 */
abstract class NavBarColorDialog2(
    context: Context,
    theme: Int
) : AnimationDialog2(context, theme) {
    /**
     * This is skipped when the dialog has no window, and the color is resolved through the
     * window's context.
     */
    override fun init() {
        window?.let { window ->
            BarUtils.setNavBarColor(window, ContextCompat.getColor(window.context, R.color.color_000000))
        }
    }
}
