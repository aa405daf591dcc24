/*
 * Reacts to a successful award receipt. Every call logs one tracking event. The first shared flag
 * then chooses between showing a floating window for the current drama and forwarding the two
 * arrays to the ticket-dialog callback. Unlike ReceiveAward1SuccessA, this class posts no
 * play-position event. Both flags are Ref cells read on each invocation, so later changes by their
 * owner take effect here.
 */
package com.syvetor.drama.play

import com.syvetor.drama.web.DramaWindowHolder
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import unnamed.AnalyticsTracker
import unnamed.EventTracker

internal class ReceiveAward1SuccessB(private val isWithdrawGuideTest2: Ref.BooleanRef, private val activity: DramaPlayActivity, private val isWithdrawGuideTest: Ref.BooleanRef, private val successMovieTicketDramaDialogRunnable: (IntArray?, IntArray?) -> Unit) : (IntArray?, IntArray?) -> Unit {

    override fun invoke(first: IntArray?, second: IntArray?) {
        // When the flag is set, the click detail is always reported and the callback is skipped,
        // so the arrays are ignored.
        if (isWithdrawGuideTest2.element) {
            EventTracker.trackTwoStrings(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            AnalyticsTracker.reportClickDetail(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            // Passes the fixed arguments 2 and 1 together with the activity's drama id.
            DramaWindowHolder.getInstance().showFloat(
                2,
                1,
                activity.dramaId
            )
        } else {
            // This branch logs first and then reports the click detail only if the second flag is
            // set.
            EventTracker.trackTwoStrings(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            run {
                if (isWithdrawGuideTest.element) {
                    AnalyticsTracker.reportClickDetail(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        activity.dramaItem
                    )
                }
                // The arrays reach the callback unchanged and may be null.
                successMovieTicketDramaDialogRunnable.invoke(first, second)
            }
        }
    }
}
