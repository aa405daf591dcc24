/*
 * Ignores the incoming flag and forwards the data center's current page size to the wrapped
 * callback.
 */
package com.syvetor.drama.datacenter

import unnamed.DataCallback

class PageSizeCallback(
    private val callback: DataCallback<Int, Unit>,
    private val dataCenter: DramaDataCenter
) : DataCallback<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        callback(dataCenter.getPageSize())
    }
}
