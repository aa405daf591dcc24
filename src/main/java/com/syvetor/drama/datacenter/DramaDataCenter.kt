package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsProvider
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.DramaConfig
import com.syvetor.vipgift.StringDecoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import unnamed.ConfigStore2
import unnamed.DramaKey
import unnamed.MainThreadDispatcher

class DramaDataCenter {

    var ksProvider: KsProvider? = null
    var currentDrama: DramaInfo? = null
    var backupDrama: DramaInfo? = null
    private var dramaList: List<DramaKey>? = null

    private var cachedFlag: Boolean? = null

    private var watchCount: Int = 0
    private var entries: List<DramaConfig.Entry>? = null
    private var serverTime: Long = 0L
    private var unlockCount: Int = 0
    private var detail: DramaConfig.Detail? = null
    private var section: DramaConfig.Section? = null
    private var setting: DramaConfig.Setting? = null
    private var summary: DramaConfig.Summary? = null
    private var configType: Int? = null
    private var freeCount: Int = 0
    private var intervalCount: Int = 0
    private var dramaType: Int? = null
    private var retryCount: Int = 0
    private var configId: String? = null
    private var records: List<DramaConfig.Record>? = null
    private var enabled: Boolean = false

    /** 上次成功拉取的时间戳（elapsedRealtime），用于接口间隔控制 */
    private var requestStartTime = -1L
    /** 标记是否正在请求中，避免同一时间重复发起请求 */
    private val loading = AtomicBoolean(false)
    /** 等待请求完成的回调队列（线程安全） */
    private val pendingCallbacks = CopyOnWriteArrayList<((Boolean) -> Unit)?>()

    /** 列表数据的请求时间、请求中标记与等待回调队列 */
    private var listRequestTime = -1L
    private val listLoading = AtomicBoolean(false)
    private val listCallbacks = CopyOnWriteArrayList<((List<DramaKey>) -> Unit)?>()

    private var savedState: Int = STATE_NEW

    init {
        val jsonObject = JSONObject()
        jsonObject.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        ConfigStore2.removeConfigValue(jsonObject)
    }

    /**
     * 检查数据是否足够新鲜（供给定时间内无需重复请求）
     * @param withinMs 允许的时间差（毫秒），例如 30_000 表示 30 秒内
     * @return true=可直接使用缓存；false=需要重新请求
     */
    private fun isRecentlyFetched(withinMs: Long): Boolean {
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return if (requestStartTime > 0 && SystemClock.elapsedRealtime() - requestStartTime <= withinMs) {
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            true
        } else {
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            false
        }
    }

    /**
     * 拉取数据或等待现有请求完成（合并并发调用）
     * - 若近期已拉取且未超过 [maxIntervalMillis]，立即通过主线程回调
     * - 若已有请求进行中，把回调加入队列等待
     * - 若无请求进行中，发起一次加载并在完成后统一通知所有等待者
     * @param maxIntervalMillis 判定“数据仍有效”的最大允许时间差（毫秒）
     * @param callback 结果回调（成功=true，失败=false）
     */
    private fun fetchOrWait(maxIntervalMillis: Long = FETCH_REUSE_WINDOW_MS, callback: (Boolean) -> Unit) {
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // 1) 若足够新鲜，直接回调
        if (isRecentlyFetched(maxIntervalMillis)) {
            MainThreadDispatcher.post {
                LogUtils.d(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                callback(true)
            }
            return
        }
        // 2) 若无进行中的请求，则发起一次加载
        if (loading.compareAndSet(false, true)) {
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // 本次调用也作为等待者加入队列
            pendingCallbacks.add(callback)
            fetchConfig(true) { success ->
                if (success) {
                    requestStartTime = SystemClock.elapsedRealtime()
                }
                // 通过主线程统一回调到队列中所有等待者
                MainThreadDispatcher.postOrRunNow({
                    LogUtils.d(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    for (cb in pendingCallbacks) {
                        cb?.let { MainThreadDispatcher.post { it.invoke(success) } }
                    }
                    pendingCallbacks.clear()
                    loading.set(false)
                }, true)
            }
        } else {
            // 3) 已有请求进行中，作为等待者加入队列
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            MainThreadDispatcher.postOrRunNow({
                // 二次检查：等待期间如果请求已完成并满足新鲜条件，直接通知
                if (!loading.get() && isRecentlyFetched(Long.MAX_VALUE)) {
                    MainThreadDispatcher.post {
                        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        callback(true)
                    }
                } else {
                    LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    pendingCallbacks.add(callback)
                }
            }, true)
        }
    }

    companion object {
        private const val MIN_INTERVAL_MS: Long = Long.MIN_VALUE
        // 默认的数据复用时间（毫秒）
        private const val FETCH_REUSE_WINDOW_MS: Long = 30_000L
        private const val TEN_MINUTES_MS: Long = 600_000L
        private const val MAX_INTERVAL_MS: Long = Long.MAX_VALUE
        const val MAX_RETRY_COUNT: Int = 2

        const val STATE_NEW: Int = 1

        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // 单例（懒加载）
        private val instance by lazy { DramaDataCenter() }

        fun getInstance(): DramaDataCenter {
            return instance
        }
    }
}
