package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.AppHelper
import com.syvetor.basis.utils.DateUtil
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.DramaApi
import com.syvetor.drama.model.RecommendLists
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.TimeSync
import com.syvetor.drama.util.UserStatusCache
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.ConfigStore2
import unnamed.DramaInfo
import unnamed.LocalStore
import unnamed.MainThreadDispatcher
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class DramaDataCenter {

    companion object {
        const val MAX_RETRY_COUNT = 2
        const val FLAG_RESET = 1
    }

    private var cachedDramas: List<DramaInfo>? = null
    private var cacheTimestamp: Int = 0
    private val isLoading = AtomicBoolean(false)
    private val pendingCallbacks2 = CopyOnWriteArrayList<(List<DramaInfo>) -> Unit>()
    private var requestStartTime: Long = 0L
    private var entryList: List<UserInfo.Entry>? = null
    private var serverMark: Long = 0L
    private var pageSize: Int = 0
    private var extraInfo: UserInfo.ExtraInfo? = null
    private var detail: UserInfo.MemberInfo? = null
    private var isNewUser: Boolean? = null
    private var statisticalData: UserInfo.UserStatisticalData? = null
    private var currentDrama2: UserInfo.ConfigInfo? = null
    private var optionalCode: Int? = null
    private var modeCode: Int = 0
    private var cacheType: Int = 0
    private var pageIndex: Int? = null
    private var optionCode: Int = 0
    private var currencyCode: String? = null
    private var itemList: List<UserInfo.ListItem>? = null
    private var stateFlag: Boolean = false
    private val requestInFlight = AtomicBoolean()
    private var state: Int = 0

    private fun isRecentlyFetched(windowMs: Long): Boolean {
        return requestStartTime > 0 && (SystemClock.elapsedRealtime() - requestStartTime) <= windowMs
    }

    private fun fetchDramas(windowMs: Long, callback: (List<DramaInfo>) -> Unit) {
        val cached = cachedDramas
        if (cached != null && isRecentlyFetched(windowMs)) {
            MainThreadDispatcher.post { callback(cached) }
            return
        }
        if (isLoading.compareAndSet(false, true)) {
            pendingCallbacks2.add(callback)
            ComponentProvider.getProvider().getNetRequest().loadDramas(AppHelper.getApplication(), { result ->
                MainThreadDispatcher.post {
                    setItems(result)
                    pendingCallbacks2.forEach { cb -> cb?.invoke(result) }
                    pendingCallbacks2.clear()
                    isLoading.set(false)
                }
            })
        } else {
            // A load is already running: answer from the cached list if it is idle, else wait for that load
            MainThreadDispatcher.post {
                val latest = cachedDramas
                if (latest != null && !isLoading.get() && isRecentlyFetched(Long.MAX_VALUE)) {
                    MainThreadDispatcher.post { callback(latest) }
                    return@post
                }
                pendingCallbacks2.add(callback)
            }
        }
    }

    private fun scheduleRefresh(windowMs: Long = 30000L, callback: (Boolean) -> Unit) {
        fetchOrWait(windowMs, callback)
    }

    private fun fetchConfig(isRefresh: Boolean, callback: (Boolean) -> Unit) {
        LogUtils.log(TAG, (StringDecoder.decode(ByteArray(0), ByteArray(0))))
        DramaApi.getInstance().postStatus(isRefresh, { response ->
            LogUtils.log(TAG, StringDecoder.decode(ByteArray(0), ByteArray(0)))
            val data = response?.optString(StringDecoder.decode(ByteArray(0), ByteArray(0)))
            if (data != null) {
                val info = JSON.parseObject(data, UserInfo::class.java)
                if (info != null) {
                    if (isRefresh) {
                        currentDrama2 = info.configInfo
                    }
                    if (pageIndex == null) {
                        pageIndex = info.dramaSourceType
                    }
                    currencyCode = info.currencyCode
                    state = info.lotteryAndLevelWithdrawVersion
                    isNewUser = info.newUser
                    detail = info.memberInfo
                    cacheType = info.userLevel
                    cacheTimestamp = info.userExp
                    statisticalData = info.userStatisticalData
                    itemList = info.itemList
                    entryList = info.entryList
                    optionCode = info.optionCode
                    extraInfo = info.extraInfo
                    modeCode = info.modeCode
                    serverMark = info.serverMark
                    optionalCode = info.optionalCode
                    if (UserStatusCache.loggedIn == null) UserStatusCache.loggedIn = info.newUser
                    pageSize = info.withdrawGuide

                    TimeSync.getInstance().calibrate(info.currTime)

                    val wrapper = JSONObject()
                    wrapper.put(StringDecoder.decode(ByteArray(0), ByteArray(0)), StringDecoder.decode(ByteArray(0), ByteArray(0)))
                    wrapper.put(StringDecoder.decode(ByteArray(0), ByteArray(0)), JSONObject(data))
                    ConfigStore2.putConfigValue(wrapper)

                    callback(true)
                    return@postStatus
                }
            }
            callback(false)
        }, { _ ->
            callback(false)
        })
    }

    fun readCachedConfig(): UserInfo? {
        val query = JSONObject()
        query.put(StringDecoder.decode(ByteArray(0), ByteArray(0)), StringDecoder.decode(ByteArray(0), ByteArray(0)))
        val json = ConfigStore2.getConfigValue(query) ?: return null
        return try {
            JSON.parseObject(json, UserInfo::class.java)?.also { userInfo ->
                if (!DateUtil.isSameDay(userInfo.userStatisticalData.dataTime, System.currentTimeMillis())) {
                    userInfo.userStatisticalData?.let { stats ->
                        stats.todayViewEpisode = 0
                        stats.todayAddTicketTimes = 0
                        stats.todayFinishViewEpisode = 0
                    }
                    fetchOrWait(Long.MIN_VALUE) { }
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    fun fetchCategories(onAllCategories: (List<DramaEntry>) -> Unit, onRecommend: (List<DramaEntry>) -> Unit) {
        val ids = LocalStore.historyList
        DramaApi.getInstance().postIdList(ids, { response ->
            val str = response?.optString(StringDecoder.decode(ByteArray(0), ByteArray(0)))
            if (str != null) {
                val model = JSON.parseObject(str, RecommendLists::class.java)
                if (model != null) {
                    model.allSeeList?.let { loadPagesAsync(it) { result -> onAllCategories(result) } }
                    model.guessYouLikeList?.let { loadPagesAsync(it) { result -> onRecommend(result) } }
                }
            }
        }, {
            handleVolleyError(it)
        })
    }

    fun refreshPaging(cb: (Int?, Int?) -> Unit) {
        val query = JSONObject()
        query.put(StringDecoder.decode(ByteArray(0), ByteArray(0)), StringDecoder.decode(ByteArray(0), ByteArray(0)))
        val json = ConfigStore2.getConfigValue(query)
        if (json != null) {
            try {
                val userInfo = JSON.parseObject(json, UserInfo::class.java)
                if (userInfo != null) {
                    cacheType = userInfo.userLevel
                    cacheTimestamp = userInfo.userExp
                }
            } catch (e: Exception) {
            }
        }
        scheduleRefresh(30 * 60 * 1000L, { cb(cacheType, cacheTimestamp) })
    }
}
