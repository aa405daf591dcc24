/*
 * Given a balance string, calls DramaDataCenter.instance.loadBalance with the redpack's
 * activityType, the view's progress, 0 and that balance. A ShowBalanceStringCallback bound to the
 * same view is passed along. The progress is read at call time, not when the callback is built.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.RadarRedpack

// 与 ShowBalanceNumCallback.kt 同名的雷达红包回调，改名分开
class RadarShowBalanceNumCallback(private val redPacket: RadarRedpack, private val view: RadarRedPacketsView) : (String?) -> Unit {
    override fun invoke(balance: String?) {
        DramaDataCenter.instance.loadBalance(redPacket.activityType, view.progress, 0, balance, ShowBalanceStringCallback(view))
    }
}
