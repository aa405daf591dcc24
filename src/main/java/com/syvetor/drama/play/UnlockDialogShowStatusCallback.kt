/*
 * Built by UnlockDialogShowUserStatCallback and passed to UserStatusCache.whenStatusCode as a
 * Boolean callback. reportClick with a decoded string runs only when the flag is true and
 * totalAddTicketTimes is 0. The unlock dialog is then shown on every call.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.AppSettings
import com.syvetor.vipgift.StringDecoder

 class UnlockDialogShowStatusCallback(
    private val userStatisticalData: UserInfo.StatisticalData,
    private val activity: DramaPlayActivity,
    private val forceShow: Boolean,
    private val unLockEpisode: DramaInfo.Episode,
) : unnamed.DataCallback<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        if (result && userStatisticalData.totalAddTicketTimes == 0) {
            unnamed.AnalyticsTracker.reportClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem
            )
        }
        // The third argument to show is chosen in order. forceShow wins with 3. Otherwise it is 1
        // when ksDramaPlayFragment is null and AppSettings reports the source as not valid. It is
        // 2 in every other case; for example, a non-null fragment gives 2 whatever the source.
        if (forceShow) {
            (activity.unlockDramaDialog).show(
                activity.dramaItem, unLockEpisode, 3)
        } else if (activity.ksDramaPlayFragment == null && !AppSettings.getInstance().isSourceValid()) {
            (activity.unlockDramaDialog).show(activity.dramaItem, unLockEpisode, 1)
        } else {
            (activity.unlockDramaDialog).show(activity.dramaItem, unLockEpisode, 2)
        }
    }
}
