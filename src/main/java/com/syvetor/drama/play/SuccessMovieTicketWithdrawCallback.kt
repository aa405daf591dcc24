/*
 * Uses the lottery withdraw check result to choose between calling the withdraw API, which
 * continues in the upgrade callback, and posting play position 1.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.WelfareData
import org.greenrobot.eventbus.EventBus
import unnamed.DataCallback

/**
 * 进行提现接口请求
 */
internal class SuccessMovieTicketWithdrawCallback(private val movieTicketBalanceBean: WelfareData, private val activity: DramaPlayActivity) : DataCallback<Boolean, Unit> {

    override fun invoke(intoFail: Boolean) {
        // A true result starts the withdraw; false skips it.
        if (intoFail) {
            DramaDataCenter.instance.withdrawBalance(movieTicketBalanceBean, SuccessMovieTicketUpLevelCallback(activity))
        } else {
            EventBus.getDefault().post(PlayPosition(1))
        }
    }
}
