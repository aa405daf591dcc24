package com.syvetor.drama.util

import androidx.fragment.app.Fragment

object FragmentUtils {
    // True when [callback] is missing or no longer attached to a live activity.
    @JvmStatic
    fun isFragmentGone(fragment: Fragment, callback: Fragment?): Boolean {
        return callback?.let {
            val activity = it.activity
            if (activity == null || activity.isDestroyed || it.isDetached || !it.isAdded) {
                return true
            }
            return false
        } ?: run {
            return true
        }
    }
}
