/*
 * Takes the chosen award dialog and passes it, with the balance data and activity, into the
 * user-status lookup that continues the award-success flow.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.WelfareData
import com.syvetor.drama.util.UserStatusCache
import unnamed.DataCallback

internal class ReceiveAward1SuccessCallback(private val movieTicketBalanceBean: WelfareData, private val activity: DramaPlayActivity) : DataCallback<RedPocketDialogBase, Unit> {

    override fun invoke(successMovieTicketDramaDialog: RedPocketDialogBase) {
        UserStatusCache.whenVipAndType(ReceiveAward1SuccessLevelCallback(movieTicketBalanceBean, successMovieTicketDramaDialog, activity))
    }
}
