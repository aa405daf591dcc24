/*
 * Picks the award dialog on the first call, stores it on the activity and hands the stored dialog
 * to the given callback.
 */
package com.syvetor.drama.play

import unnamed.BooleanIntListener
import unnamed.DataCallback

internal class SuccessMovieTicketDialogCallback(private val activity: DramaPlayActivity, private val callBack: DataCallback<RedPocketDialogBase, Unit>) : BooleanIntListener<Boolean, Int, Unit> {

    override fun invoke(isVip1: Boolean, type: Int) {
        if (activity.successMovieTicketDramaDialog == null) {
            // Example: a VIP with type 2 gets dialog 2; a VIP with type 1 or any non-VIP gets
            // dialog 1. Later calls reuse whichever dialog was picked first.
            activity.successMovieTicketDramaDialog = if (isVip1 && type == 2) activity.successMovieTicketDramaDialog2 else activity.successMovieTicketDramaDialog1
        }
        callBack.invoke(activity.successMovieTicketDramaDialog!!)
    }
}
