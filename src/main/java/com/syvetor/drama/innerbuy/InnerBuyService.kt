/*
 * Acts as a lazily created singleton between the presenter and lower services. loadGoods passes
 * the member goods from the data center unchanged. pay builds PayParams with the commodity id and
 * payType 1, then calls the component provider's inner-buy service. Two adapters turn its JSON
 * results into strings: PayJsonCallback routes to success or failure, and PayStringCallback routes
 * to failure.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.storage.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.UserInfo
import unnamed.ResultCallback

class InnerBuyService private constructor() {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls share one instance.
         */
        private val lazyInstance = lazy { InnerBuyService() }

        fun getInstance(): InnerBuyService {
            return lazyInstance.value
        }
    }

    fun loadGoods(callback: ResultCallback<List<UserInfo.MemberInfo.MemberGoods>?>) {
        DramaDataCenter.getInstance().fetchMemberGoods {
            callback.onResult(it)
        }
    }


    /**
     * Linear scan that returns the first goods with an equal commodityId, or null.
     */
    private fun findGoodsById(
        goodsid: String,
        goodsList: List<UserInfo.MemberInfo.MemberGoods>
    ): UserInfo.MemberInfo.MemberGoods? {
        for (goods in goodsList) {
            if (goods.commodityId == goodsid) {
                return goods
            }
        }
        return null
    }

    fun pay(
        activity: Activity,
        commodityId: String,
        @ISyhInnerBuyService.PayMode payMode: Int,
        appSuc: ResultCallback<String?>,
        appFail: ResultCallback<String?>
    ) {
        ComponentProvider.getInstance().getInnerBuyService().pay(
            activity, ISyhInnerBuyService.PayParams().also {
                it.commodityId = commodityId
                it.payType = 1
            }, payMode, PayJsonCallback(appFail,appSuc), PayStringCallback(appFail)
        )
    }
}
