/*
 * Ignores the incoming flag and forwards the member goods configs from the detail, or null when
 * the data center has no detail.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserInfo
import unnamed.DataCallback

class MemberGoodsCallback(
    private val callback: DataCallback<List<UserInfo.MemberInfo.MemberGoods>?, Unit>,
    private val dataCenter: DramaDataCenter
) : DataCallback<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        callback(dataCenter.getDetail()?.memberGoodsConfigs)
    }
}
