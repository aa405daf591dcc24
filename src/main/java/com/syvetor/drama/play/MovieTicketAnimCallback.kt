package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.WelfareData
import unnamed.BooleanIntListener

internal class MovieTicketAnimCallback(var activity: DramaPlayActivity, var movieTicketBalanceBean: WelfareData, var episode: DramaInfo.Episode) :
    BooleanIntListener<IntArray?, IntArray?, Unit> {
    override fun invoke(location: IntArray?, endLocation: IntArray?) {
        activity.getDramaBalanceView().showBalance(activity.getFlAni() as ViewGroup?, location, endLocation, movieTicketBalanceBean)
        DramaDataCenter.getInstance().checkWithdrawAvailable(MovieTicketBalanceCallback(movieTicketBalanceBean, activity, episode))
    }
}
