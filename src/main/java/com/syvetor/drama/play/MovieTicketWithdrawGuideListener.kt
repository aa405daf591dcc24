/*
 * Handles a red-packet tap by always recording a tracking event first, then branching on
 * isWithdrawGuideTest3. The flag is read through a Ref at call time. On the test path it reports a
 * click and posts PlayPosition(1) on the EventBus. It then asks the presenter to check ticket
 * eligibility for the stored episode and balance. Otherwise it delegates to the supplied
 * success-dialog function.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.WelfareData
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsTracker
import unnamed.EventTracker

class MovieTicketWithdrawGuideListener(
    private val activity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val episode: DramaInfo.Episode,
    private val movieTicketBalanceBean: WelfareData,
    private val successMovieTicketDramaDialogRunnable: (IntArray?, IntArray?) -> Unit,
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(redPacketLocation: IntArray?, redPacketSize: IntArray?) {
        // This runs before the branch, so both paths log the same event. The label is chosen by
        // unLockDramaDialogOptimizeGroup.
        EventTracker.trackTwoStrings(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (isWithdrawGuideTest3.element) {
            AnalyticsTracker.reportClickDetail(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
            // The position event is posted before the eligibility check is started.
            EventBus.getDefault().post(PlayPosition(1))
            activity.presenter.run {
                checkMovieTicketEligibility(episode, movieTicketBalanceBean)
            }
        } else {
            // The location and size arrays, possibly null, are passed on unchanged.
            successMovieTicketDramaDialogRunnable(redPacketLocation, redPacketSize)
        }
    }
}
