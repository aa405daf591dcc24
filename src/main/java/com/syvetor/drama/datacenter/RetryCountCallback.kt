/*
 * On any Boolean result, ignores the flag and forwards the data center's user exp and user level
 * to the two-argument listener.
 */
package com.syvetor.drama.datacenter

import unnamed.BooleanIntListener
import unnamed.DataCallback

class RetryCountCallback(
    private val callback: BooleanIntListener<Long, Int, Unit>,
    private val dataCenter: DramaDataCenter
) : DataCallback<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        callback(
            dataCenter.getUserExp(),
            dataCenter.getUserLevel()
        )
    }
}
