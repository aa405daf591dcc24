package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DramaInfo

/**
 * 搜索页回调
 */
interface DramaSearchCallback {
    /**
     * 搜索记录
     */
    fun searchRecordListCallback(list: List<String>)

    /**
     * 猜你喜欢列表
     */
    fun guestYouLikeDramaListCallback(list: List<DramaInfo>)

    /**
     * 全部追剧
     */
    fun allSeeDramaListCallback(list: List<DramaInfo>)

    /**
     * 搜索结果列表回调
     */
    fun searchDramaResultCallback(list: List<DramaInfo>)

    /**
     * 根据关键字搜索短剧回调
     */
    fun searchDramaTipCallback(list: List<DramaInfo>)
}
