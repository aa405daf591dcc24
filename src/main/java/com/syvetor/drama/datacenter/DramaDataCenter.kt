/*
 * Keeps the user's server configuration and the drama catalogue in one shared instance, and turns
 * them into the DramaInfo lists, balances and flags the screens ask for. fetchConfig copies a
 * parsed UserInfo into the private fields and stores the raw response text in ConfigStore2.
 * fetchOrWait merges concurrent callers into one request and reuses data inside a time window, and
 * most getters either answer from the fields or wait on it. Catalogue loads are zipped with a
 * config fetch so that unlock, heat and watch history can be merged into each item. Play, welfare
 * and award responses update the fields first and then patch the stored JSON. Most results are
 * posted through MainThreadDispatcher, but several getters call back directly on the caller's
 * thread when a value is already held.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDrama
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.utils.AppHelper
import com.syvetor.basis.utils.DateUtil
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.datacenter.DramaInfo.Episode
import com.syvetor.drama.model.AwardResult
import com.syvetor.drama.model.DramaApi
import com.syvetor.drama.model.RecommendLists
import com.syvetor.drama.model.RedpackInfo
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.model.WelfareData
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.TimeSync
import com.syvetor.drama.util.UserStatusCache
import com.syvetor.drama.web.DramaWindowHolder
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.BackgroundExecutor
import unnamed.BooleanIntListener
import unnamed.ConfigStore2
import unnamed.LocalStore
import unnamed.MainThreadDispatcher
import unnamed.DramaInfo as DpDramaInfo

/**
 * 短剧数据中心：用户配置（UserInfo，经 ConfigStore2 缓存，30 秒内复用）、短剧列表、观看历史与解锁记录、
 * 轮播和会员商品、提现信息、领奖、余额换算、等级与会员状态。短剧内容来自 ComponentProvider 的短剧服务，
 * 接口经 DramaApi 发往服务器设置。
 */
class DramaDataCenter {

    // 快手短剧：播放页要打开的剧
    private var ksDrama: KsDrama? = null

    // 当前播放的剧与备用的剧（通知栏等取用）
    var currentDrama: DramaInfo? = null
    var backupDrama: DramaInfo? = null

    // ---- 用户配置（UserInfo）里的各部分 ----
    private var configInfo: UserInfo.ConfigInfo? = null
    private var memberInfo: UserInfo.MemberInfo? = null
    private var balanceInfo: UserInfo.BalanceInfo? = null
    private var statisticalData: UserInfo.StatisticalData? = null
    private var viewDramaDetails: MutableList<UserInfo.ViewDramaDetail>? = null
    private var dramaList: MutableList<UserInfo.WithdrawInfo>? = null
    private var taskList: List<UserInfo.EverydayTask>? = null
    private var userMode: String? = null
    /**
     * Set from the config only while still null, so the first source type this instance receives
     * is kept even when later fetches report another one.
     */
    private var dramaSourceType: Int? = null
    private var newUser: Boolean? = null
    /**
     * Compared with 1 in fetchBalance, where 1 means the first-unlock award is still waiting to be
     * claimed.
     */
    private var firstUnlockAwardStatus: Int? = null
    /**
     * Holds the config's withdrawGuide value; fetchConfig, fetchBalance, loadCachedCount and
     * PageSizeCallback write it, and getPageSize reads it.
     */
    private var pageSize: Int = 0
    private var userLevel: Int = 0
    private var userExp: Long = 0L
    private var lotteryAndLevelWithdrawVersion: Int = 0
    /**
     * Remaining and total movie tickets; saveTimes writes both, and a play record without data
     * lowers the remaining count by one, stopping at zero.
     */
    private var currMovieTicket: Int = 0
    private var totalMovieTicket: Int = 0

    // 上次检查时用户是否为会员
    private var wasVip = false

    /** 上次成功拉取配置的时间戳（elapsedRealtime），用于接口间隔控制 */
    private var requestStartTime = -1L
    /** 标记是否正在请求中，避免同一时间重复发起请求 */
    private val loading = AtomicBoolean(false)
    /** 等待请求完成的回调队列（线程安全） */
    private val pendingCallbacks = CopyOnWriteArrayList<((Boolean) -> Unit)?>()

    /** 短剧内容列表的缓存、请求时间、请求中标记与等待回调队列 */
    private var cachedDramas: List<DpDramaInfo>? = null
    /**
     * -1 means the list was never loaded; isListRecentlyFetched treats any value of 0 or less as
     * not fresh.
     */
    private var listRequestTime = -1L
    private val listLoading = AtomicBoolean(false)
    private val listCallbacks = CopyOnWriteArrayList<(List<DpDramaInfo>) -> Unit>()

