/*
 * Hands out one WindowController, a DramaWindowController created on first access and shared after
 * that; all four accessors return that same instance, and the two properties carry JvmName getters
 * for Java callers.
 */
package com.syvetor.drama.web

import com.syvetor.drama.windows.DramaWindowController
import com.syvetor.drama.windows.WindowController

class DramaWindowHolder {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create one
         * controller.
         */
        private val holder = lazy { DramaWindowController() }

        @JvmStatic
        fun getInstance(): WindowController = holder.value

        /** 同 getInstance */
        @JvmStatic
        fun getWindowLazy(): WindowController = holder.value

        /** 同 getInstance */
        val windowLazy: WindowController
            @JvmName("windowLazyValue") get() = holder.value

        /** 同 getInstance */
        val lazyInstance: WindowController
            @JvmName("lazyInstanceValue") get() = holder.value
    }
}
