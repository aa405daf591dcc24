package com.syvetor.drama.play

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.storage.AdListener
import com.syvetor.basis.componentprovider.config.bean.AdRequestConfig
import com.syvetor.basis.componentprovider.config.bean.ValidCache
import com.syvetor.basis.utils.AppHelper
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.cache.CacheEntry
import com.syvetor.drama.cache.CacheManager
import com.syvetor.drama.cache.TipController
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.vipgift.StringDecoder
import unnamed.CacheMatcher
import unnamed.DataCallback
import unnamed.TripleCallback
import unnamed.ViewProvider
import java.util.TreeSet

/**
 * 广告调度器。
 *
 * 从 [CacheManager] 读取有效缓存，并持有一个 [TipController] 做实际的广告拉取。
 */
class AdPreloader {

    /** 加载结果回调（force 参数、新加入的缓存、用于重新安排刷新的回调）。 */
    var onLoadResult: TripleCallback<Boolean, ValidCache?, ViewProvider<Unit>?, Unit>? = null

    /** 首个尚未展示过的有效缓存回调。 */
    var onCacheReady: DataCallback<ValidCache?, Unit>? = null

    /** 缓存列表变化回调。 */
    var onCacheListChanged: DataCallback<Set<ValidCache>?, Unit>? = null

    /**
     * Caches accepted by refresh. Both refresh and hasPendingAd drop entries whose key is no
     * longer in CacheManager's valid list, and hasPendingAd removes one entry per successful call.
     */
    private val validCaches: TreeSet<ValidCache> = TreeSet()
    /**
     * Caches already passed to onLoadResult. refresh skips their keys when choosing the cache it
     * reports through onCacheReady. No method shown here clears this set.
     */
    private val shownCaches: TreeSet<ValidCache> = TreeSet()
    /**
     * Set when refresh hands a cache to onLoadResult. While it is true, refresh returns early
     * until the ViewProvider callback, startListening or stopListening resets it.
     */
    private var adReady = false
    private var paused = false
    /**
     * Created once and then reused, so removeListener in stopListening gets the same instance that
     * startListening added.
     */
    private var onAdClosed: DataCallback<CacheEntry, Unit>? = null
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val adManager: TipController

    /**
     * Kept as a single instance so removeCallbacks can cancel a pending timeout refresh before a
     * new one is posted.
     */
    private val hideRunnable: Runnable by lazy {
        Runnable {
            LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            refresh(false)
        }
    }

