package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.RadarRedpack

class ShowBalanceNumCallback(private val redPacket: RadarRedpack, private val view: RadarRedPacketsView) : (String?) -> Unit {
    override fun invoke(balance: String?) {
        DramaDataCenter.instance.loadBalance(redPacket.activityType, view.progress, 0, balance, ShowBalanceStringCallback(view))
    }
}
