/*
 * Asks the data center for saved balance info and forwards it to the callback; onDestroy clears
 * the callback so later results are ignored.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.datacenter.DramaDataCenter
import unnamed.HomePresenterBase

class DramaKSHomePresenter : HomePresenterBase {
    var callback : DramaKSHomeCallback? = null;

    fun loadBalanceInfo() {
        DramaDataCenter.getInstance().loadSavedInfo() {
            callback?.balanceInfoCallback(it)
        }
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    override fun onDestroy() {
        callback = null
    }


}
