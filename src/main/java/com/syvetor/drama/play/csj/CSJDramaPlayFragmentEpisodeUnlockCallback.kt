/*
 * Runs after an unlock succeeds. It records the current episode, clears the lock on the cached
 * episode, reports the event and then tells the play callback the current episode.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaInfo
import unnamed.EventTracker

/**
 * 解锁回调：记录已解锁的剧集，上报并通知播放回调当前集
 */
class CSJDramaPlayFragmentEpisodeUnlockCallback(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaInfo,
    private val current: Int
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        fragment.hasUnLockList.add(dramaItem.getEpisode(current))

        // The cached episode may differ from current; nothing is unlocked when cachedId is null.
        dramaItem.cachedId?.let {
            dramaItem.getEpisode(it)?.isLock = false
        }
        EventTracker.trackWithTag(dramaItem,fragment.moduleName,fragment.moduleOrder,fragment.searchKeywords)
        fragment.dramaPlayCallBack?.onEpisodeChanged(current)
    }
}
