package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import io.reactivex.functions.BiFunction
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ConfigStore2
import unnamed.DramaItem

class DramaDataCenter {

    companion object {
        const val FLAG_RESET = 1 shl 0

        const val MAX_RETRY_COUNT = 2

        private val instance by lazy { DramaDataCenter() }

        fun get(): DramaDataCenter = instance
    }

    private var dramaList: List<UserInfo.WithdrawInfo>? = null

    private var dramaInfo: UserInfo.BalanceInfo? = null

    private var balanceInfo: UserInfo.StatisticalData? = null

    
    private var lastIndex = 0

    private var pageIndex: Int? = null

    private var actionLogs: MutableList<UserInfo.ViewDramaDetail>? = null

    private val isLoading = AtomicBoolean()

    
    private fun buildSelectionMapper(): BiFunction<List<DramaItem>, Boolean, List<DramaInfo>> {
        return BiFunction { dramaList, showFinished ->
            if (showFinished) {
                dramaList.map {
                    DramaInfo().apply {
                        gzdpDrama = it
                        this@DramaDataCenter.updateEpisodeItem(this)
                        getExtraInfo(this@DramaDataCenter)?.let { config ->
                            config.unlockEpisodeConfigInfo?.run {
                                specialUnlockConfigs?.forEachIndexed { i, specialUnlockConfig ->
                                    if (specialUnlockConfig != null) {
                                        if (it.dramaId == specialUnlockConfig.id) {
                                            unlockIndex = specialUnlockConfig.idx
                                            return@run
                                        }
                                    }
                                }
                                unlockIndex = globalUnlockEpisode
                            }
                            config.dramaTypeConfigs?.forEachIndexed { i, dramaTypeConfig ->
                                run matched@{
                                    dramaTypeConfig.specialIdxConfigs?.forEachIndexed { idx, specialIdxConfig ->
                                        if (specialIdxConfig.id == gzdpDrama.dramaId.toString()) {
                                            val drama = gzdpDrama
                                            heatType = specialIdxConfig.heatType
                                            heatNum = specialIdxConfig.heatNum
                                            return@matched
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                ArrayList()
            }
        }
    }

    fun updateEpisodeItem(
        item: DramaInfo,
        updateCurrentItem: Boolean = true
    ) {
        actionLogs?.forEachIndexed { albumIndex, actionDrama ->
            if (item.gzdpDrama.dramaId.toString() == actionDrama.id) {
                if (updateCurrentItem) {
                    item.gzdpDrama.currentEpisode = actionDrama.lastViewNo
                }
                item.lastViewNo = actionDrama.lastViewNo
                item.lastViewTime = actionDrama.lastViewTime
                item.unlockEpisodes = actionDrama.unLockEpisodes
                item.finishEpisodes = actionDrama.finishEpisodes
                item.viewOrder = actionDrama.viewOrder
                item.receiveFinishAwardNo = actionDrama.receiveFinishAwardNo
                val episodes = sortedSetOf<DramaInfo.Episode>()
                for (i in 0 until item.gzdpDrama.episodeTotal) {
                    episodes.add(DramaInfo.Episode.create(i + 1, true))
                }
                var presetUnlock = sortedSetOf<DramaInfo.Episode>()
                item.unlockEpisodes?.forEach {
                    val split = it.split(*emptyArray<String>())
                    if (split.isNotEmpty()) {
                        try {
                            if (split.size > 1) {
                                for (i in split[0].toInt()..split[1].toInt()) {
                                    presetUnlock.add(DramaInfo.Episode.create(i, false))
                                }
                            } else {
                                val i = split[0].toInt()
                                presetUnlock.add(DramaInfo.Episode.create(i, false))
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                for (i in 1..item.unlockIndex) {
                    presetUnlock.add(DramaInfo.Episode.create(i, false))
                }
                episodes.removeAll(presetUnlock)
                episodes.addAll(presetUnlock)
                item.episodes = ArrayList<DramaInfo.Episode>().apply { this.addAll(episodes) }
                item.finishEpisodes?.run {
                    forEach {
                        val split = it.split(*emptyArray<String>())
                        if (split.isNotEmpty()) {
                            try {
                                if (split.size > 1) {
                                    for (i in split[0].toInt()..split[1].toInt()) {
                                        item.episodes[i - 1].isFinished = true
                                    }
                                } else {
                                    val i = split[0].toInt()
                                    item.episodes[i - 1].isFinished = true
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
                return
            }
        }
    }

    private fun saveDetailToCache(info: UserInfo.StatisticalData?, cacheInfo: JSONObject?) {
        info?.apply {
            this@DramaDataCenter.balanceInfo = info
            val store0 = JSONObject().apply {
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
            val store = ConfigStore2.getConfigValue(store0)
            if (store != null && cacheInfo != null) {
                try {
                    val jsonObject = JSONObject(store)
                    jsonObject.put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        cacheInfo
                    )
                    ConfigStore2.putConfigValue(JSONObject().apply {
                        put(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonObject)
                    })
                } catch (ex: Exception) {
                }
            }
        }
    }

    private fun saveArrayToCache(info: JSONArray?) {
        info?.apply {
            val store0 = JSONObject().apply {
                put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
            val store = ConfigStore2.getConfigValue(store0)
            if (store != null) {
                try {
                    val jsonObject = JSONObject(store)
                    jsonObject.put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        info
                    )
                    ConfigStore2.putConfigValue(JSONObject().apply {
                        put(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonObject)
                    })
                } catch (ex: Exception) {
                }
            }
        }
    }

    private fun saveHistoryItem(info: UserInfo.ViewDramaDetail?, cacheInfo: JSONObject?) {
        info?.let {
            val i = actionLogs?.indexOfFirst { actionItem -> it.id == actionItem.id } ?: -1
            if (i != -1) {
                // replace the stored entry of the same drama
                actionLogs?.apply {
                    set(i, it)
                }
            }
            cacheInfo?.apply {
                val store0 = JSONObject().apply {
                    put(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
                val store = ConfigStore2.getConfigValue(store0)
                if (store != null) {
                    try {
                        val jsonObject = JSONObject(store)
                        var jsonArray = jsonObject.optJSONArray(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                        var index = -1
                        if (jsonArray != null) {
                            for (i in 0 until jsonArray.length()) {
                                val jsonObject1 = jsonArray.getJSONObject(i)
                                val optString = this.optString(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                                if (optString == jsonObject1.optString(
                                        StringDecoder.decode(
                                            byteArrayOf(),
                                            byteArrayOf()
                                        )
                                    )
                                ) {
                                    index = i
                                    break
                                }
                            }
                        }
                        if (index != -1) {
                            jsonArray?.put(index, this)
                            jsonObject.put(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                jsonArray
                            )
                            ConfigStore2.putConfigValue(JSONObject().apply {
                                put(
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonObject)
                            })
                        }
                    } catch (ex: Exception) {
                    }
                }
            }
        }
    }

}
