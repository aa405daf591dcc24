/*
 * Pauses ad preloading when a non-null value contains the data center's lottery marker, and
 * otherwise does nothing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter

internal object PauseScanCallback : (String?) -> Unit {

    override fun invoke(value: String?) {
        if (value != null && DramaDataCenter.getInstance().containsLotteryMarker(value)) {
            AdPreloader.getInstance().pause()
        }
    }
}
