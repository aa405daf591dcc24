package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.DramaApi
import com.syvetor.drama.model.RedpackInfo
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.ConfigStore2
import unnamed.MainThreadDispatcher

class DramaDataCenter {
    private var detail: UserInfo.MemberInfo? = null
    private var dramaInfo: UserInfo.BalanceInfo? = null
    private var actionLogs: MutableList<UserInfo.ViewDramaDetail>? = null
    private var flagCode: Int? = null
    private var statsPatch: UserInfo.StatisticalData? = null
    private var cachedFlag: Boolean? = null
    private var currentDrama2: UserInfo.ConfigInfo? = null
    private var pageSize: Int = 0
    private var dramaList: MutableList<UserInfo.WithdrawInfo>? = null
    private var lastIndex: Int = 0
    private var hasLoaded: Boolean = false
    private var currencyCode: String? = null

    fun checkVipState(callback: (Boolean) -> Unit) {
        val params = JSONObject()
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Locally stored config is used first, the server only when it holds no value
        val cached = ConfigStore2.getConfigValue(params)
        if (cached != null) {
            try {
                val info = JSON.parseObject(cached, UserInfo::class.java)
                if (info != null) {
                    cachedFlag = info.newUser
                }
            } catch (e: Exception) {
            }
        }
        val vipFlag = cachedFlag
        if (vipFlag != null) {
            callback.invoke(vipFlag)
        } else {
            fetchOrWait {
                val flag = cachedFlag
                if (flag != null) {
                    callback.invoke(flag)
                }
            }
        }
    }

    fun fetchBalance(listener: (Boolean, Int) -> Unit) {
        val params = JSONObject()
        params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val cached = ConfigStore2.getConfigValue(params)
        if (cached != null) {
            try {
                val info = JSON.parseObject(cached, UserInfo::class.java)
                if (info != null) {
                    flagCode = info.firstUnlockAwardStatus
                    pageSize = info.withdrawGuide
                }
            } catch (e: Exception) {
            }
        }
        if (flagCode != null) {
            if (flagCode != null && flagCode == 1) {
                listener.invoke(true, pageSize)
            } else {
                listener.invoke(false, pageSize)
            }
        } else {
            fetchOrWait {
                val count = flagCode
                if (count != null) {
                    if (flagCode != null && flagCode == 1) {
                        listener.invoke(true, pageSize)
                    } else {
                        listener.invoke(false, pageSize)
                    }
                }
            }
        }
    }

    fun loadEpisodes(callback: (List<UserInfo.ConfigInfo.RecommendDrama>) -> Unit) {
        val cached = currentDrama2
        if (cached != null) {
            val list = cached.recommendDramaConfigs
            callback.invoke(list)
        } else {
            fetchOrWait {
                val extra = currentDrama2
                if (extra != null) {
                    val list = extra.recommendDramaConfigs
                    callback.invoke(list)
                }
            }
        }
    }

    fun loadDramaDetail(callback: (RedpackInfo?) -> Unit) {
        DramaApi.getLazyInstance().requestTypeSeven({ response ->
            if (response != null) {
                try {
                    val dataStr = response.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val info = JSON.parseObject(dataStr, RedpackInfo::class.java)
                    MainThreadDispatcher.post { callback.invoke(info) }
                    return@requestTypeSeven
                } catch (e: Exception) {
                }
            }
            MainThreadDispatcher.post { callback.invoke(null) }
        }, { _ ->
            MainThreadDispatcher.post { callback.invoke(null) }
        })
    }

    fun loadBalanceDefault(value: Int, value2: Int, filterId: Int, callback: (String?) -> Unit) {
        loadBalance(value, value2, filterId, null, callback)
    }

    fun loadBalance(amount: Int, filterId: Int, value: Int, extra: String?, callback: (String?) -> Unit) {
        DramaApi.getLazyInstance().postStatsEvent(amount, filterId, value, extra, { response ->
            val json = response.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (json != null) {
                json.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                val balance = json.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val currency = json.optDouble(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1.0)
                // -1.0 marks a missing value
                if (currency != -1.0) {
                    savePlaybackRate(currency, null)
                }
                loadSavedInfo { info ->
                    MainThreadDispatcher.post {
                        if (balance.isNaN()) {
                            callback.invoke(null)
                        } else {
                            callback.invoke(buildKey(info, balance.toString()))
                        }
                    }
                }
            }
        }, { _ ->
            MainThreadDispatcher.post { callback.invoke(null) }
        })
    }

    fun getTitle(callback: (String?) -> Unit) {
        val cached = currencyCode
        if (cached != null) {
            callback.invoke(cached)
        } else {
            fetchOrWait {
                val code = currencyCode
                if (code != null) {
                    callback.invoke(code)
                } else {
                    callback.invoke(null)
                }
            }
        }
    }

    companion object InstanceHolder {
        const val MAX_RETRY_COUNT = 2

        private val center: DramaDataCenter by lazy { DramaDataCenter() }

        fun getInstance(): DramaDataCenter {
            return center
        }
    }
}
