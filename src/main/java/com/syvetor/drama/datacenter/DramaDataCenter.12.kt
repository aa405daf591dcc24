package com.syvetor.drama.datacenter

import com.alibaba.fastjson.JSON
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.model.WelfareData
import com.syvetor.drama.util.TimeSync
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONException
import org.json.JSONObject
import unnamed.ConfigStore2
import unnamed.DramaInfo
import unnamed.MainThreadDispatcher

class DramaDataCenter {

    companion object {

        const val MAX_RETRY_COUNT = 2

        private val instance by lazy { DramaDataCenter() }

        fun get(): DramaDataCenter = instance
    }

    // 已缓存的短剧列表数据
    private var cachedDramas: List<DramaInfo>? = null

    // 等待短剧列表结果的回调
    private val dramaList = CopyOnWriteArrayList<(List<DramaInfo>) -> Unit>()

    private var pageIndex: Int? = null

    private var balanceInfo: UserInfo.StatisticalData?= null

    private var dramaInfo: UserInfo.BalanceInfo?= null

    private val isLoading = java.util.concurrent.atomic.AtomicBoolean()

    private var currentDrama2: UserInfo.ConfigInfo?= null

    private var actionLogs: MutableList<UserInfo.ViewDramaDetail>?= null

    private var withdrawInfoList: List<UserInfo.WithdrawInfo>? = null

    // 上次检查时用户是否为会员
    private var wasVip = false

    private var currencyCode: String?= null

    private var pageSize = 20

    fun getPairByLevel(level: Int, callback: (Pair<Long, Long>) -> Unit) {
        var configInfo = this.currentDrama2
        configInfo?.lvConfigs?.forEach {
            if (it.lv == level) {
                callback.invoke(Pair(it.startExp, it.endExp))
                return
            }
        }

        fetchOrWait {
            this.currentDrama2?.lvConfigs?.forEach {
                if (it.lv == level) {
                    callback.invoke(Pair(it.startExp, it.endExp))
                }
            }
        }
    }

    /**
     * @param callback 回调
     */
    fun refreshIfStale(callback: ((Boolean) -> Unit)? = null) {
        loadStatus(1000L, callback)
    }

    fun refreshForced(callback: ((Boolean) -> Unit)?) {
        loadStatus(Long.MAX_VALUE, callback)
    }

    /**
     * 检查会员状态：memberType 为 20 时视为会员，为 0 时视为非会员，
     * 其它类型在 expireTime 之前视为会员
     * @param callback 在主线程回调检查结果
     */
    fun loadStatus(maxAge: Long, callback: ((Boolean) -> Unit)? = null) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        fetchOrWait(maxAge) {
            this.currentDrama2?.run {
                val iii1i = this@DramaDataCenter.getDetail()
                if (iii1i != null) {
                    var vipInfo = iii1i.userMemberInfo
                    if (vipInfo != null) {
                        if (vipInfo.memberType == 20) {
                            this@DramaDataCenter.wasVip = true
                            MainThreadDispatcher.post {
                                callback?.invoke(true)
                            }
                            return@fetchOrWait
                        } else {
                            if (vipInfo.memberType == 0) {
                                MainThreadDispatcher.post {
                                    callback?.invoke(false)
                                }

                                if (this@DramaDataCenter.wasVip) {
                                    this@DramaDataCenter.refreshIfStale { }
                                    this@DramaDataCenter.wasVip = false
                                }
                                return@fetchOrWait
                            } else {
                                val currentTimeMillis = TimeSync.getInstance().getCurrentTimeMillis()
                                if (currentTimeMillis < vipInfo.expireTime) {
                                    this@DramaDataCenter.wasVip = true
                                    MainThreadDispatcher.post {
                                        callback?.invoke(true)
                                    }
                                    return@fetchOrWait
                                }
                            }
                        }
                    }
                }

                MainThreadDispatcher.post {
                    callback?.invoke(false)
                }
            }
        }
    }

    fun verifyWithdrawAccess(callback: (Boolean) -> Unit) {
        fetchWithdrawInfo(WithdrawAccessCallback(callback, this))
    }

    fun fetchWithdrawInfo(withdrawInfoFun: (UserInfo.WithdrawInfo?) -> Unit) {
        fetchOrWait(-1L) {
            this.loadSavedState(WithdrawRecordCheckCallback(this, withdrawInfoFun))
        }
    }

    fun fetchCachedWithdrawInfo(withdrawInfoFun: (UserInfo.WithdrawInfo?) -> Unit) {
        fetchOrWait(-1L) {
            this.loadSavedState(CachedWithdrawCallback(this, withdrawInfoFun))
        }
    }

    fun withdrawBalance(movieTicketBalanceBean: WelfareData, withdrawInfo: (UserInfo.WithdrawInfo?) -> Unit) {
        fetchOrWait(Long.MAX_VALUE) {
            this.loadSavedState(WithdrawBalanceCallback(this, withdrawInfo, movieTicketBalanceBean))
        }
    }

    @Throws(JSONException::class)
    fun loadCachedCount(callback: (Int) -> Unit) {
        var jSONObject = JSONObject()
        jSONObject.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val string = ConfigStore2.getConfigValue(jSONObject)

        if (string != null) {
            try {
                var userInfo = JSON.parseObject(string, UserInfo::class.java);
                if (userInfo != null) {
                    this.pageSize = userInfo.withdrawGuide
                    callback.invoke(userInfo.withdrawGuide)

                    return
                }
            } catch (e: Exception) {
            }
        }

        fetchOrWait(callback = CachedCountCallback2(callback, this))
    }
}
