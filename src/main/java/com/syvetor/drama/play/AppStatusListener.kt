/*
 * Reacts to app-wide foreground and background changes for the play screen; only moving to the
 * background does anything.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.blankj.utilcode.util.Utils
import com.syvetor.vipgift.StringDecoder
import unnamed.EventTracker

class AppStatusListener(private val playActivity: DramaPlayActivity) : Utils.OnAppStatusChangedListener {
    override fun onForeground(activity: Activity) {
    }

    override fun onBackground(activity: Activity) {
        // Reports the screen's drama item, module name, order and search keywords at the moment of
        // backgrounding, with a decoded label.
        EventTracker.trackStringAlt(
            playActivity.dramaItem, playActivity.moduleName, playActivity.moduleOrder, playActivity.searchKeywords, StringDecoder.decode(
                byteArrayOf(), byteArrayOf())
        )
    }
}
