/*
 * For a non-null amount, reports it to addBalanceCallback and loads saved user info to start the
 * balance animation. A null amount does nothing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter

class ShowBalanceStringCallback(private val view: RadarRedPacketsView) : (String?) -> Unit {
    override fun invoke(addBalance: String?) {
        if (addBalance != null) {
            view.addBalanceCallback?.invoke(addBalance)
            DramaDataCenter.instance.loadSavedInfo(ShowBalanceInfoCallback(view, addBalance))
        }
    }
}
