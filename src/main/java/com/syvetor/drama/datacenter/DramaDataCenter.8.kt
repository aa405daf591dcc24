package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.drama.datacenter.DramaInfo.Episode
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.ConfigStore2
import unnamed.MainThreadDispatcher

class DramaDataCenter {
    private var dramaList: MutableList<UserInfo.WithdrawInfo>? = null
    private var detail: UserInfo.MemberInfo? = null
    private var dramaInfo: UserInfo.BalanceInfo? = null
    private var balanceInfo: UserInfo.StatisticalData? = null
    private var currentDrama2: UserInfo.ConfigInfo? = null
    private var pageIndex: Int? = null
    private var actionLogs: MutableList<UserInfo.ViewDramaDetail>? = null
    private val loading = AtomicBoolean(false)

    companion object {
        const val FLAG_RESET = 1
        const val MAX_RETRY_COUNT = 2

        private val instance: DramaDataCenter by lazy { DramaDataCenter() }

        @JvmStatic
        fun getInstance(): DramaDataCenter = instance
    }

    fun loadDramaByKey(id: String, callback: (DramaInfo?) -> Unit) {
        val ids = mutableListOf<String?>()
        ids.add(id)
        loadDramasByIds(ids) { list -> callback.invoke(list?.firstOrNull()) }
    }

