package com.syvetor.drama.web

import com.syvetor.drama.windows.DramaWindowController
import com.syvetor.drama.windows.WindowController

class DramaWindowHolder {
    companion object {
        private val windowLazy = lazy { DramaWindowController() }

        @JvmStatic
        fun getInstance(): WindowController = windowLazy.value

        /** 同 getInstance */
        @JvmStatic
        fun getWindowLazy(): WindowController = windowLazy.value
    }
}
