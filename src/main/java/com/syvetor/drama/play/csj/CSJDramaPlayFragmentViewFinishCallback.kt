/*
 * Handles a successful play-info request: it marks the episode as finished and reports the watch
 * time captured when the request was scheduled.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaInfo
import unnamed.EventTracker

/**
 * 观看完成回调：标记本集已看完并上报观看时长
 */
class CSJDramaPlayFragmentViewFinishCallback(
    private val dramaItem: DramaInfo,
    private val current: Int,
    private val fragment: CSJDramaPlayFragment,
    private val viewTime: Long
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // current is 1-based: episode 1 maps to episodes[0]. A value outside the list throws.
        dramaItem.episodes[current - 1].isFinished = true
        EventTracker.trackWithDuration(dramaItem,fragment.moduleName,fragment.moduleOrder,fragment.searchKeywords,viewTime)
    }
}
