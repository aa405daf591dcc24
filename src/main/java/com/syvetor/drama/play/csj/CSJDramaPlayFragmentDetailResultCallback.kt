/*
 * Handles the episode picked from the drama detail view. It notifies that the drama finished,
 * reports the event, and posts PlayPosition(1) on the default EventBus. It then hands a locked
 * episode to onEpisodeUnlocked and sends back-navigation for an unlocked one.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.datacenter.DramaInfo.Episode
import com.syvetor.drama.play.PlayPosition
import com.syvetor.drama.util.AppSettings
import org.greenrobot.eventbus.EventBus
import unnamed.EventTracker

/**
 * 剧集详情结果回调：上报后按剧集是否锁定处理选中的剧集
 */
class CSJDramaPlayFragmentDetailResultCallback(
    private val fragment: CSJDramaPlayFragment,
    private val dramaItem: DramaInfo
) : (Episode?) -> Unit {
    /**
     * The first three steps run even when p1 is null; a null episode skips all selection and
     * unlock handling.
     */
    override fun invoke(p1: Episode?) {
        fragment.dramaPlayCallBack?.onDramaFinished()
        EventTracker.trackType57(dramaItem,fragment.moduleName,fragment.moduleOrder,fragment.searchKeywords)
        EventBus.getDefault().post(PlayPosition(1))
        // With a valid source, the widget selects the episode before the lock check, locked or
        // not. Otherwise only an unlocked episode is selected on the widget.
        if (AppSettings.getInstance().isSourceValid()) {
            p1?.let {
                fragment.gzDPWidget?.selectEpisode(it.index)
                if (it.isLock) {
                    fragment.dramaPlayCallBack?.onEpisodeUnlocked(it)
                } else {
                    fragment.dramaPlayCallBack?.onBackRequested()
                }
            }
        } else {
            p1?.let {
                if (it.isLock) {
                    fragment.dramaPlayCallBack?.onEpisodeUnlocked(it)
                } else {
                    fragment.gzDPWidget?.selectEpisode(it.index)
                    fragment.dramaPlayCallBack?.onBackRequested()
                }
            }
        }
    }
}
