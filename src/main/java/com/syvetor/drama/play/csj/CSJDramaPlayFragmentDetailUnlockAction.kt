/*
 * Runs when an episode needs unlocking: it asks the play callback for an unlock, then reports the
 * event with the fragment's module and search fields.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaInfo
import unnamed.EventTracker

/**
 * 需要解锁时的回调：通知播放回调并上报
 */
class CSJDramaPlayFragmentDetailUnlockAction(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaInfo
) : () -> Unit {
    override fun invoke() {
        fragment.dramaPlayCallBack?.onUnlockRequired()
        EventTracker.trackType59(dramaItem, fragment.moduleName, fragment.moduleOrder, fragment.searchKeywords)
    }
}
