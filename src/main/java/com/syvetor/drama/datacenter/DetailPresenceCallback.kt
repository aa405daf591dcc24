/*
 * Ignores the incoming flag and reports whether the data center currently holds a detail object.
 */
package com.syvetor.drama.datacenter

import unnamed.DataCallback

class DetailPresenceCallback(
    private val callback: DataCallback<Boolean, Unit>,
    private val dataCenter: DramaDataCenter
) : DataCallback<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        callback(dataCenter.getDetail() != null)
    }
}
