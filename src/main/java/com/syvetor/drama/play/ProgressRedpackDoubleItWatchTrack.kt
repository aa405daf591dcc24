/*
 * Sends one event per call, regardless of the ProgressRedpack argument, null included.
 * EventTracker.trackTwoStrings receives the activity's drama item, module name, module order,
 * search keywords and two decoded strings.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.vipgift.StringDecoder
import unnamed.DataCallback
import unnamed.EventTracker

class ProgressRedpackDoubleItWatchTrack(private val activity: DramaPlayActivity) : DataCallback<ProgressRedpack?, Unit> {

    override fun invoke(currentRedpack: ProgressRedpack?) {
        EventTracker.trackTwoStrings(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
