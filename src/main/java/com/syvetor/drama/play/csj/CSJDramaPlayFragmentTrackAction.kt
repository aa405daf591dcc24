/*
 * Reports the event for this drama through trackType58, using the fragment's moduleName,
 * moduleOrder and searchKeywords at call time.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaInfo
import unnamed.EventTracker

/**
 * 上报事件的回调
 */
class CSJDramaPlayFragmentTrackAction (
    private val dramaItem : DramaInfo,
    private val fragment: CSJDramaPlayFragment
) : () -> Unit {
    override fun invoke() {
        EventTracker.trackType58(dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords)
    }
}
