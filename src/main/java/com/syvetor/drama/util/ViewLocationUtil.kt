/*
 * Returns a view's window position and size as [x, y, width, height], or null when its width or
 * height is zero, as before layout.
 */
package com.syvetor.drama.util

import android.view.View

object ViewLocationUtil {

    fun getViewBounds(view: View): IntArray? {
        val intArray = IntArray(2)
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(intArray)
            return intArrayOf(intArray[0], intArray[1], view.width, view.height)
        }
        return null
    }
}
