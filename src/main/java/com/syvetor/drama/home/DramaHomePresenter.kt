/*
 * Forwards the data center's drama items to the callback; onDestroy clears the callback, so
 * results that arrive afterwards are dropped.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaDataCenter
import unnamed.HomePresenterBase

class DramaHomePresenter : HomePresenterBase {
    var callback : DramaListCallback? = null;

    fun loadAllDramaList() {
        DramaDataCenter.getInstance().loadDramaItems() {
            callback?.allDramaListByHeatTypeCallback(it)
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
