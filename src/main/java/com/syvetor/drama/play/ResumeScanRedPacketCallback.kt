/*
 * Resumes the ad preloader only when a non-null state string contains the data center's lottery
 * marker; otherwise it does nothing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import unnamed.DataCallback

internal object ResumeScanRedPacketCallback : DataCallback<String?, Unit> {

    override fun invoke(state: String?) {
        if (state != null && DramaDataCenter.instance.containsLotteryMarker(state)) {
            AdPreloader.getInstance().resume()
        }
    }
}
