package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.drama.model.AwardResult
import com.syvetor.drama.model.DramaApi
import com.syvetor.drama.model.WelfareData
import com.syvetor.drama.model.UserInfo.BalanceInfo
import com.syvetor.drama.model.UserInfo.StatisticalData
import com.syvetor.drama.model.UserInfo.ViewDramaDetail
import com.syvetor.drama.web.DramaWindowHolder
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.MainThreadDispatcher

// Requests ticket balance and award data, stores the parsed results and reports them
// to the callbacks on the main thread.
class DramaDataCenter {

    companion object {
        private val instanceLazy = lazy { DramaDataCenter() }
        val lazyInstance: DramaDataCenter by instanceLazy

        const val MAX_RETRY_COUNT = 2
        private const val DEFAULT_TIMEOUT_MS = 30_000L
        private const val MAX_TIMESTAMP = Long.MAX_VALUE
        private const val MIN_TIMESTAMP = Long.MIN_VALUE
        private const val CACHE_TTL_MS = 600_000L
    }

    private var dramaInfo: BalanceInfo? = null
    private var balanceInfo: StatisticalData? = null
    private var pageIndex: Int? = null
    private var actionLogs: List<ViewDramaDetail>? = null
    private var cacheType: Int = 0

    private var lastIndex: Int = 0
    private var lastPosition: Int = 0
    private var pageSize: Int = 0

    private fun handleRetryError(
        self: DramaDataCenter,
        callback: ((String) -> Unit)?,
        error: VolleyError,
    ) {
        MainThreadDispatcher.post { notifyFailure(callback) }
        val nextIndex = (self.lastIndex - 1).let { if (it < 0) 0 else it }
        self.saveProgress(nextIndex, self.lastPosition)
    }

    private fun notifyFailure(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun loadPage(
        drama: DramaInfo,
        timestamp: Int,
        retryCount: Int,
        onSuccess: ((WelfareData) -> Unit)? = null,
        onError: ((String) -> Unit)? = null,
    ) {
        DramaApi.lazyInstance.postTimedEvent(
            drama.dramaId,
            timestamp,
            retryCount,
            { response ->
                val jsonString = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                if (jsonString != null) {
                    val jsonObj = JSONObject(jsonString)
                    val detail = JSON.parseObject(jsonString, WelfareData::class.java)
                    savePlaybackRate(detail.balance, detail.totalBalance)
                    convertAmount(detail.currMovieTicket, detail.totalMovieTicket)
                    saveDetailToCache(
                        detail.userStatisticalData,
                        jsonObj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    )
                    saveArrayToCache(jsonObj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    saveEpisodes(
                        detail.viewDramaDetails,
                        jsonObj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    )
                    detail.taskCount = cacheType
                    saveState(detail.userExp, detail.userLevel)
                    fetchRate(detail.awardBalance.toString()) { detail.message = it }
                    fetchRate(detail.balance.toString()) { detail.title = it }
                    updateEpisodeItem(drama, false)
                    getTitle { titleHtml ->
                        if (containsWithdrawMarker(titleHtml)) {
                            DramaWindowHolder.lazyInstance.show()
                        }
                    }
                    MainThreadDispatcher.post { deliverDetailId(onSuccess, detail) }
                } else {
                    MainThreadDispatcher.post { notifyEmptyResult(onError) }
                }
            },
            { postFailure(onError, it) },
        )
    }

    private fun deliverDetailId(
        callback: ((WelfareData) -> Unit)?,
        detail: WelfareData,
    ) {
        callback?.invoke(detail)
    }

    private fun notifyEmptyResult(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun postFailure(
        callback: ((String) -> Unit)?,
        error: VolleyError,
    ) {
        MainThreadDispatcher.post { postEmptyResult(callback) }
    }

    private fun postEmptyResult(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun requestAward(
        drama: DramaInfo,
        onSuccess: ((AwardResult) -> Unit)? = null,
        onError: ((String) -> Unit)? = null,
    ) {
        DramaApi.lazyInstance.requestTypeOne(
            { response ->
                val jsonString = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                if (jsonString != null) {
                    val detail = JSON.parseObject(jsonString, AwardResult::class.java)
                    savePlaybackRate(detail.balance, detail.totalBalance)
                    detail.rewardType = cacheType
                    saveState(detail.userExp, detail.userLevel)
                    fetchRate(detail.awardBalance.toString()) { detail.title = it }
                    fetchRate(detail.balance.toString()) { detail.message = it }
                    getTitle { titleHtml ->
                        if (containsWithdrawMarker(titleHtml)) {
                            DramaWindowHolder.lazyInstance.show()
                        }
                    }
                    MainThreadDispatcher.post { deliverAward(onSuccess, detail) }
                } else {
                    MainThreadDispatcher.post { notifyEmptyAward(onError) }
                }
            },
            { postAwardFailure(onError, it) },
        )
    }

    private fun deliverAward(
        callback: ((AwardResult) -> Unit)?,
        detail: AwardResult,
    ) {
        callback?.invoke(detail)
    }

    private fun notifyEmptyAward(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun postAwardFailure(
        callback: ((String) -> Unit)?,
        error: VolleyError,
    ) {
        MainThreadDispatcher.post { postEmptyAward(callback) }
    }

    private fun postEmptyAward(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun refreshAward(
        onSuccess: ((AwardResult) -> Unit)? = null,
        onError: ((String) -> Unit)? = null,
    ) {
        DramaApi.lazyInstance.requestTypeTwo(
            { response ->
                val jsonString = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                if (jsonString != null) {
                    val detail = JSON.parseObject(jsonString, AwardResult::class.java)
                    savePlaybackRate(detail.balance, detail.totalBalance)
                    detail.rewardType = cacheType
                    fetchRate(detail.awardBalance.toString()) { detail.title = it }
                    fetchRate(detail.balance.toString()) { detail.message = it }
                    getTitle { titleHtml ->
                        if (containsWithdrawMarker(titleHtml)) {
                            DramaWindowHolder.lazyInstance.show()
                        }
                    }
                    MainThreadDispatcher.post { deliverRefreshedAward(onSuccess, detail) }
                } else {
                    MainThreadDispatcher.post { notifyEmptyRefresh(onError) }
                }
            },
            { postRefreshFailure(onError, it) },
        )
    }

    private fun deliverRefreshedAward(
        callback: ((AwardResult) -> Unit)?,
        detail: AwardResult,
    ) {
        callback?.invoke(detail)
    }

    private fun notifyEmptyRefresh(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    private fun postRefreshFailure(
        callback: ((String) -> Unit)?,
        error: VolleyError,
    ) {
        MainThreadDispatcher.post { postRefreshEmpty(callback) }
    }

    private fun postRefreshEmpty(callback: ((String) -> Unit)?) {
        callback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }
}
