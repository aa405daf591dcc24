package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaResult

/**
 * Receives a DramaResult list from a load of dramas sorted by heat type.
 */
interface DramaListCallback {
    fun allDramaListByHeatTypeCallback(dramaList: List<DramaResult>)
}