    fun loadDramaItem(item: KsDramaItem, callback: (DramaInfo) -> Unit) {
        val dramaInfo: DramaInfo = DramaInfo()
        dramaInfo.sourceType = 2
        dramaInfo.ksDrama = item
        //解锁时间和进度信息
        val tubeData = item.tubeData
        if (tubeData != null) {
            fetchWithTimeout {
                val list = actionLogs
                if (list != null) {
                    for ((index, action) in list.withIndex()) {
                        if (tubeData.id.toString() == action.id) {
                            dramaInfo.lastViewNo = action.lastViewNo
                            dramaInfo.lastViewTime = action.lastViewTime
                            dramaInfo.unlockEpisodes = action.unLockEpisodes
                            dramaInfo.finishEpisodes = action.finishEpisodes
                            dramaInfo.viewOrder = action.viewOrder
                            dramaInfo.receiveFinishAwardNo = action.receiveFinishAwardNo

                            val siId = sortedSetOf<Episode>()
                            for (index in 1..tubeData.totalEpisodeCount) {
                                siId.add(
                                    Episode.create(
                                        index,
                                        true
                                    )
                                )
                            }

                            val sId = sortedSetOf<Episode>()
                            if (dramaInfo.unlockEpisodes != null) {
                                for (unIndex in dramaInfo.unlockEpisodes!!) {
                                    //处理重复添加操作
                                    val ranges = unIndex.split(*emptyArray<String>())
                                    try {
                                        if (ranges.isNotEmpty()) {
                                            if (ranges.size > 1) {
                                                for (rangeIndex in ranges[0].toInt()..ranges[1].toInt()) {
                                                    sId.add(
                                                        Episode.create(
                                                            rangeIndex,
                                                            false
                                                        )
                                                    )
                                                }
                                            } else {
                                                sId.add(
                                                    Episode.create(
                                                        ranges[0].toInt(),
                                                        false
                                                    )
                                                )
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                            for (unIndex in 1..dramaInfo.unlockIndex) {
                                sId.add(
                                    Episode.create(
                                        unIndex,
                                        false
                                    )
                                )
                            }

                            siId.removeAll(sId)
                            siId.addAll(sId)
                            val episodes = mutableListOf<Episode>()
                            episodes.addAll(siId)

                            dramaInfo.episodes = episodes

                            //完播信息
                            if (dramaInfo.finishEpisodes != null) {
                                for (unIndex in dramaInfo.finishEpisodes!!) {
                                    //处理重复添加操作
                                    val ranges = unIndex.split(*emptyArray<String>())
                                    try {
                                        if (ranges.isNotEmpty()) {
                                            if (ranges.size > 1) {
                                                for (rangeIndex in ranges[0].toInt()..ranges[1].toInt()) {
                                                    dramaInfo.episodes!![rangeIndex - 1].isFinished =
                                                        true
                                                }
                                            } else {
                                                dramaInfo.episodes!![ranges[0].toInt() - 1].isFinished =
                                                    true
                                            }
                                        }
                                    } catch (e: java.lang.Exception) {
                                    }
                                }
                            }
                            return@fetchWithTimeout
                        }
                    }
                }
            }
        }
        MainThreadDispatcher.post {
            callback.invoke(dramaInfo)
        }
    }

    /**
     * @param pages 如果需要指定id只需要传数字
     *  例： ids.add("1001");ids.add("1002");
     */
    fun loadDramasByIds(
        pages: MutableList<String?>,
        callback: (List<DramaInfo>?) -> Unit
    ) {
        loadPagesAsync(pages, -1L) { list: List<DramaInfo>? ->
            if (list != null) {
                val mList = mutableListOf<DramaInfo>()
                for (pageIndex in pages.indices) {
                    var isExitDramaId = false
                    for (dramaIndex in list.indices) {
                        if (list[dramaIndex].dramaId.toString() == pages[pageIndex]) {
                            isExitDramaId = true
                            mList.add(list[dramaIndex])
                            break
                        }
                    }
                    if (!isExitDramaId) {
                        pages[pageIndex]?.let {
                            DramaInfo(it)
                        }?.let { mList.add(it) }
                    }
                }
                callback.invoke(mList)
            } else {
                callback.invoke(null)
            }
        }
    }

    fun loadEpisodesCached(
        single: String,
        callback: (List<DramaInfo>?) -> Unit
    ) {
        val ids = mutableListOf<DramaInfo>()
        loadDramaList(30 * 60 * 1000L) { list: List<DramaInfo>? ->
            try {
                if (list != null) {
                    for (drama in list) {
                        if (single.isNotEmpty() && single == drama.dramaId.toString()) {
                            ids.add(drama)
                            break
                        }
                    }
                }
                callback.invoke(ids)
            } catch (e: Exception) {
                callback.invoke(null)
            }
        }
    }

    /**
     * Hands the cached config value to [callback], loading the config first when it isn't cached.
     */
    fun getDuration(callback: (Double?) -> Unit) {
        currentDrama2?.let {
            callback.invoke(it.viewFinishEpisodeRatio)
            return
        }
        //本地没有就获取服务端信息
        fetchWithTimeout {
            currentDrama2?.let { callback.invoke(it.viewFinishEpisodeRatio) }
        }
    }

    /**
     * Hands the cached config value to [callback], loading the config first when it isn't cached.
     */
    fun getCurrentEpisode(callback: (Int?) -> Unit) {
        currentDrama2?.let {
            callback.invoke(it.globalAdAwardTicket)
            return
        }
        //本地没有就获取服务端信息
        fetchWithTimeout {
            currentDrama2?.let { callback.invoke(it.globalAdAwardTicket) }
        }
    }

    /**
     * Hands the cached config value to [callback], loading the config first when it isn't cached.
     */
    fun getPrice(callback: (Double?) -> Unit) {
        currentDrama2?.let {
            callback.invoke(it.episodeBalanceAward)
            return
        }
        //本地没有就获取服务端信息
        fetchWithTimeout {
            currentDrama2?.let { callback.invoke(it.episodeBalanceAward) }
        }
    }

    /**
     * Hands the balance info to [callback] on the main thread, taken from the cached user info
     * when present, else loaded first.
     */
    fun loadSavedInfo(callback: (UserInfo.BalanceInfo) -> Unit) {
        //通过本地缓存查找内容
        val param = JSONObject()
        param.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cacheInfo = ConfigStore2.getConfigValue(param)
        try {
            if (cacheInfo != null) {
                val userInfo = JSON.parseObject(cacheInfo, UserInfo::class.java)
                if (userInfo != null) {
                    dramaInfo = userInfo.balanceInfo
                }
            }
        } catch (e: Exception) {
        }
        dramaInfo?.let {
            it.showBalance = convertAmountDirect(it, it.balance.toString())
            MainThreadDispatcher.post {
                callback.invoke(it)
            }
            return
        }

        //本地没有就获取服务端信息
        loadStatus {
            dramaInfo?.let { info ->
                info.showBalance = buildKey(info, info.balance.toString())
                MainThreadDispatcher.post {
                    callback.invoke(info)
                }
            }
        }
    }

}
