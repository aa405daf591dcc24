/*
 * Handles a red-packet tap when the withdraw guide may apply, choosing a path by reading
 * isWithdrawGuideTest3 at call time. The Ref lets the caller change the flag after this listener
 * is built. On the test path it records analytics and stores the episode and balance on the
 * activity. It then opens window type 3, passing only the drama id. Otherwise it records the same
 * kind of event and hands location and size to the supplied success-dialog function.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.WelfareData
import com.syvetor.drama.web.DramaWindowHolder
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import unnamed.AnalyticsTracker
import unnamed.EventTracker

class MovieTicketWithdrawGuideFallbackListener(
    private val isWithdrawGuideTest3: Ref.BooleanRef,
    private val activity: DramaPlayActivity,
    private val unLockDramaDialogOptimizeGroup: Boolean,
    private val episode: DramaInfo.Episode,
    private val movieTicketBalanceBean: WelfareData,
    private val successMovieTicketDramaDialogRunnable: (IntArray?, IntArray?) -> Unit,
) : (IntArray?, IntArray?) -> Unit {
    override fun invoke(redPacketLocation: IntArray?, redPacketSize: IntArray?) {
        // Checked on each invocation, not at construction.
        if (isWithdrawGuideTest3.element) {
            // The label argument is one of two decoded strings, picked by
            // unLockDramaDialogOptimizeGroup.
            EventTracker.trackTwoStrings(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            AnalyticsTracker.reportClickDetail(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
            // The window below receives only dramaId, so the episode and balance are kept on the
            // activity instead.
            activity.isWithdrawGuideTest3CurrentEpisode = episode
            activity.isWithdrawGuideTest3CurrentMovieTicketBalanceBean = movieTicketBalanceBean
            // On this path the red-packet location and size are not used.
            DramaWindowHolder.windowLazy.showWindow(3, 0, activity.dramaId)
        } else {
            EventTracker.trackTwoStrings(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, if (unLockDramaDialogOptimizeGroup) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The fallback path passes both arrays through unchanged, nulls included.
            successMovieTicketDramaDialogRunnable(redPacketLocation, redPacketSize)
        }
    }
}
