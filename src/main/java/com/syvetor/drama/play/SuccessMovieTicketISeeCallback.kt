/*
 * Handles the agree button of the upgrade dialog. It tracks the choice either way. Agreeing marks
 * the activity to go to the withdraw page, and declining posts play position 1.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.DataCallback
import unnamed.EventTracker

/**
 * 同意按钮
 */
internal class SuccessMovieTicketISeeCallback(private val activity: DramaPlayActivity) : DataCallback<Boolean, Unit> {

    override fun invoke(agreeState: Boolean) {
        if (agreeState) {
            EventTracker.trackTwoStrings(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            activity.whenCanUserMovieTicketGotoWithdrawPage = true
        } else {
            EventTracker.trackTwoStrings(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Declining posts the same PlayPosition(1) event that the close button posts.
            EventBus.getDefault().post(PlayPosition(1))
        }
    }
}
