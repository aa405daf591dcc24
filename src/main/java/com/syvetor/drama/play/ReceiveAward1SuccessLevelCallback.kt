/*
 * Receives the user's VIP status, type and withdraw guide test group, then asks the data center to
 * verify withdraw access and passes the test group on.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.WelfareData
import unnamed.TripleCallback

internal class ReceiveAward1SuccessLevelCallback(private val movieTicketBalanceBean: WelfareData, private val successMovieTicketDramaDialog: RedPocketDialogBase, private val activity: DramaPlayActivity) : TripleCallback<Boolean, Int, Int, Unit> {

    override fun invoke(isVipUser: Boolean, vipType: Int, withdrawGuideTest: Int) {
        // Only withdrawGuideTest is used here; isVipUser and vipType are not read.
        DramaDataCenter.instance.verifyWithdrawAccess(ReceiveAward1SuccessInner(movieTicketBalanceBean, withdrawGuideTest, successMovieTicketDramaDialog, activity))
    }
}
