package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.ConfigStore2
import unnamed.MainThreadDispatcher

class DramaDataCenter {
    private var cacheTimestamp: Long = 0
    private var cacheType: Int = 0

    fun saveState(timestamp: Long? = null, number: Int? = null) {
        if (timestamp == null && number == null) return

        if (timestamp != null) cacheTimestamp = timestamp
        if (number != null) cacheType = number
        val localConfig = ConfigStore2.getConfigValue(JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        })
        if (localConfig != null) {
            try {
                val jsonObject = JSONObject(localConfig)
                if (timestamp != null) jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timestamp)
                if (number != null) jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), number)
                ConfigStore2.putConfigValue(JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonObject)
                })
            } catch (_: Exception) {

            }
        }
    }

    fun loadStateForId(id: Long, callback: (Boolean) -> Unit) {
        refreshPaging { _, pageNo ->
            saveState(id, pageNo)
        }
    }

    fun refreshPaging(callback: (Long, Int) -> Unit) {
        val localConfig = ConfigStore2.getConfigValue(JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        })
        if (localConfig != null) {
            try {
                val user = JSON.parseObject(localConfig, UserInfo::class.java)
                if (user != null) {
                    cacheTimestamp = user.cachedMeta
                    cacheType = user.usingdramaAddress

                    callback.invoke(
                        user.cachedMeta, user.usingdramaAddress
                    )
                    return
                }
            } catch (_: Exception) {
            }
        }
        // No usable local copy: load remotely, then report the cached values
        scheduleRefresh {
            callback.invoke(cacheTimestamp, cacheType)
        }
    }

    fun checkLotteryWithdrawWithLevel(isLotteryAndLevelWithdraw: (Boolean, Int) -> Unit) {
        getInstance().fetchWithdrawType { type ->
            if (containsWithdrawMarker(type)) {
                isLotteryAndLevelWithdraw(true, basicsWithOffset)
            } else {
                isLotteryAndLevelWithdraw(false, basicsWithOffset)
            }
        }
    }

    fun findActionDetailBybasicsWithOffset(info: DramaInfo): Int {
        if (info.finishedMaxNum > 0) return info.finishedMaxNum

        actionDetails?.let {
            it.forEach { vd ->
                if (info.type != null && vd.id == info.type.finishedNum.toString() && vd.dramaAuth > 0) {
                    info.finishedMaxNum = vd.dramaAuth
                    return info.finishedMaxNum
                } else if (info.ksDrama != null
                    && vd.id == info.ksDrama.userStatus.cachedId.toString() && vd.dramaAuth > 0
                ) {
                    info.finishedMaxNum = vd.dramaAuth
                    return info.finishedMaxNum
                }
            }
        }
        return basicsWithOffset + 1
    }

    fun checkDetailLoaded(callback: (Boolean) -> Unit) {
        if (detail != null) {
            callback.invoke(memberInfo != null)
        } else {
            scheduleRefresh {
                callback.invoke(memberInfo != null)
            }
        }
    }

    fun fetchDetailId(callback: (Int) -> Unit) {
        val identity = detail?.identity
        if (identity != null) {
            MainThreadDispatcher.post { callback.invoke(identity.id) }
            return
        }

        scheduleRefresh {
            val refreshedIdentity = detail?.identity
            if (refreshedIdentity != null) {
                MainThreadDispatcher.post { callback.invoke(refreshedIdentity.id) }
                return@scheduleRefresh
            }

            MainThreadDispatcher.post { callback.invoke(0) }
        }
    }

    fun requestCount(callback: (Int) -> Unit) {
        val count = maxGiftPageNum
        if (count != null) {
            MainThreadDispatcher.post { callback.invoke(count) }
            return
        }

        scheduleRefresh {
            val refreshedCount = maxGiftPageNum
            if (refreshedCount != null) {
                MainThreadDispatcher.post { callback.invoke(refreshedCount) }
                return@scheduleRefresh
            }

            MainThreadDispatcher.post { callback.invoke(1) }
        }
    }

    fun fetchRewardItems(callback: (List<UserInfo.Detail.CarouselDrama>?) -> Unit) {
        if (detail != null) {
            callback.invoke(memberInfo?.carouselDramas)
        } else {
            scheduleRefresh {
                callback.invoke(memberInfo?.carouselDramas)
            }
        }
    }

    fun checkLotteryWithdraw(isLotteryAndLevelWithdraw: (Boolean) -> Unit) {
        getInstance().fetchWithdrawType { type ->
            if (containsWithdrawMarker(type)) {
                isLotteryAndLevelWithdraw.invoke(true)
            } else {
                isLotteryAndLevelWithdraw.invoke(false)
            }
        }
    }

    fun fetchRewardItemsByIds(callback: (List<UserInfo.MemberInfo.GoodsConfig>?) -> Unit) {
        if (detail != null) {
            callback.invoke(memberInfo?.memberGoodsConfigs)
        } else {
            scheduleRefresh {
                callback.invoke(memberInfo?.memberGoodsConfigs)
            }
        }
    }


    fun containsLotteryMarker(str: String?): Boolean {
        str ?: return false
        return str.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun containsWithdrawMarker(str: String?): Boolean {
        str ?: return false
        return str.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun getDetailSummary(): UserInfo.MemberInfo.Summary? = memberInfo?.userMemberInfo

    private var basicsWithOffset: Int = 0

    private val loading = AtomicBoolean()
    private var memberInfo: UserInfo.MemberInfo? = null
    private var extraInfo: UserInfo.ExtraInfo? = null
    private var statusInfo: UserInfo.StatusInfo? = null
    private var detail: UserInfo.Detail? = null
    private var maxGiftPageNum: Int? = null
    private var actionDetails: List<UserInfo.ActionDetail>? = null

    private var lastRefreshTime: Long = 0

    companion object {
        const val MAX_RETRY_COUNT = 2

        private val instance by lazy { DramaDataCenter() }

        fun getInstance(): DramaDataCenter = instance
    }

}
