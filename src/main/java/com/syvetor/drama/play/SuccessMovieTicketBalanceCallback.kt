/*
 * Handles the dialog's show callback: it plays the balance fly animation between two optional
 * screen points, then checks lottery withdraw and continues in the withdraw callback.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.WelfareData
import unnamed.BooleanIntListener

/**
 * 弹窗打开/关闭的回调
 */
internal class SuccessMovieTicketBalanceCallback(private val activity: DramaPlayActivity, private val movieTicketBalanceBean: WelfareData) : BooleanIntListener<IntArray?, IntArray?, Unit> {

    /**
     * Either point may be null and is passed as is to the animation.
     */
    override fun invoke(xy: IntArray?, xy2: IntArray?) {
        activity.dramaBalanceView.playFlyAnimation(activity.flAni, xy, xy2, movieTicketBalanceBean)
        DramaDataCenter.instance.checkLotteryWithdraw(SuccessMovieTicketWithdrawCallback(movieTicketBalanceBean, activity))
    }
}
