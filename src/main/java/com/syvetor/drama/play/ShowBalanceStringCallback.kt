package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter

class ShowBalanceStringCallback(private val view: RadarRedPacketsView) : (String?) -> Unit {
    override fun invoke(addBalance: String?) {
        view.balanceCallback?.invoke(addBalance)
        if (addBalance != null) {
            DramaDataCenter.instance.loadSavedInfo(ShowBalanceInfoCallback(view, addBalance))
        }
    }
}
