/*
 * Forwards the value field of a ValidCache to EventTracker.trackStringValue, together with the
 * activity's drama item, module name, module order and search keywords. No decoded string is
 * added.
 */
package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.config.bean.ValidCache
import unnamed.EventTracker

internal class RadarRedpackCacheReadyTrack(private val activity: DramaPlayActivity) : (ValidCache) -> Unit{
    override fun invoke(cache: ValidCache) {
        EventTracker.trackStringValue(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
             cache.value
        )
    }

}