    init {
        // Builds a one-pair query and removes the matching value from ConfigStore2 each time an
        // instance is constructed, before any fetch has run.
        val jsonObject = JSONObject()
        jsonObject.put(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        ConfigStore2.removeConfigValue(jsonObject)
    }

    // ======================= 用户配置：拉取、等待与缓存 =======================

    /**
     * 检查数据是否足够新鲜（供给定时间内无需重复请求）
     * @param withinMs 允许的时间差（毫秒），例如 30_000 表示 30 秒内
     * @return true=可直接使用缓存；false=需要重新请求
     */
    private fun isRecentlyFetched(withinMs: Long): Boolean {
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // requestStartTime stays -1 until a fetch succeeds, so the first call is never fresh.
        // Example with a 30 000 ms window: a success at 100 000 and a check at 125 000 give 25
        // 000, so true; a check at 131 000 gives false. A window of -1 or Long.MIN_VALUE can never
        // be met, so those callers always start or join a fetch; Long.MAX_VALUE is met by any
        // earlier success.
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
    internal fun fetchOrWait(maxIntervalMillis: Long = FETCH_REUSE_WINDOW_MS, callback: (Boolean) -> Unit) {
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
            // 本次调用也作为等待者加入队列
            pendingCallbacks.add(callback)
            fetchConfig(true) { success ->
                if (success) {
                    // Only a success moves the freshness timestamp; a failure keeps the older one,
                    // so an earlier success can still satisfy later callers with a long window.
                    requestStartTime = SystemClock.elapsedRealtime()
                }
                // 通过主线程统一回调到队列中所有等待者
                MainThreadDispatcher.postOrRunNow({
                    // Each waiter gets its own post, so one callback that throws cannot stop the
                    // others from being queued.
                    for (cb in pendingCallbacks) {
                        cb?.let { MainThreadDispatcher.post { it.invoke(success) } }
                    }
                    // The queue is cleared before loading is reset; a caller arriving after the
                    // reset starts a new request rather than landing in a list that is already
                    // flushed.
                    pendingCallbacks.clear()
                    loading.set(false)
                }, true)
            }
        } else {
            // 3) 已有请求进行中，作为等待者加入队列
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The waiter is queued through the same dispatcher as the flush, and the loading flag
            // is read again there, so a callback cannot be added to a queue that has already been
            // flushed and then never be called.
            MainThreadDispatcher.postOrRunNow({
                // 二次检查：等待期间请求已结束（队列已回调过），按是否取到过配置直接通知
                if (!loading.get()) {
                    // Long.MAX_VALUE turns the check into whether any fetch has ever succeeded,
                    // since the request this caller meant to join has already finished.
                    MainThreadDispatcher.post { callback(isRecentlyFetched(Long.MAX_VALUE)) }
                } else {
                    pendingCallbacks.add(callback)
                }
            }, true)
        }
    }

    /**
     * Same as fetchOrWait with the same default 30 s window; it adds no behaviour of its own.
     */
    private fun scheduleRefresh(windowMs: Long = FETCH_REUSE_WINDOW_MS, callback: (Boolean) -> Unit) {
        fetchOrWait(windowMs, callback)
    }

    /**
     * isRefresh decides whether configInfo is replaced; fetchOrWait always passes true. A missing
     * data field, a parse failure and a network error all report false and leave every field
     * untouched.
     */
    private fun fetchConfig(isRefresh: Boolean, callback: (Boolean) -> Unit) {
        LogUtils.log(TAG, StringDecoder.decode(ByteArray(0), ByteArray(0)))
        DramaApi.getInstance().postStatus(isRefresh, { response ->
            LogUtils.log(TAG, StringDecoder.decode(ByteArray(0), ByteArray(0)))
            val data = response?.optString(StringDecoder.decode(ByteArray(0), ByteArray(0)))
            if (data != null) {
                val info = try {
                    JSON.parseObject(data, UserInfo::class.java)
                } catch (e: Exception) {
                    null
                }
                if (info != null) {
                    // Every other section below is overwritten on each successful parse, whatever
                    // isRefresh is.
                    if (isRefresh) {
                        configInfo = info.configInfo
                    }
                    if (dramaSourceType == null) {
                        dramaSourceType = info.dramaSourceType
                    }
                    userMode = info.userMode
                    lotteryAndLevelWithdrawVersion = info.lotteryAndLevelWithdrawVersion
                    newUser = info.newUser
                    memberInfo = info.memberInfo
                    balanceInfo = info.balanceInfo
                    userLevel = info.userLevel
                    userExp = info.userExp
                    statisticalData = info.userStatisticalData
                    dramaList = info.withdrawInfos
                    viewDramaDetails = info.viewDramaDetails
                    taskList = info.everydayTasks
                    firstUnlockAwardStatus = info.firstUnlockAwardStatus
                    currMovieTicket = info.currMovieTicket
                    totalMovieTicket = info.totalMovieTicket
                    // The login flag is seeded from newUser only when UserStatusCache has no value
                    // yet; later fetches do not change it.
                    if (UserStatusCache.loggedIn == null) UserStatusCache.loggedIn = info.newUser
                    pageSize = info.withdrawGuide

                    // Aligns TimeSync with the server's clock; loadStatus compares membership
                    // expiry against TimeSync, not the device clock.
                    TimeSync.getInstance().calibrate(info.currTime)

                    // The raw response text is stored, not a reserialized UserInfo, so later
                    // patches such as saveState and saveTimes edit the same JSON shape the server
                    // sent.
                    val wrapper = JSONObject()
                    wrapper.put(StringDecoder.decode(ByteArray(0), ByteArray(0)), StringDecoder.decode(ByteArray(0), ByteArray(0)))
                    wrapper.put(StringDecoder.decode(ByteArray(0), ByteArray(0)), JSONObject(data))
                    ConfigStore2.putConfigValue(wrapper)

                    // The callback runs on the thread that delivered the response; fetchOrWait
                    // moves the results to its dispatcher itself.
                    callback(true)
                    return@postStatus
                }
            }
            callback(false)
        }, { _ ->
            callback(false)
        })
    }

    /** 本地缓存的用户配置；跨天时清零当天统计并刷新 */
    fun readCachedConfig(): UserInfo? {
        // Reads only the stored copy, so it can return data from an earlier session before any
        // fetch in this one has finished; a parse failure returns null.
        val query = JSONObject()
        query.put(StringDecoder.decode(ByteArray(0), ByteArray(0)), StringDecoder.decode(ByteArray(0), ByteArray(0)))
        val json = ConfigStore2.getConfigValue(query) ?: return null
        return try {
            JSON.parseObject(json, UserInfo::class.java)?.also { userInfo ->
                val stats = userInfo.userStatisticalData
                // Only this parsed copy has its daily counters zeroed, the stored JSON keeps the
                // old numbers. Long.MIN_VALUE can never pass the freshness check, so a new fetch
                // is started or joined, with an empty callback; its result replaces the stored
                // copy later.
                if (stats != null && !DateUtil.isSameDay(stats.dataTime, System.currentTimeMillis())) {
                    stats.todayViewEpisode = 0
                    stats.todayAddTicketTimes = 0
                    stats.todayFinishViewEpisode = 0
                    fetchOrWait(Long.MIN_VALUE) { }
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /** 本地缓存的用户配置原文，没有时为 null */
    private fun cachedConfigJson(): String? {
        // Every read and write of the stored config goes through the same query built here and in
        // storeConfigJson, so patched JSON is read back by cachedUserInfo and readCachedConfig.
        val query = JSONObject()
        query.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return ConfigStore2.getConfigValue(query)
    }

    /** 把修改后的配置原文存回 ConfigStore2 */
    private fun storeConfigJson(config: JSONObject) {
        // Wraps the whole patched config and overwrites the stored value; there is no partial
        // update at the store level.
        ConfigStore2.putConfigValue(JSONObject().apply {
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), config)
        })
    }

    /**
     * Null when nothing is stored yet or the stored text no longer parses as UserInfo; callers
     * then fall back to a server fetch.
     */
    private fun cachedUserInfo(): UserInfo? {
        val json = cachedConfigJson() ?: return null
        return try {
            JSON.parseObject(json, UserInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    // ======================= 短剧内容列表 =======================

    private fun isListRecentlyFetched(windowMs: Long): Boolean {
        // Same freshness rule as isRecentlyFetched, applied to the catalogue timestamp;
        // Long.MAX_VALUE means any earlier successful load counts.
        return listRequestTime > 0 && (SystemClock.elapsedRealtime() - listRequestTime) <= windowMs
    }

    private fun setItems(result: List<DpDramaInfo>?) {
        // A null result from the provider keeps the previous list and timestamp, so a failed load
        // does not wipe what is cached.
        if (result != null) {
            cachedDramas = result
            listRequestTime = SystemClock.elapsedRealtime()
        }
    }

    /** 短剧服务给出的全部短剧，[windowMs] 内复用上次结果，并发调用合并为一次加载 */
    private fun fetchDramas(windowMs: Long, callback: (List<DpDramaInfo>) -> Unit) {
        val cached = cachedDramas
        // The local copy of cachedDramas keeps the posted callback on the list that passed the
        // check even if another load replaces it meanwhile.
        if (cached != null && isListRecentlyFetched(windowMs)) {
            MainThreadDispatcher.post { callback(cached) }
            return
        }
        if (listLoading.compareAndSet(false, true)) {
            listCallbacks.add(callback)
            // The provider's callback is moved to the main dispatcher before the cache, the
            // waiters and the flag are touched, so all three change in one step.
            ComponentProvider.getInstance().dramaProvider.loadDramas(AppHelper.getApplication()) { result ->
                MainThreadDispatcher.post {
                    setItems(result)
                    // Waiters always get a list: a null result becomes empty for them, while the
                    // cache keeps its older contents.
                    val list = result ?: emptyList()
                    listCallbacks.forEach { cb -> cb.invoke(list) }
                    listCallbacks.clear()
                    listLoading.set(false)
                }
            }
        } else {
            // A load is already running: answer from the cached list if it is idle, else wait for that load
            MainThreadDispatcher.post {
                val latest = cachedDramas
                // By the time this post runs the load may have finished; then the fresh cache
                // answers directly, otherwise the callback joins the list flushed by the running
                // load.
                if (latest != null && !listLoading.get() && isListRecentlyFetched(Long.MAX_VALUE)) {
                    MainThreadDispatcher.post { callback(latest) }
                    return@post
                }
                listCallbacks.add(callback)
            }
        }
    }

    /** 全部短剧与用户配置一起取到后，合成带解锁、热度与观看进度的 DramaInfo 列表 */
    private fun fetchWithTimeout(timeout: Long = 30000L, callback: (List<DramaInfo>) -> Unit) {
        // The timeout value is handed on as the reuse window to both fetchDramas and fetchOrWait;
        // nothing here cancels a slow load.
        val dramaObservable = Observable.create<List<DpDramaInfo>> { emitter ->
            fetchDramas(timeout) {
                emitter.onNext(it)
                emitter.onComplete()
            }
        }
        val statisticsObservable = Observable.create<Boolean> { emitter ->
            fetchOrWait(timeout) {
                emitter.onNext(it)
                emitter.onComplete()
            }
        }
        // zip waits for one item from each side and passes the catalogue plus the config fetch
        // result to the mapper; any error gives the caller an empty list.
        Observable.zip(dramaObservable, statisticsObservable, buildSelectionMapper())
            .subscribeOn(Schedulers.io())
            .subscribe({ callback(it) }, { callback(ArrayList()) })
    }

    /** 按 id 向短剧服务取短剧，与用户配置一起合成 DramaInfo 列表，在主线程回调 */
    private fun loadPagesAsync(ids: List<String>, timeout: Long = 30000L, iil: ((List<DramaInfo>) -> Unit)) {
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Ids are turned into numbers and anything that does not parse is dropped, e.g. "12", "x",
        // "34" gives 12 and 34.
        val pagesObservable = Observable.create<List<DpDramaInfo>> { em ->
            val numericIds = ArrayList<Long>()
            for (s in ids) {
                try {
                    numericIds.add(s.toLong())
                } catch (e: Exception) {
                    // ids that are not numeric are skipped
                }
            }
            // A null answer from the provider is sent on as an empty list so zip still gets an
            // item and the caller still gets a result.
            ComponentProvider.getInstance().dramaProvider.loadDramaInfos(AppHelper.getApplication(), numericIds) { list ->
                em.onNext(list ?: mutableListOf())
            }
        }
        // Only onNext is emitted here; zip needs just one item from each source to build its
        // single result.
        val flagObservable = Observable.create<Boolean> { em ->
            fetchOrWait(timeout) { result -> em.onNext(result) }
        }
        Observable.zip(pagesObservable, flagObservable, buildSelectionMapper())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { list -> MainThreadDispatcher.post { iil.invoke(list) } },
                { _ -> MainThreadDispatcher.post { iil.invoke(mutableListOf()) } }
            )
    }

    /**
     * When the config fetch failed the whole result is empty, even if the catalogue loaded.
     * Otherwise each drama gets an unlock index, heat values and watch progress from the fields
     * fetchConfig filled.
     */
    private fun buildSelectionMapper(): BiFunction<List<DpDramaInfo>, Boolean, List<DramaInfo>> {
        return BiFunction { dramas, showFinished ->
            if (showFinished) {
                dramas.map {
                    DramaInfo().apply {
                        gzdpDrama = it
                        configInfo?.let { config ->
                            config.unlockEpisodeConfigInfo?.run {
                                // The first special unlock entry whose id equals the drama id sets
                                // unlockIndex; return@run leaves the block before the global value
                                // is written.
                                specialUnlockConfigs?.forEach { specialUnlockConfig ->
                                    if (specialUnlockConfig != null && it.dramaId == specialUnlockConfig.id) {
                                        unlockIndex = specialUnlockConfig.idx
                                        return@run
                                    }
                                }
                                // Reached only when no special entry matched, so the global unlock
                                // count is the default for every other drama.
                                unlockIndex = globalUnlockEpisode
                            }
                            // Heat is looked up in every type config; return@matched only ends the
                            // current type's loop, so a match in a later type config overwrites
                            // heat from an earlier one.
                            config.dramaTypeConfigs?.forEach { dramaTypeConfig ->
                                run matched@{
                                    dramaTypeConfig.specialIdxConfigs?.forEach { specialIdxConfig ->
                                        if (specialIdxConfig.id == gzdpDrama.dramaId.toString()) {
                                            heatType = specialIdxConfig.heatType
                                            heatNum = specialIdxConfig.heatNum
                                            return@matched
                                        }
                                    }
                                }
                            }
                        }
                        // Progress and episodes are filled last, after unlockIndex, because the
                        // episode list built there depends on it.
                        this@DramaDataCenter.updateEpisodeItem(this)
                    }
                }
            } else {
                ArrayList()
            }
        }
    }

    /** 按观看记录更新短剧的进度、解锁与完播的集 */
    fun updateEpisodeItem(
        item: DramaInfo,
        updateCurrentItem: Boolean = true
    ) {
        // Only the first view record with the same drama id is used; a drama without a record
        // keeps its fields and its episode list unchanged.
        viewDramaDetails?.forEach { actionDrama ->
            if (item.gzdpDrama.dramaId.toString() == actionDrama.id) {
                // loadPage passes false so the playing position of the drama object is not moved
                // back to the recorded last episode.
                if (updateCurrentItem) {
                    item.gzdpDrama.currentEpisode = actionDrama.lastViewNo
                }
                item.lastViewNo = actionDrama.lastViewNo
                item.lastViewTime = actionDrama.lastViewTime
                item.unlockEpisodes = actionDrama.unLockEpisodes
                item.finishEpisodes = actionDrama.finishEpisodes
                item.viewOrder = actionDrama.viewOrder
                item.receiveFinishAwardNo = actionDrama.receiveFinishAwardNo
                // Starts with one entry per episode, numbered 1 to episodeTotal, all created with
                // the flag true.
                val episodes = sortedSetOf<Episode>()
                for (i in 0 until item.gzdpDrama.episodeTotal) {
                    episodes.add(Episode.create(i + 1, true))
                }
                val presetUnlock = sortedSetOf<Episode>()
                // Each unlock entry that splits into two parts is read as an inclusive range, e.g.
                // parts 3 and 5 add episodes 3, 4 and 5; one part adds one episode; text that does
                // not parse as Int is skipped by the empty catch.
                item.unlockEpisodes?.forEach {
                    val split = it.split(*emptyArray<String>())
                    if (split.isNotEmpty()) {
                        try {
                            if (split.size > 1) {
                                for (i in split[0].toInt()..split[1].toInt()) {
                                    presetUnlock.add(Episode.create(i, false))
                                }
                            } else {
                                presetUnlock.add(Episode.create(split[0].toInt(), false))
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                // The free episodes from unlockIndex are added as well; an index of 0 makes the
                // range empty.
                for (i in 1..item.unlockIndex) {
                    presetUnlock.add(Episode.create(i, false))
                }
                // Both sets are sorted with Episode's ordering, so removeAll followed by addAll
                // swaps each matching entry for the one built with false and keeps the list in
                // episode order.
                episodes.removeAll(presetUnlock)
                episodes.addAll(presetUnlock)
                item.episodes = ArrayList<Episode>().apply { this.addAll(episodes) }
                // Finished entries use the same range format; episode n is at list index n - 1,
                // and an index outside the list throws, which skips only that entry.
                item.finishEpisodes?.forEach {
                    val split = it.split(*emptyArray<String>())
                    if (split.isNotEmpty()) {
                        try {
                            if (split.size > 1) {
                                for (i in split[0].toInt()..split[1].toInt()) {
                                    item.episodes[i - 1].isFinished = true
                                }
                            } else {
                                item.episodes[split[0].toInt() - 1].isFinished = true
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                // Stops after the first matching record, so later duplicates for the same drama
                // are ignored.
                return
            }
        }
    }

    /** 分类列表：按配置的短剧类型排好，置顶的剧放到配置的位置 */
    fun loadDramaItems(callback: (List<DramaResult>) -> Unit) {
        // The start time is only used to log how long the whole load took.
        val startElapsedRealtime = SystemClock.elapsedRealtime()
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startElapsedRealtime)
        fetchWithTimeout { dramas ->
            BackgroundExecutor.getInstance().execute {
                // This local list shadows the dramaList field, which holds withdraw info and is
                // not touched here.
                val dramaList = ArrayList<DramaResult>()
                // Types are reported in the order of the config's dramaTypeConfigs; with no config
                // yet the result is an empty list.
                configInfo?.dramaTypeConfigs?.forEach {
                    it?.let {
                        val i = DramaResult()
                        i.code = it.type
                        i.message = it.typeName
                        i.dramas = mergeDramaLists(it.excludeIds, it.type, it.typeName, it.specialIdxConfigs, dramas)
                        dramaList.add(i)
                    }
                }
                MainThreadDispatcher.post {
                    LogUtils.d(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (SystemClock.elapsedRealtime() - startElapsedRealtime)
                    )
                    callback(dramaList)
                }
            }
        }
    }

    /**
     * Type code 0 takes every drama not excluded; any other code also requires the drama's
     * dramaType text to equal the type name. Each drama's type field is set on the shared object
     * before it is copied, so the last type processed is what the shared items keep.
     */
    private fun mergeDramaLists(
        excludeIds: List<String>,
        code: Int,
        messages: String?,
        spec: List<UserInfo.ConfigInfo.DramaTypeConfig.SpecialIdxConfig?>?,
        dramas: List<DramaInfo>
    ): MutableList<DramaInfo> {
        val list = ArrayList<DramaInfo>()
        if (code != 0) {
            dramas.forEach {
                it.type = code
                if (it.gzdpDrama.dramaType == messages && !excludeIds.contains("${it.gzdpDrama.dramaId}")) {
                    list.add(DramaInfo.copy(it))
                }
            }
        } else {
            dramas.forEach {
                it.type = code
                if (!excludeIds.contains("${it.gzdpDrama.dramaId}")) {
                    list.add(DramaInfo.copy(it))
                }
            }
        }
        // Pinned dramas are taken out of the list and remembered by their configured position; if
        // two configs share a position, the later one wins in the map.
        val effects = ArrayList<DramaInfo>()
        val tops = HashMap<Int, DramaInfo>()
        list.forEach { item ->
            spec?.forEach { config ->
                if (config != null && config.id == "${item.gzdpDrama.dramaId}") {
                    effects.add(item)
                    tops[config.idx] = item
                }
            }
        }
        list.removeAll(effects)
        // Pinned items go back in at their 1-based position, or at the end when the list is shorter
        sortedSetOf<Int>().apply { addAll(tops.keys) }.forEach {
            tops[it]?.let { item ->
                if (list.size > it) {
                    if (it > 0) {
                        list.add(it - 1, item)
                    }
                } else {
                    list.add(item)
                }
            }
        }
        return list
    }

    /**
     * Returns a copy of the first drama whose id text matches, so changes made by the caller do
     * not reach the list that was searched.
     */
    internal fun findItemCopyById(id: String, list: List<DramaInfo>): DramaInfo? {
        list.forEach {
            if ("${it.gzdpDrama.dramaId}" == id) {
                return DramaInfo.copy(it)
            }
        }
        return null
    }

    /** 最近看过的剧（最多 8 部）；短剧来源是快手时没有 */
    fun loadCachedItems(callback: (List<DramaInfo>) -> Unit) {
        // Source type 2 (drama_new_retry) gets an empty list right away. Otherwise Long.MAX_VALUE
        // lets any catalogue and config loaded earlier be reused, and the selection is left to
        // LoadRecentHistoryCallback.
        requestCount {
            if (it == drama_new_retry) {
                MainThreadDispatcher.post { callback(ArrayList()) }
            } else {
                fetchWithTimeout(Long.MAX_VALUE, LoadRecentHistoryCallback(this, callback))
            }
        }
    }

    /** 观看历史里的剧，带进度与解锁记录 */
    fun queryHistory(callback: (List<DramaInfo>) -> Unit) {
        // The ids are taken from the view records in their stored order, after the config fetch
        // inside fetchWithTimeout has refreshed them.
        fetchWithTimeout { dramas ->
            LoadDramasByIdsCallback(viewDramaDetails?.mapNotNull { it.id } ?: emptyList(), this, callback).invoke(dramas)
        }
    }

    /**
     * Hands out the field itself; saveHistoryItem and saveEpisodes change or replace it later.
     */
    internal val recommendList: List<UserInfo.ViewDramaDetail>?
        get() = viewDramaDetails

    /** 最近一部看过的剧的 id */
    fun loadNewestId(newestIDCallBack: (String?) -> Unit) {
        // The first view record is taken as the newest; when one is held, the callback runs at
        // once on the caller's thread.
        val logs = viewDramaDetails
        if (!logs.isNullOrEmpty()) {
            val id = logs[0].id
            if (id != null) {
                newestIDCallBack(id)
                return
            }
        }
        // With no record in memory it waits for a config fetch and answers null if there is still
        // none.
        fetchOrWait {
            val list = viewDramaDetails
            if (list != null && list.isNotEmpty()) {
                val id = list[0].id
                if (id != null) {
                    newestIDCallBack(id)
                    return@fetchOrWait
                }
            }
            newestIDCallBack(null)
        }
    }

    /** 推荐的两组剧：大家都在看、猜你喜欢（按本地记录的 id 向服务端要） */
    fun fetchCategories(onAllCategories: (List<DramaInfo>) -> Unit, onRecommend: (List<DramaInfo>) -> Unit) {
        // Locally stored ids are sent to the server, and each returned id list is resolved through
        // loadPagesAsync; the two groups arrive independently, and a request error is only logged,
        // with neither callback called.
        val ids = LocalStore.getHistoryList()
        DramaApi.getInstance().postIdList(ids, { response ->
            val str = response?.optString(StringDecoder.decode(ByteArray(0), ByteArray(0)))
            if (str != null) {
                val model = try {
                    JSON.parseObject(str, RecommendLists::class.java)
                } catch (e: Exception) {
                    null
                }
                if (model != null) {
                    model.allSeeList?.let { loadPagesAsync(it) { result -> onAllCategories(result) } }
                    model.guessYouLikeList?.let { loadPagesAsync(it) { result -> onRecommend(result) } }
                }
            }
        }, { error ->
            LogUtils.d(TAG, error?.message ?: "")
        })
    }

    /**
     * Goes through loadDramasByIds, so the config is fetched again first and a drama the service
     * does not know still comes back as a placeholder built from the id.
     */
    fun loadDramaByKey(id: String, callback: (DramaInfo?) -> Unit) {
        val ids = mutableListOf<String?>()
        ids.add(id)
        loadDramasByIds(ids, SuccessFirstDramaCallback(callback))
    }

    /** 快手的一集转成 DramaInfo，并带上观看记录里的进度与解锁 */
    fun loadDramaItem(item: KsDramaItem, callback: (DramaInfo) -> Unit) {
        val dramaInfo = DramaInfo()
        // 2 is the same source value that requestCount describes for Kuaishou.
        dramaInfo.sourceType = 2
        dramaInfo.ksDrama = item
        //解锁时间和进度信息
        val tubeData = item.tubeInfo
        val done: () -> Unit = { MainThreadDispatcher.post { callback.invoke(dramaInfo) } }
        // Without tube info there is no id to match against history, so the bare item is returned
        // without waiting for any load.
        if (tubeData != null) {
            fetchWithTimeout {
                // When the config has no view records the item is returned with no progress.
                val list = viewDramaDetails ?: return@fetchWithTimeout done()
                for (action in list) {
                    if (tubeData.tubeId.toString() == action.id) {
                        dramaInfo.lastViewNo = action.lastViewNo
                        dramaInfo.lastViewTime = action.lastViewTime
                        dramaInfo.unlockEpisodes = action.unLockEpisodes
                        dramaInfo.finishEpisodes = action.finishEpisodes
                        dramaInfo.viewOrder = action.viewOrder
                        dramaInfo.receiveFinishAwardNo = action.receiveFinishAwardNo

                        val siId = sortedSetOf<Episode>()
                        // Episodes are numbered from 1 to totalEpisodeCount here, while
                        // updateEpisodeItem uses episodeTotal of the other source; the unlock and
                        // finish parsing below follows the same rules.
                        for (index in 1..tubeData.totalEpisodeCount) {
                            siId.add(Episode.create(index, true))
                        }
                        val sId = sortedSetOf<Episode>()
                        dramaInfo.unlockEpisodes?.forEach { unIndex ->
                            //处理重复添加操作
                            val ranges = unIndex.split(*emptyArray<String>())
                            try {
                                if (ranges.isNotEmpty()) {
                                    if (ranges.size > 1) {
                                        for (rangeIndex in ranges[0].toInt()..ranges[1].toInt()) {
                                            sId.add(Episode.create(rangeIndex, false))
                                        }
                                    } else {
                                        sId.add(Episode.create(ranges[0].toInt(), false))
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                        for (unIndex in 1..dramaInfo.unlockIndex) {
                            sId.add(Episode.create(unIndex, false))
                        }
                        siId.removeAll(sId)
                        siId.addAll(sId)
                        dramaInfo.episodes = siId.toMutableList()
                        //完播信息
                        dramaInfo.finishEpisodes?.forEach { unIndex ->
                            val ranges = unIndex.split(*emptyArray<String>())
                            try {
                                if (ranges.isNotEmpty()) {
                                    if (ranges.size > 1) {
                                        for (rangeIndex in ranges[0].toInt()..ranges[1].toInt()) {
                                            dramaInfo.episodes[rangeIndex - 1].isFinished = true
                                        }
                                    } else {
                                        dramaInfo.episodes[ranges[0].toInt() - 1].isFinished = true
                                    }
                                }
                            } catch (e: java.lang.Exception) {
                            }
                        }
                        return@fetchWithTimeout done()
                    }
                }
                done()
            }
        } else {
            done()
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
        // A window of -1 can never pass the freshness check, so a new config fetch is started or
        // joined first. The result follows the order of pages: a found id gives the loaded drama,
        // a missing one a DramaInfo built from the id, and null entries are left out. Example:
        // "5", null and "7" with only 7 loaded gives a placeholder for 5 and then drama 7.
        loadPagesAsync(pages.filterNotNull(), -1L) { list: List<DramaInfo>? ->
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
                        pages[pageIndex]?.let { DramaInfo(it) }?.let { mList.add(it) }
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
        // Reuses catalogue and config up to 30 minutes old; the result holds at most one drama,
        // and an empty id always gives an empty list.
        fetchWithTimeout(30 * 60 * 1000L) { list: List<DramaInfo>? ->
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

    // ======================= 配置里的数值 =======================

    /** 看完一集的奖励比例；本地没有就先取服务端配置 */
    fun getDuration(callback: (Double?) -> Unit) {
        // With config held the answer is synchronous; otherwise it follows a catalogue and config
        // load, and if the config is still missing the callback is never run. getCurrentEpisode
        // and getPrice below work the same way.
        configInfo?.let {
            callback.invoke(it.viewFinishEpisodeRatio)
            return
        }
        fetchWithTimeout {
            configInfo?.let { callback.invoke(it.viewFinishEpisodeRatio) }
        }
    }

    /** 广告奖励的票数；本地没有就先取服务端配置 */
    fun getCurrentEpisode(callback: (Int?) -> Unit) {
        configInfo?.let {
            callback.invoke(it.globalAdAwardTicket)
            return
        }
        fetchWithTimeout {
            configInfo?.let { callback.invoke(it.globalAdAwardTicket) }
        }
    }

    /** 每集奖励金额；本地没有就先取服务端配置 */
    fun getPrice(callback: (Double?) -> Unit) {
        configInfo?.let {
            callback.invoke(it.episodeBalanceAward)
            return
        }
        fetchWithTimeout {
            configInfo?.let { callback.invoke(it.episodeBalanceAward) }
        }
    }

    /**
     * The first lvConfigs entry with this level answers synchronously with its start and end
     * experience.
     */
    fun getPairByLevel(level: Int, callback: (Pair<Long, Long>) -> Unit) {
        configInfo?.lvConfigs?.forEach {
            if (it.lv == level) {
                callback.invoke(Pair(it.startExp, it.endExp))
                return
            }
        }
        fetchOrWait {
            // After the fetch there is no early return, so each entry with this level calls the
            // callback, and none at all when the level is missing.
            configInfo?.lvConfigs?.forEach {
                if (it.lv == level) {
                    callback.invoke(Pair(it.startExp, it.endExp))
                }
            }
        }
    }

    /** 新用户免费解锁的集数 */
    fun fetchDetailId(callback: (Int) -> Unit) {
        // Falls back to 0 free episodes when the config still has no unlock section after a fetch.
        val identity = configInfo?.unlockEpisodeConfigInfo
        if (identity != null) {
            MainThreadDispatcher.post { callback.invoke(identity.globalUnlockEpisode) }
            return
        }
        scheduleRefresh {
            val refreshedIdentity = configInfo?.unlockEpisodeConfigInfo
            if (refreshedIdentity != null) {
                MainThreadDispatcher.post { callback.invoke(refreshedIdentity.globalUnlockEpisode) }
                return@scheduleRefresh
            }
            MainThreadDispatcher.post { callback.invoke(0) }
        }
    }

    /** 短剧来源（1 穿山甲、2 快手），取不到时为 1 */
    fun requestCount(callback: (Int) -> Unit) {
        // The first source type received is kept for good (see fetchConfig), and 1 is reported
        // when none ever arrives.
        val count = dramaSourceType
        if (count != null) {
            MainThreadDispatcher.post { callback.invoke(count) }
            return
        }
        scheduleRefresh {
            val refreshedCount = dramaSourceType
            if (refreshedCount != null) {
                MainThreadDispatcher.post { callback.invoke(refreshedCount) }
                return@scheduleRefresh
            }
            MainThreadDispatcher.post { callback.invoke(1) }
        }
    }

    /** 新用户推荐的剧 */
    fun loadEpisodes(callback: (List<UserInfo.ConfigInfo.RecommendDrama>) -> Unit) {
        // With config held the callback runs at once on the caller's thread; after a failed fetch
        // with no config it is not called.
        val cached = configInfo
        if (cached != null) {
            callback.invoke(cached.recommendDramaConfigs)
        } else {
            fetchOrWait {
                configInfo?.let { callback.invoke(it.recommendDramaConfigs) }
            }
        }
    }

    // ======================= 会员、轮播与商品 =======================

    fun getDetail(): UserInfo.MemberInfo? = memberInfo

    fun getDetailSummary(): UserInfo.MemberInfo.UserMember? = memberInfo?.userMemberInfo

    fun checkDetailLoaded(callback: (Boolean) -> Unit) {
        // A non-null configInfo is used as the sign that a fetch has succeeded, so a null
        // memberInfo then means the user really has no member section.
        if (configInfo != null) {
            callback.invoke(memberInfo != null)
        } else {
            scheduleRefresh(callback = DetailPresenceCallback(callback, this))
        }
    }

    /** 会员页轮播的剧 */
    fun fetchRewardItems(callback: (List<UserInfo.ConfigInfo.RecommendDrama>?) -> Unit) {
        // Carousel and goods come from memberInfo, but whether to fetch first is again decided by
        // configInfo being present.
        if (configInfo != null) {
            callback.invoke(memberInfo?.carouselDramas)
        } else {
            scheduleRefresh(callback = CarouselDramasCallback(callback, this))
        }
    }

    /** 会员商品 */
    fun fetchRewardItemsByIds(callback: (List<UserInfo.MemberInfo.MemberGoods>?) -> Unit) {
        if (configInfo != null) {
            callback.invoke(memberInfo?.memberGoodsConfigs)
        } else {
            scheduleRefresh(callback = MemberGoodsCallback(callback, this))
        }
    }

    /** 会员商品，先刷新用户配置 */
    fun fetchMemberGoods(callback: (List<UserInfo.MemberInfo.MemberGoods>?) -> Unit) {
        // Unlike fetchRewardItemsByIds this always passes through fetchOrWait, which reuses data
        // up to 30 s old.
        fetchOrWait(callback = MemberGoodsCallback(callback, this))
    }

    /**
     * 检查会员状态：memberType 为 20 时视为会员，为 0 时视为非会员，
     * 其它类型在 expireTime 之前视为会员
     * @param callback 在主线程回调检查结果
     */
    fun loadStatus(maxAge: Long, callback: ((Boolean) -> Unit)? = null) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The result comes only from the config fetched here; if configInfo is still null after
        // it, the callback is never called. Example for another type: expireTime 5000 and synced
        // time 4000 give true, 6000 gives false.
        fetchOrWait(maxAge) {
            configInfo?.run {
                val member = getDetail()
                if (member != null) {
                    val vipInfo = member.userMemberInfo
                    if (vipInfo != null) {
                        if (vipInfo.memberType == 20) {
                            wasVip = true
                            MainThreadDispatcher.post { callback?.invoke(true) }
                            return@fetchOrWait
                        } else if (vipInfo.memberType == 0) {
                            MainThreadDispatcher.post { callback?.invoke(false) }
                            if (wasVip) {
                                // Runs once on the change from member to memberType 0. The nested
                                // check is answered through the dispatcher after wasVip is cleared
                                // below, so it does not trigger itself again.
                                refreshIfStale { }
                                wasVip = false
                            }
                            return@fetchOrWait
                        } else {
                            val currentTimeMillis = TimeSync.getInstance().getCurrentTimeMillis()
                            if (currentTimeMillis < vipInfo.expireTime) {
                                wasVip = true
                                MainThreadDispatcher.post { callback?.invoke(true) }
                                return@fetchOrWait
                            }
                        }
                    }
                }
                MainThreadDispatcher.post { callback?.invoke(false) }
            }
        }
    }

    /**
     * @param callback 回调
     */
    fun refreshIfStale(callback: ((Boolean) -> Unit)? = null) {
        // A 1000 ms window: data fetched in the last second is reused, anything older is fetched
        // again.
        loadStatus(1000L, callback)
    }

    fun refreshForced(callback: ((Boolean) -> Unit)?) {
        // Long.MAX_VALUE reuses any config ever fetched successfully; a new request is made only
        // when none has succeeded yet.
        loadStatus(Long.MAX_VALUE, callback)
    }

    /** 网页问是否会员 */
    fun checkMemberUser(callback: (Boolean) -> Unit) {
        refreshIfStale(callback)
    }

    /** 网页问会员是否仍有效 */
    fun checkMemberWorks(callback: (Boolean) -> Unit) {
        refreshForced(callback)
    }

    /** 是否新用户：本地配置优先，没有时取服务端 */
    fun checkVipState(callback: (Boolean) -> Unit) {
        // The stored config is read on every call and overrides the in-memory flag, so a patched
        // stored copy wins over the last fetch.
        cachedUserInfo()?.let { newUser = it.newUser }
        val vipFlag = newUser
        if (vipFlag != null) {
            callback.invoke(vipFlag)
        } else {
            fetchOrWait {
                newUser?.let { flag -> callback.invoke(flag) }
            }
        }
    }

    /** 首次解锁奖励是否待领（状态为 1），连同提现引导的值 */
    fun fetchBalance(listener: (Boolean, Int) -> Unit) {
        // Both values are refreshed from the stored config first; the server is asked only when
        // the status is still unknown, and if it stays unknown the listener is not called.
        cachedUserInfo()?.let {
            firstUnlockAwardStatus = it.firstUnlockAwardStatus
            pageSize = it.withdrawGuide
        }
        if (firstUnlockAwardStatus != null) {
            listener.invoke(firstUnlockAwardStatus == 1, pageSize)
        } else {
            fetchOrWait {
                if (firstUnlockAwardStatus != null) {
                    listener.invoke(firstUnlockAwardStatus == 1, pageSize)
                }
            }
        }
    }

    // ======================= 用户模式与标记 =======================

    /** 用户模式 */
    fun getTitle(callback: (String?) -> Unit) {
        // A held user mode is returned at once; otherwise whatever the fetch left is returned,
        // which may be null.
        val cached = userMode
        if (cached != null) {
            callback.invoke(cached)
        } else {
            fetchOrWait {
                callback.invoke(userMode)
            }
        }
    }

    /**
     * Plain substring checks on the user mode; a null text is false for both markers.
     */
    fun containsLotteryMarker(str: String?): Boolean {
        str ?: return false
        return str.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun containsWithdrawMarker(str: String?): Boolean {
        str ?: return false
        return str.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /** 用户模式要打开网页 */
    fun isWebPageTitle(title: String?): Boolean = containsLotteryMarker(title)

    /** 用户模式要打开悬浮窗 */
    fun isWindowTitle(title: String?): Boolean = containsWithdrawMarker(title)

    /**
     * Answers whether the user mode contains the withdraw marker; the level variant also passes
     * the userLevel held when the callback runs.
     */
    fun checkLotteryWithdraw(isLotteryAndLevelWithdraw: (Boolean) -> Unit) {
        getTitle { type -> isLotteryAndLevelWithdraw.invoke(containsWithdrawMarker(type)) }
    }

    fun checkLotteryWithdrawWithLevel(isLotteryAndLevelWithdraw: (Boolean, Int) -> Unit) {
        getTitle { type -> isLotteryAndLevelWithdraw(containsWithdrawMarker(type), userLevel) }
    }

    // 提现标记下领奖后打开悬浮网页窗口
    private fun showWithdrawWindow() {
        // Called from loadPage and onAward only when the user mode carries the withdraw marker.
        DramaWindowHolder.lazyInstance.show()
    }

    // ======================= 经验与等级 =======================

    fun getUserExp(): Long = userExp

    fun getUserLevel(): Int = userLevel

    /**
     * timestamp is stored as userExp and number as userLevel. The fields always change, but the
     * stored JSON is patched only when a stored copy exists and parses; a failure leaves the two
     * copies different.
     */
    fun saveState(timestamp: Long? = null, number: Int? = null) {
        if (timestamp == null && number == null) return
        if (timestamp != null) userExp = timestamp
        if (number != null) userLevel = number
        val localConfig = cachedConfigJson() ?: return
        try {
            val jsonObject = JSONObject(localConfig)
            if (timestamp != null) jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timestamp)
            if (number != null) jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), number)
            storeConfigJson(jsonObject)
        } catch (_: Exception) {
        }
    }

    /** 经验记为 id，等级不变 */
    fun loadStateForId(id: Long, callback: (Boolean) -> Unit) {
        // refreshPaging's level is written back unchanged, so only the experience value becomes
        // id.
        refreshPaging { _, pageNo ->
            saveState(id, pageNo)
        }
    }

    /** 经验与等级：本地配置优先，没有时取服务端 */
    fun refreshPaging(callback: (Long, Int) -> Unit) {
        // The stored copy wins and also resets userExp and userLevel in memory, then the callback
        // runs synchronously.
        val user = cachedUserInfo()
        if (user != null) {
            userExp = user.userExp
            userLevel = user.userLevel
            callback.invoke(user.userExp, user.userLevel)
            return
        }
        // No usable local copy: load remotely, then report the cached values
        scheduleRefresh {
            callback.invoke(userExp, userLevel)
        }
    }

    /** 取服务端配置后给出经验与等级 */
    fun loadSavedState(callback: (Long, Int) -> Unit) {
        // Always passes through fetchOrWait with its 30 s window before RetryCountCallback reports
        // experience and level.
        fetchOrWait(callback = RetryCountCallback(BooleanIntListener { exp, level -> callback(exp, level) }, this))
    }

    /** 事件上报用的完播领奖集数：短剧没有时取观看记录，都没有时为等级 + 1 */
    fun resolveRewardIndex(info: DramaInfo): Int {
        // Priority: a value already on the drama, then receiveFinishAwardNo of the matching view
        // record for either source, which is also stored on the drama, then level + 1. Example: no
        // value, no record and level 3 give 4.
        if (info.finishedMaxNum > 0) return info.finishedMaxNum
        viewDramaDetails?.forEach { vd ->
            if (info.gzdpDrama != null && vd.id == info.gzdpDrama.dramaId.toString() && vd.receiveFinishAwardNo > 0) {
                info.finishedMaxNum = vd.receiveFinishAwardNo
                return info.finishedMaxNum
            } else if (info.ksDrama?.tubeInfo != null
                && vd.id == info.ksDrama.tubeInfo.tubeId.toString() && vd.receiveFinishAwardNo > 0
            ) {
                info.finishedMaxNum = vd.receiveFinishAwardNo
                return info.finishedMaxNum
            }
        }
        return userLevel + 1
    }

    // ======================= 统计、任务与票数 =======================

    fun loadDetail(callback: (UserInfo.StatisticalData) -> Unit) {
        // The statistics are handed over after a fetch attempt; if none are held the callback is
        // skipped.
        fetchOrWait {
            MainThreadDispatcher.post {
                statisticalData?.let { callback(it) }
            }
        }
    }

    /**
     * Memory is updated whenever statistics arrive; the stored JSON only when a stored copy exists
     * and raw JSON was given.
     */
    private fun saveDetailToCache(info: UserInfo.StatisticalData?, cacheInfo: JSONObject?) {
        info ?: return
        statisticalData = info
        val store = cachedConfigJson()
        if (store != null && cacheInfo != null) {
            try {
                val jsonObject = JSONObject(store)
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), cacheInfo)
                storeConfigJson(jsonObject)
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Puts the array under its key in the stored config; a missing array or stored copy, or a
     * parse failure, leaves storage as it was.
     */
    private fun saveArrayToCache(info: JSONArray?) {
        info ?: return
        val store = cachedConfigJson() ?: return
        try {
            val jsonObject = JSONObject(store)
            jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), info)
            storeConfigJson(jsonObject)
        } catch (ex: Exception) {
        }
    }

    /** 观看记录整体换成新的，原文存进配置 */
    private fun saveEpisodes(list: List<UserInfo.ViewDramaDetail>?, array: JSONArray?) {
        // The list is replaced as a whole by a mutable copy, so saveHistoryItem can later set
        // single entries in it.
        list ?: return
        viewDramaDetails = list.toMutableList()
        saveArrayToCache(array)
    }

    /** 一部剧的观看记录换成新的，原文在配置里同样替换 */
    private fun saveHistoryItem(info: UserInfo.ViewDramaDetail?, cacheInfo: JSONObject?) {
        info ?: return
        // Only an existing record with the same id is replaced; a drama with no record is not
        // added to the list in memory or in storage.
        val i = viewDramaDetails?.indexOfFirst { actionItem -> info.id == actionItem.id } ?: -1
        if (i != -1) {
            // replace the stored entry of the same drama
            viewDramaDetails?.set(i, info)
        }
        cacheInfo ?: return
        val store = cachedConfigJson() ?: return
        try {
            val jsonObject = JSONObject(store)
            val jsonArray = jsonObject.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            var index = -1
            if (jsonArray != null) {
                // The stored array is searched for the object whose key value equals the new
                // one's, and only that position is overwritten.
                for (n in 0 until jsonArray.length()) {
                    val item = jsonArray.getJSONObject(n)
                    if (cacheInfo.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ==
                        item.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    ) {
                        index = n
                        break
                    }
                }
            }
            if (index != -1) {
                jsonArray?.put(index, cacheInfo)
                jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), jsonArray)
                storeConfigJson(jsonObject)
            }
        } catch (ex: Exception) {
        }
    }

    // Keeps the task list in memory and writes the raw array into the stored config
    private fun saveTaskList(list: List<UserInfo.EverydayTask>?, array: JSONArray?) {
        // Tasks are replaced as a whole; a null list leaves both memory and storage as they were.
        list ?: return
        taskList = list
        saveArrayToCache(array)
    }

    private fun saveTimes(remaining: Int, total: Int) {
        // Memory is always updated, storage only when a stored copy exists and parses.
        currMovieTicket = remaining
        totalMovieTicket = total
        val configStr = cachedConfigJson() ?: return
        try {
            val config = JSONObject(configStr)
            config.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), currMovieTicket)
            config.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), totalMovieTicket)
            storeConfigJson(config)
        } catch (e: Exception) {
        }
    }

    // -1 means no level was sent
    private fun selectLevel(levelId: Int) {
        // The chosen config id is written first; withdraw and cashback ratios are copied only if a
        // ratio entry with that id exists, otherwise the old ratios stay next to the new id.
        if (levelId == -1) return
        val account = balanceInfo ?: return
        val current = account.userWithdrawInfo ?: return
        current.configId = levelId
        account.withdrawRatioConfigs?.forEach { level ->
            if (level != null && levelId == level.configId) {
                current.withdrawRatio = level.withdrawRatio
                current.cashbackRatio = level.cashbackRatio
            }
        }
        val configStr = cachedConfigJson() ?: return
        try {
            val config = JSONObject(configStr)
            // The account object is serialized with fastjson and reparsed as JSONObject so it can
            // replace the stored balance section whole.
            config.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(account)))
            storeConfigJson(config)
        } catch (e: Exception) {
        }
    }

    /**
     * 请求一集的播放信息（解锁、看完等），[type] 为 [MODE_COMPARE] 时只在这部剧的解锁记录有变化时算成功。
     * 回调在主线程。
     */
    fun requestPlayInfo(
        drama: DramaInfo,
        dramaId: Long,
        index: Int,
        type: Int,
        source: String,
        extra: String,
        count: Int,
        onSuccess: ((Int) -> Unit)? = null,
        onFail: ((String) -> Unit)? = null,
    ) {
        LogUtils.d(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dramaId
                    + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + index
                    + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type
        )
        // On data, tickets, withdraw level, the drama's view record, tasks and the drama's
        // episodes are updated in that order. A record that fails to parse skips both callbacks
        // and the history update, while tasks and episodes are still refreshed.
        DramaApi.getInstance().postRecord(dramaId, type, index, source, extra, count, { response: JSONObject? ->
            val data = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (data != null) {
                val value = data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                saveTimes(
                    data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0),
                    data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 0)
                )
                selectLevel(data.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1))
                try {
                    val stage = JSON.parseObject(
                        data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                        UserInfo.ViewDramaDetail::class.java
                    )
                    // The comparison must run before saveHistoryItem below replaces the stored
                    // record, or the previous unlock list would already be the new one. With no
                    // previous record for this drama, neither callback is called.
                    if (type == MODE_COMPARE) {
                        // 只在这部剧的解锁记录比上次答复有变化时算成功
                        val lastStage = viewDramaDetails?.firstOrNull { it.id == stage.id }
                        if (lastStage != null) {
                            if (lastStage.unLockEpisodes == stage.unLockEpisodes) {
                                MainThreadDispatcher.post {
                                    onFail?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                }
                            } else {
                                MainThreadDispatcher.post { onSuccess?.invoke(value) }
                            }
                        }
                    } else {
                        MainThreadDispatcher.post { onSuccess?.invoke(value) }
                    }
                    saveHistoryItem(stage, data.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                } catch (e: Exception) {
                }
                saveTaskList(
                    try {
                        JSON.parseArray(
                            data.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                            UserInfo.EverydayTask::class.java
                        )
                    } catch (e: Exception) {
                        null
                    },
                    data.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
                // Rebuilds the drama's episodes from the view records just saved, also moving its
                // current episode to the recorded last one.
                updateEpisodeItem(drama)
            } else {
                MainThreadDispatcher.post {
                    onFail?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                // Without data the remaining times go down by one, never below zero
                val remaining = currMovieTicket - 1
                saveTimes(if (remaining >= 0) remaining else 0, totalMovieTicket)
            }
        }, { error: VolleyError? ->
            MainThreadDispatcher.post { onFail?.invoke(error?.message.orEmpty()) }
        })
    }

    // ======================= 福利页与领奖 =======================

    fun loadPage(
        drama: DramaInfo,
        timestamp: Int,
        retryCount: Int,
        onSuccess: ((WelfareData) -> Unit)? = null,
        onError: ((String) -> Unit)? = null,
    ) {
        // A parsed answer updates balance, tickets, statistics, an array section of the stored
        // config, watch history, experience and level before the caller is told; a missing or
        // unparseable answer reaches onError.
        DramaApi.lazyInstance.postTimedEvent(
            drama.dramaId,
            timestamp,
            retryCount,
            { response ->
                val jsonString = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val detail = parse(jsonString, WelfareData::class.java)
                if (jsonString != null && detail != null) {
                    val jsonObj = JSONObject(jsonString)
                    savePlaybackRate(detail.balance, detail.totalBalance)
                    saveTimes(detail.currMovieTicket, detail.totalMovieTicket)
                    saveDetailToCache(
                        detail.userStatisticalData,
                        jsonObj.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    )
                    saveArrayToCache(jsonObj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    saveEpisodes(
                        detail.viewDramaDetails,
                        jsonObj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
                    )
                    // Read before saveState below, so taskCount keeps the level from before this
                    // response.
                    detail.taskCount = userLevel
                    saveState(detail.userExp, detail.userLevel)
                    // Here message gets the converted award and title the converted balance;
                    // onAward assigns the two the other way round.
                    fetchRate(detail.awardBalance.toString()) { detail.message = it }
                    fetchRate(detail.balance.toString()) { detail.title = it }
                    // false keeps the drama's playing position while unlock and finish data are
                    // rebuilt from the saved history.
                    updateEpisodeItem(drama, false)
                    getTitle { titleHtml ->
                        if (containsWithdrawMarker(titleHtml)) {
                            showWithdrawWindow()
                        }
                    }
                    MainThreadDispatcher.post { onSuccess?.invoke(detail) }
                } else {
                    MainThreadDispatcher.post { onError?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
                }
            },
            { MainThreadDispatcher.post { onError?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf())) } },
        )
    }

    fun requestAward(
        drama: DramaInfo,
        onSuccess: ((AwardResult) -> Unit)? = null,
        onError: ((String) -> Unit)? = null,
    ) {
        // Type one is the award claim and passes true so experience and level are saved as well;
        // refreshAward below uses type two and leaves them alone.
        DramaApi.lazyInstance.requestTypeOne(
            { response -> onAward(response, true, onSuccess, onError) },
            { MainThreadDispatcher.post { onError?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf())) } },
        )
    }

    fun refreshAward(
        onSuccess: ((AwardResult) -> Unit)? = null,
        onError: ((String) -> Unit)? = null,
    ) {
        DramaApi.lazyInstance.requestTypeTwo(
            { response -> onAward(response, false, onSuccess, onError) },
            { MainThreadDispatcher.post { onError?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf())) } },
        )
    }

    /** 领奖的答复：存余额（领奖时连同经验等级），换算展示金额 */
    private fun onAward(
        response: JSONObject?,
        withLevel: Boolean,
        onSuccess: ((AwardResult) -> Unit)?,
        onError: ((String) -> Unit)?,
    ) {
        // A response that cannot be parsed as AwardResult goes to onError through the dispatcher;
        // network errors are handled by the callers' own error lambdas.
        val jsonString = response?.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val detail = parse(jsonString, AwardResult::class.java)
        if (detail != null) {
            savePlaybackRate(detail.balance, detail.totalBalance)
            // Read before saveState can change userLevel, so rewardType holds the level before
            // this award.
            detail.rewardType = userLevel
            if (withLevel) {
                saveState(detail.userExp, detail.userLevel)
                fetchRate(detail.awardBalance.toString()) { detail.title = it }
                fetchRate(detail.balance.toString()) { detail.message = it }
            } else {
                fetchRate(detail.awardBalance.toString()) { detail.title = it }
                fetchRate(detail.balance.toString()) { detail.message = it }
            }
            getTitle { titleHtml ->
                if (containsWithdrawMarker(titleHtml)) {
                    showWithdrawWindow()
                }
            }
            MainThreadDispatcher.post { onSuccess?.invoke(detail) }
        } else {
            MainThreadDispatcher.post { onError?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
        }
    }

    /**
     * Null input or any fastjson parse failure gives null, which callers treat as a failed answer.
     */
    private fun <T> parse(json: String?, type: Class<T>): T? {
        json ?: return null
        return try {
            JSON.parseObject(json, type)
        } catch (e: Exception) {
            null
        }
    }

    /** 红包详情 */
    fun loadDramaDetail(callback: (RedpackInfo?) -> Unit) {
        DramaApi.lazyInstance.requestTypeSeven({ response ->
            if (response != null) {
                // Any parse failure falls through to a null result, so the callback is called
                // exactly once on every path.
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
        // Same report with no extra text attached.
        loadBalance(value, value2, filterId, null, callback)
    }

    /** 上报一次得奖（广告类型、位置等），回调换算后的奖励金额 */
    fun loadBalance(amount: Int, filterId: Int, value: Int, extra: String?, callback: (String?) -> Unit) {
        // optDouble gives NaN for a missing balance, which becomes a null result; the second value
        // defaults to -1.0 so a missing value is not saved as a balance. The converted amount is
        // built after loadSavedInfo has the balance info needed for the ratio.
        DramaApi.lazyInstance.postStatsEvent(amount, filterId, value, extra, { response ->
            val json = response?.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (json != null) {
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

    // ======================= 余额与提现 =======================

    /** 存新的余额与展示用的余额文字 */
    private fun savePlaybackRate(balance: Double?, extraValue: Double?) {
        // Memory is updated only when both the account and a balance exist; the stored balance
        // section is then written back with or without new values.
        val account = balanceInfo
        if (account != null && balance != null) {
            account.balance = balance
            account.showBalance = buildKey(account, balance.toString())
        }
        val configStr = cachedConfigJson() ?: return
        try {
            val config = JSONObject(configStr)
            val accountJson = config.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (account != null && balance != null) {
                accountJson?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), account.balance)
                accountJson?.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), account.showBalance)
            }
            config.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), accountJson)
            storeConfigJson(config)
        } catch (e: JSONException) {
        }
    }

    /**
     * 余额信息，在主线程回调：本地缓存的用户配置里有就用，没有时先取服务端
     */
    fun loadSavedInfo(callback: (UserInfo.BalanceInfo) -> Unit) {
        //通过本地缓存查找内容
        cachedUserInfo()?.balanceInfo?.let { balanceInfo = it }
        // The stored copy replaces the field first; showBalance is recomputed each time so it
        // follows the current withdraw level and user mode.
        balanceInfo?.let {
            it.showBalance = buildKey(it, it.balance.toString())
            MainThreadDispatcher.post { callback.invoke(it) }
            return
        }
        //本地没有就获取服务端信息
        fetchOrWait {
            balanceInfo?.let { info ->
                info.showBalance = buildKey(info, info.balance.toString())
                MainThreadDispatcher.post { callback.invoke(info) }
            }
        }
    }

    /** 余额换成展示金额（按当前提现档的比例） */
    fun fetchRate(path: String, mm: (String) -> Unit) {
        // Waits for balance info so the conversion uses the current withdraw level's ratio.
        loadSavedInfo { info -> mm(buildKey(info, path)) }
    }

    /**
     * @param path balance
     * @param mm 回调
     */
    fun fetchRateRetry(path: String, mm: (String) -> Unit) {
        // Same as fetchRate but uses the cashback conversion of resolveKey.
        loadSavedInfo { info -> mm(resolveKey(info, path)) }
    }

    /**
     * 返利换算：金额不低于最低 eCPM 折算的值，按返利比例折成现金（不超过单次最大奖励），再按提现比例换回
     * @param info 数据
     * @param balance 余额
     */
    internal fun resolveKey(info: UserInfo.BalanceInfo, balance: String): String {
        // Without the marker in the user mode the amount is returned as given. Example:
        // cashbackRatio 50 and withdrawRatio 10 give ratios 0.5 and 0.1; an amount of 200 above
        // the floor gives 100.0000 cash, a maxBalanceAward of 80 caps it at 80, and dividing by
        // 0.1 gives 800.0000 before formatting. With no matching config the amount is returned
        // unconverted.
        var amount = balance
        val code = userMode
        if (code == null || !code.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            return amount
        }
        val configId = info.userWithdrawInfo?.configId
        if (configId != null) {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + configId)
            info.withdrawRatioConfigs?.forEach { item ->
                if (item != null && item.configId == configId) {
                    val ratio = BigDecimal(item.cashbackRatio).multiply(BigDecimal(0.01))
                    val ratio2 = BigDecimal(item.withdrawRatio).multiply(BigDecimal(0.01))
                    configInfo?.let { config ->
                        val minCurrency = DecimalMath.divideDefaultString(config.minEcpm, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        // Amounts at or below the floor derived from minEcpm are raised to that
                        // floor before the cashback ratio is applied.
                        if (!DecimalMath.isGreaterThan(amount, minCurrency)) {
                            amount = minCurrency
                        }
                    }
                    var cashFen = BigDecimal(amount).multiply(ratio).setScale(4, RoundingMode.HALF_UP).toString()
                    configInfo?.let { config ->
                        if (DecimalMath.isGreaterThan(cashFen, config.maxBalanceAward)) {
                            cashFen = config.maxBalanceAward
                        }
                    }
                    // The capped cash is divided by the withdraw ratio at scale 4 with HALF_UP
                    // rounding, so the result is back in the balance unit.
                    val result = BigDecimal(cashFen).divide(ratio2, 4, RoundingMode.HALF_UP).toString()
                    LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result)
                    return DecimalMath.formatNumericString(result)
                }
            }
        }
        return amount
    }

    /**
     * 余额按当前提现档的提现比例换成现金
     * @param info 数据
     * @param balance 余额
     */
    internal fun buildKey(info: UserInfo.BalanceInfo, balance: String): String {
        // Only a user mode with the marker and a matching ratio entry converts; everything else is
        // only formatted. Example: withdrawRatio 10 gives about 0.1, and a balance of 3.5 becomes
        // about 35 at scale 4.
        val code = userMode
        if (code != null && code.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            val configId = info.userWithdrawInfo?.configId
            if (configId != null) {
                info.withdrawRatioConfigs?.forEach { item ->
                    if (item != null && item.configId == configId) {
                        val ratio = BigDecimal(item.withdrawRatio).multiply(BigDecimal(0.01))
                        val result = DecimalMath.divideScaled(balance, ratio.toString(), 4).toString()
                        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + result)
                        return DecimalMath.formatNumericString(result)
                    }
                }
            }
        }
        return DecimalMath.formatNumericString(balance)
    }

    /**
     * Returns the withdraw info list from the config, the same list fetchConfig stores in
     * dramaList.
     */
    internal fun getDramaList(): List<UserInfo.WithdrawInfo>? = dramaList

    internal fun getCurrMovieTicket(): Int = currMovieTicket

    internal fun getTotalMovieTicket(): Int = totalMovieTicket

    internal fun getPageSize(): Int = pageSize

    fun verifyWithdrawAccess(callback: (Boolean) -> Unit) {
        fetchWithdrawInfo(WithdrawCheckCallback(callback, this))
    }

    fun fetchWithdrawInfo(withdrawInfoFun: (UserInfo.WithdrawInfo?) -> Unit) {
        // -1 forces a new config fetch; the nested loadSavedState uses the 30 s window, so after a
        // success it reuses that same data.
        fetchOrWait(-1L) {
            loadSavedState(WithdrawRecordCheckCallback(this, withdrawInfoFun))
        }
    }

    fun fetchCachedWithdrawInfo(withdrawInfoFun: (UserInfo.WithdrawInfo?) -> Unit) {
        fetchOrWait(-1L) {
            loadSavedState(DelayedWithdrawLookupCallback(this, withdrawInfoFun))
        }
    }

    fun withdrawBalance(movieTicketBalanceBean: WelfareData, withdrawInfo: (UserInfo.WithdrawInfo?) -> Unit) {
        // Long.MAX_VALUE reuses any earlier successful fetch, so only a session without one
        // triggers a request here.
        fetchOrWait(Long.MAX_VALUE) {
            loadSavedState(WithdrawLookupCallback(this, withdrawInfo, movieTicketBalanceBean))
        }
    }

    /** 提现引导的值：本地配置优先 */
    @Throws(JSONException::class)
    fun loadCachedCount(callback: (Int) -> Unit) {
        // The stored copy wins and the callback runs synchronously; without one, PageSizeCallback
        // handles the fetched value.
        val userInfo = cachedUserInfo()
        if (userInfo != null) {
            pageSize = userInfo.withdrawGuide
            callback.invoke(userInfo.withdrawGuide)
            return
        }
        fetchOrWait(callback = PageSizeCallback(callback, this))
    }

    // ======================= 播放页用到的剧 =======================

    fun getKsProvider(): KsDrama? = ksDrama

    fun setKsDrama(drama: KsDrama?) {
        ksDrama = drama
    }

    fun getPrimaryListener(): DramaInfo? = currentDrama

    fun setPrimaryListener(drama: DramaInfo?) {
        currentDrama = drama
    }

    fun getSecondaryListener(): DramaInfo? = backupDrama

    fun setSecondaryListener(drama: DramaInfo?) {
        backupDrama = drama
    }

    /**
     * MODE_COMPARE is the play-record type that requestPlayInfo checks for unlock changes, and
     * drama_new_retry is the source type that loadCachedItems answers with an empty list.
     */
    companion object {
        const val MAX_RETRY_COUNT: Int = 2
        const val STATE_NEW: Int = 1
        const val FLAG_RESET: Int = 1
        const val drama_new_retry = 2
        const val drama_new_reset = 1
        const val MODE_COMPARE = 2
        const val MODE_NORMAL = 1

        // 默认的数据复用时间（毫秒）
        private const val FETCH_REUSE_WINDOW_MS: Long = 30_000L

        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // 单例（第一次取用时建，建好即拉取用户配置）
        @Volatile
        private var sharedInstance: DramaDataCenter? = null

        /**
         * Double-checked locking on the volatile field makes concurrent first callers share one
         * instance built by DramaDataCenterInstanceInitializer; every accessor below returns this
         * same object.
         */
        private val shared: DramaDataCenter
            get() = sharedInstance ?: synchronized(this) {
                sharedInstance ?: DramaDataCenterInstanceInitializer().also { sharedInstance = it }
            }

        @JvmStatic
        fun getInstance(): DramaDataCenter = shared

        @JvmStatic
        fun get(): DramaDataCenter = shared

        fun instance(): DramaDataCenter = shared

        val instance: DramaDataCenter
            @JvmName("instanceValue") get() = shared

        val lazyInstance: DramaDataCenter
            get() = shared

        fun getInstanceLazy(): DramaDataCenter = shared

        val instanceLazy: DramaDataCenter
            @JvmName("instanceLazyValue") get() = shared

        fun getPrimaryListener(): DramaDataCenter = shared

        val primaryListener: DramaDataCenter
            @JvmName("primaryListenerValue") get() = shared

        /**
         * Exposes the companion object itself as a static field for Java callers.
         */
        @JvmField
        val COMPANION: Companion = this
    }
}