    init {
        // The placement and application context are fixed once here for the TipController used by
        // showAd.
        val requestConfig = AdRequestConfig()
        requestConfig.setContext(AppHelper.getApplication())
        requestConfig.setPlacement(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        adManager = TipController(requestConfig)
    }

    /** 暂停刷新。 */
    fun pause() {
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        paused = true
    }

    /** 恢复刷新，10 秒后刷新一次。 */
    fun resume() {
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        paused = false
        // Each call posts a new lambda, so removeCallbacks(hideRunnable) does not cancel this
        // delayed refresh.
        mainHandler.postDelayed({ refresh(false) }, 10000L)
    }

    /** 立即刷新，并在超时后再次刷新。 */
    private fun scheduleHide() {
        // Refreshes immediately, then schedules one more refresh after AD_TIMEOUT_MS (60 000 ms),
        // replacing any earlier timeout.
        refresh(false)
        mainHandler.removeCallbacks(hideRunnable)
        mainHandler.postDelayed(hideRunnable, AD_TIMEOUT_MS)
    }

    /** 订阅 CacheManager 事件并开始刷新。 */
    fun startListening() {
        if (onAdClosed == null) {
            onAdClosed = DataCallback { refresh(false) }
        }
        onAdClosed?.let { CacheManager.getInstance().addListener(it) }
        // Cleared before scheduleHide so that its immediate refresh is not skipped by the adReady
        // guard.
        adReady = false
        scheduleHide()
        // Cache changes come back through the onAdClosed listener, which calls refresh again.
        CacheManager.getInstance().refreshEntries()
    }

    /** 取消订阅 + 清标记。 */
    fun stopListening() {
        onAdClosed?.let { CacheManager.getInstance().removeListener(it) }
        paused = false
        adReady = false
    }

    /** 从 CacheManager 刷新有效缓存，满足条件时通知 [onLoadResult]。 */
    fun refresh(force: Boolean = false) {
        // Every refresh first cancels the pending timeout. Only scheduleHide and the ViewProvider
        // callback below schedule it again.
        mainHandler.removeCallbacks(hideRunnable)
        if (paused) {
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        if (adReady) {
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        val cacheList = CacheManager.getInstance().getValidCaches()
        if (cacheList.isNotEmpty()) {
            // Only the first cache in CacheManager's order whose key was never shown is reported;
            // the loop ends after the first match.
            for (cache in cacheList) {
                if (!hasShownCacheFor(cache.key)) {
                    onCacheReady?.invoke(cache)
                    break
                }
            }
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cacheList)
            // Collects the stale entries first and removes them afterward, because validCaches
            // cannot be changed while forEach walks it.
            val removeList = TreeSet<ValidCache>()
            validCaches.forEach { valid ->
                val stale = cacheList.none { it.key == valid.key }
                if (stale) removeList.add(valid)
            }
            validCaches.removeAll(removeList)
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + validCaches)
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            for (cache in cacheList) {
                if (!hasValidCacheFor(cache.key)) {
                    LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cache.adId)
                    // Compares against the first element in the set's ordering. If that adId is 5
                    // and the candidate's is 3 or 5, the scan stops without adding anything.
                    val hasHigherExisting = validCaches.isNotEmpty() && validCaches.first().adId >= cache.adId
                    if (hasHigherExisting) {
                        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        break
                    }
                    val config = DramaDataCenter.getInstance().readCachedConfig()
                    // A missing cached config means no cache can pass this check.
                    val show = config != null &&
                        CacheMatcher.matches(config.highEcpmJudgeList, config.highEcpmCompare, cache.adId.toString())
                    if (show) {
                        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cache.adId)
                        validCaches.add(cache)
                        shownCaches.add(cache)
                        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + validCaches)
                        onCacheListChanged?.invoke(validCaches)
                        // Blocks further refreshes until the caller runs the ViewProvider. That
                        // call clears the flag and schedules hideRunnable after DETAIL_BUFFER_MS
                        // (10 000 ms).
                        adReady = true
                        onLoadResult?.invoke(force, cache, ViewProvider<Unit> {
                            adReady = false
                            mainHandler.removeCallbacks(hideRunnable)
                            mainHandler.postDelayed(hideRunnable, DETAIL_BUFFER_MS)
                        })
                        // Returns before the final onCacheListChanged, so at most one cache is
                        // accepted per refresh.
                        return
                    }
                } else {
                    // Already-known keys only re-publish the current set and do not end the scan.
                    onCacheListChanged?.invoke(validCaches)
                }
            }
        } else {
            // An empty CacheManager list clears all accepted caches, but shownCaches keeps its
            // entries.
            validCaches.clear()
        }
        onCacheListChanged?.invoke(validCaches)
    }

    private fun hasValidCacheFor(key: String): Boolean {
        return validCaches.any { it.key == key }
    }

    private fun hasShownCacheFor(key: String): Boolean {
        return shownCaches.any { it.key == key }
    }

    /** 是否存在可展示的有效缓存（已有有效缓存时取出第一个）。 */
    fun hasPendingAd(): Boolean {
        // Prunes stale entries the same way refresh does: an entry is removed when no current
        // cache shares its key.
        val cacheList = CacheManager.getInstance().getValidCaches()
        if (cacheList.isNotEmpty()) {
            val removeList = TreeSet<ValidCache>()
            validCaches.forEach { valid ->
                var found = true
                cacheList.forEach { cache ->
                    if (cache.key == valid.key) found = false
                }
                if (found) removeList.add(valid)
            }
            validCaches.removeAll(removeList)
        }
        if (validCaches.isNotEmpty()) {
            // Consumes the first accepted cache, so two calls with one entry return true and then
            // fall through to the config check.
            validCaches.pollFirst()
            return true
        }
        if (cacheList.isNotEmpty()) {
            // Returns true if any current cache passes the config check, without adding it to
            // validCaches.
            cacheList.forEach { cache ->
                val config = DramaDataCenter.getInstance().readCachedConfig()
                if (config != null &&
                    CacheMatcher.matches(config.highEcpmJudgeList, config.highEcpmCompare, cache.adId.toString())) {
                    return true
                }
            }
        }
        return false
    }

    /** 拉取广告并展示。 */
    fun showAd(activity: Activity, cache: ValidCache, currentEpisode: Int, maxEpisode: Int,
               onResult: DataCallback<String?, Unit>) {
        // Replaces any earlier listener, so only the latest showAd call receives these events.
        adManager.setAdListener(object : AdListener() {
            // 拉到即展示
            override fun onAdLoaded() {
                // Shows the ad with a fixed tag as soon as it loads, then refreshes the cache
                // state.
                adManager.loadWithTag(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                refresh(false)
            }

            override fun onAdFailed(msg: String?) {
                onResult.invoke(null)
            }

            // 看完关闭后领奖
            override fun onAdClosed() {
                // A maxEpisode of 0 is sent as 1; the task id from the balance call is passed on
                // unchanged.
                DramaDataCenter.getInstance().loadBalanceDefault(currentEpisode, if (maxEpisode == 0) 1 else maxEpisode,
                    1, DataCallback { taskId -> onResult.invoke(taskId) })
            }
        })
        adManager.load()
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private const val DETAIL_BUFFER_MS = 10000L
        private const val AD_TIMEOUT_MS = 60000L

        /**
         * Lazily created on first getInstance call, so every caller shares the same handler, cache
         * sets and listeners.
         */
        private val singleton: AdPreloader by lazy { AdPreloader() }

        /** 单例 INSTANCE。 */
        fun getInstance(): AdPreloader = singleton
    }
}
