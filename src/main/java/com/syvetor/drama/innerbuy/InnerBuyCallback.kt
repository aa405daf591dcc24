/*
 * Receives inner-buy results: a nullable member goods list, an order-creation outcome with an
 * optional value, and carousel dramas with a center position.
 */
package com.syvetor.drama.innerbuy

import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.UserInfo

interface InnerBuyCallback {
    fun goodsListCallback(goodsList: List<UserInfo.MemberInfo.MemberGoods>?)// 会员商品信息集合
    fun orderWithCommodityCallback(success: Boolean, value: String?)// 商品下单创建订单
    fun carouselDramasCallback(dramaItemList: List<DramaInfo>, centerPosition: Int)// 轮步剧集数据
}
