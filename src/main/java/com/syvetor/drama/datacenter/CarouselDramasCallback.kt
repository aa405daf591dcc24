/*
 * Ignores the incoming flag and forwards the carousel dramas from the data center's detail, or
 * null when no detail exists.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserInfo
import unnamed.DataCallback

class CarouselDramasCallback(
    private val callback: DataCallback<List<UserInfo.ConfigInfo.RecommendDrama>?, Unit>,
    private val dataCenter: DramaDataCenter
) : DataCallback<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        callback(dataCenter.getDetail()?.carouselDramas)
    }
}
