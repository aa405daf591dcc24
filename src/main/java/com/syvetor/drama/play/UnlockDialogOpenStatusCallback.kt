/*
 * Built by UnlockDialogOpenUserStatCallback and passed to UserStatusCache.whenStatusCode as a
 * Boolean callback. It runs the same gated click-detail report as the close path (true flag,
 * totalAddTicketTimes exactly 0). An unconditional trackTwoStrings follows, and then the episode
 * unlock request.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder

 class UnlockDialogOpenStatusCallback(
    private val userStatisticalData: UserInfo.StatisticalData,
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaInfo.Episode,
) : unnamed.DataCallback<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it && userStatisticalData.totalAddTicketTimes == 0) {
            unnamed.AnalyticsTracker.reportClickDetail(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
        }

        unnamed.EventTracker.trackTwoStrings(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )

        run {
            // A null dramaItem leaves the run block, so no loading view appears and no unlock is
            // requested; the tracking above has already run. Otherwise the item, its totalNum and
            // the episode go to presenter.loadEpisodeUnlock. The EpisodeUnlockResultCallback
            // passed with them hides the loading view on true.
            val l1 = activity.dramaItem ?: return@run
            val unlock = unLockEpisode
            activity.showLoadingWithAni()
            activity.presenter.loadEpisodeUnlock(l1,
                l1.totalNum,
                unlock,
                EpisodeUnlockResultCallback(activity, unlock)
            )
        }

    }
}
