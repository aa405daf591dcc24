/*
 * Runs when the balance fly animation is triggered with start and end screen coordinates. It
 * starts the animation toward the balance view, then asks the data center whether withdrawal is
 * allowed and continues in MovieTicketBalanceCallback.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.WelfareData
import unnamed.BooleanIntListener

internal class MovieTicketAnimCallback(var activity: DramaPlayActivity, var movieTicketBalanceBean: WelfareData, var episode: DramaInfo.Episode) :
    BooleanIntListener<IntArray?, IntArray?, Unit> {
    override fun invoke(location: IntArray?, endLocation: IntArray?) {
        activity.dramaBalanceView.playFlyAnimation(activity.flAni, location, endLocation, movieTicketBalanceBean)
        // The animation starts before the access check, so it plays whatever result the check
        // returns.
        DramaDataCenter.getInstance().verifyWithdrawAccess(MovieTicketBalanceCallback(movieTicketBalanceBean, activity, episode))
    }
}
