/*
 * Built by UnlockDialogCloseUserStatCallback, which passes it to UserStatusCache.whenStatusCode as
 * a Boolean callback. The click-detail report needs both a true flag and totalAddTicketTimes of
 * exactly 0. Everything after that runs on every call.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

 class UnlockDialogCloseStatusCallback(
    private val userStatisticalData: UserInfo.StatisticalData,
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaInfo.Episode,
) : unnamed.DataCallback<Boolean, Unit> {
    override fun invoke(shouldshow: Boolean) {
        // Example: flag true with totalAddTicketTimes 2 skips the report. A flag of false always
        // skips it.
        if (shouldshow && userStatisticalData.totalAddTicketTimes == 0) {
            unnamed.AnalyticsTracker.reportClickDetail(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
        }

        // The remaining steps run whatever the flag, in this fixed order: post PlayPosition(1),
        // resumeScanRedPacked, trackTwoStrings, and last dramaRewardArrivedFail for the stored
        // episode.
        EventBus.getDefault().post(PlayPosition(1))

        activity.resumeScanRedPacked()
        unnamed.EventTracker.trackTwoStrings(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        activity.dramaRewardArrivedFail(unLockEpisode)
    }
}
