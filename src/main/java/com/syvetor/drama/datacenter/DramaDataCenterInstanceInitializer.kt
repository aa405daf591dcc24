/*
 * Supplies a new DramaDataCenter that has already started fetchOrWait with a no-op completion
 * callback.
 */
package com.syvetor.drama.datacenter

import unnamed.ViewProvider

object DramaDataCenterInstanceInitializer : ViewProvider<DramaDataCenter> {
    override fun invoke(): DramaDataCenter = DramaDataCenter().apply {
        fetchOrWait(Long.MIN_VALUE, NoOpBooleanCallback)
    }
}
