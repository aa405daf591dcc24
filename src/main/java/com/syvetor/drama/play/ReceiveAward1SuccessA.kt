/*
 * Handles a successful award receipt by logging one tracking event. It then either posts a
 * play-position event or hands both arrays to the ticket-dialog callback. Two shared boolean refs,
 * read at call time rather than at construction, pick the branch, so the owner can still change
 * them after this object is built.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsTracker
import unnamed.EventTracker

internal class ReceiveAward1SuccessA(private val activity: DramaPlayActivity, private val isWithdrawGuideTest2: Ref.BooleanRef, private val isWithdrawGuideTest: Ref.BooleanRef, private val successMovieTicketDramaDialogRunnable: (IntArray?, IntArray?) -> Unit) : (IntArray?, IntArray?) -> Unit {

    override fun invoke(first: IntArray?, second: IntArray?) {
        EventTracker.trackTwoStrings(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // The first flag takes priority: when it is set, the dialog callback is never invoked and
        // both arrays are dropped.
        if (isWithdrawGuideTest2.element) {
            AnalyticsTracker.reportClickDetail(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
            // The second flag is not consulted on this path.
            EventBus.getDefault().post(PlayPosition(1))
        } else {
            if (isWithdrawGuideTest.element) {
                AnalyticsTracker.reportClickDetail(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    activity.dramaItem
                )
            }
            // Both arrays are forwarded unchanged and may be null.
            successMovieTicketDramaDialogRunnable.invoke(first, second)
        }
    }
}
