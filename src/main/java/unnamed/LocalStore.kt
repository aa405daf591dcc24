/*
 * Keeps app state in MMKV stores fetched by id from MmkvManager. One store holds play counts, the
 * history list, the last-open date, an expiry timestamp, the first launch time and two
 * launch-counter JSON records. A second holds account, device, push and consent values plus a
 * network snapshot, and a third holds per-drama playback positions. Every method fetches its store
 * again on each call and writes nothing, or returns a default, when getMmkv yields null.
 * Structured values are kept as strings: lists and counters as fastjson JSON, and progress as an
 * "episode,seconds" pair.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.syvetor.basis.net.NetRequestHelper
import com.syvetor.basis.utils.AppHelper
import com.syvetor.basis.utils.MmkvManager
import com.syvetor.basis.utils.date.DateFormatUtils
import com.syvetor.basis.utils.date.DateStyle
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.vipgift.StringDecoder
import java.util.Date

/**
 * 本地存储管理工具
 */
object LocalStore {

    /**
     * These strings are computed once, when the object is first initialised. mainStoreId,
     * settingsStoreId and playRecordStoreId are passed to getMmkv as store ids; all the others are
     * keys inside those stores.
     */
    private val mainStoreId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val dailyStatKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val counterStatKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val settingsStoreId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val sessionTokenKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val deviceIdKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val accountNameKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val nicknameKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val avatarUrlKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val firstLaunchTimeKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val playRecordStoreId = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * The drama id is appended to this prefix, so the main store holds one Long entry per drama.
     */
    private val playCountKeyPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val historyListKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val lastOpenDateKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val expireTimeKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val phoneNumberKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val nicknameAltKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val channelCodeKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val deviceTokenKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val pushIdKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val oaidKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val agreedPrivacyKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val networkInfoKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /** 首次启动时间（属性写法） */
    var firstLaunchTime: Long
        @JvmName("firstLaunchTimeValue") get() = getFirstLaunchTime()
        @JvmName("firstLaunchTimeUpdate") set(value) = setFirstLaunchTime(value)

    /** 当天启动统计（属性写法） */
    val dailyStat: AppStartStats?
        @JvmName("dailyStatValue") get() = getDailyStat()

    /** 过期时间（属性写法） */
    val expireTime: Long
        /**
         * Reading this property goes through getExpireTime, so a read can also write a fresh
         * expiry when none is stored.
         */
        @JvmName("expireTimeValue") get() = getExpireTime()

    /**
     * Reads the count through getPlayCount, which gives 0 when the entry is absent, and stores
     * that count plus one. A drama never played before goes from 0 to 1.
     */
    fun incrementPlayCount(dramaId: String) {
        val store = MmkvManager.getInstance().getMmkv(mainStoreId)
        val count = getPlayCount(dramaId) + 1
        store?.encode(playCountKeyPrefix + dramaId, count)
    }

    /**
     * Returns 0 both when the key is missing and when the store is unavailable.
     */
    fun getPlayCount(dramaId: String): Long {
        val store = MmkvManager.getInstance().getMmkv(mainStoreId)
        return store?.decodeLong(playCountKeyPrefix + dramaId, 0L) ?: 0L
    }

    fun saveHistoryList(list: List<String>) {
        val store = MmkvManager.getInstance().getMmkv(mainStoreId)
        // The whole list is stored as one JSON array string, replacing any earlier list.
        store?.encode(historyListKey, JSONArray.toJSONString(list))
    }

    fun getHistoryList(): List<String> {
        val store = MmkvManager.getInstance().getMmkv(mainStoreId)
        val json = store?.decodeString(historyListKey, "") ?: ""
        // An unset key, an unavailable store or a parse exception all end in an empty list.
        if (!TextUtils.isEmpty(json)) {
            try {
                return JSONArray.parseArray(json, String::class.java)
            } catch (e: Exception) {
                // 忽略错误
            }
        }
        return emptyList()
    }

    /**
     * The entry is keyed by drama id alone, so saving a new episode overwrites the old one.
     * Episode 3 at 125 seconds stores "3,125". A null dramaInfo or gzdpDrama writes nothing.
     */
    fun savePlayProgress(dramaInfo: DramaInfo?, second: Long) {
        val store = MmkvManager.getInstance().getMmkv(playRecordStoreId)
        if (dramaInfo != null) {
            val gzdpDrama = dramaInfo.gzdpDrama
            if (gzdpDrama != null) {
                // 格式: "currentEpisode,second"
                store?.encode(gzdpDrama.dramaId.toString(), "${gzdpDrama.currentEpisode},$second")
            }
        }
    }

    /**
     * Seconds are returned only when the saved episode equals the drama's current episode. With
     * "3,125" stored, episode 3 gets 125 and episode 4 gets 0. A missing store, drama or entry, or
     * a seconds part that is not numeric, also gives 0.
     */
    fun getPlayProgress(dramaInfo: DramaInfo?): Long {
        val store = MmkvManager.getInstance().getMmkv(playRecordStoreId)
        if (store != null && dramaInfo != null) {
            val gzdpDrama = dramaInfo.gzdpDrama
            if (gzdpDrama != null) {
                val data = store.decodeString(gzdpDrama.dramaId.toString(), "") ?: ""
                if (!TextUtils.isEmpty(data)) {
                    // limit = 0 places no cap on the number of pieces; ignoreCase has no effect on
                    // a comma.
                    val parts = data.split(",", ignoreCase = true, limit = 0)
                    if (parts[0] == gzdpDrama.currentEpisode.toString()) {
                        return try {
                            parts[1].toLong()
                        } catch (e: Exception) {
                            0L
                        }
                    }
                }
            }
        }
        return 0L
    }

    /**
     * Settings setters write only when the store exists. Settings getters use null as the default,
     * so an unset key reads back as null.
     */
    fun setSessionToken(token: String) {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId)
        store?.encode(sessionTokenKey, token)
    }

    fun getSessionToken(): String? {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId)
        return store?.decodeString(sessionTokenKey, null)
    }

    fun setDeviceId(deviceId: String) {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId)
        store?.encode(deviceIdKey, deviceId)
    }

    fun getDeviceId(): String? {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId)
        return store?.decodeString(deviceIdKey, null)
    }

    fun setAccountName(accountName: String) {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId)
        store?.encode(accountNameKey, accountName)
    }

    fun getAccountName(): String? {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId)
        return store?.decodeString(accountNameKey, null)
    }

    fun setPhoneNumber(phone: String) {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId)
        store?.encode(phoneNumberKey, phone)
    }

    fun getPhoneNumber(): String? {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId)
        return store?.decodeString(phoneNumberKey, null)
    }

    fun setLastOpenDate() {
        val store = MmkvManager.getInstance().getMmkv(mainStoreId)
        // The date is stored as a string in YYYY_MM_DD style, and isTodayOpened formats today the
        // same way before comparing.
        val today = DateFormatUtils.format(Date(), DateStyle.YYYY_MM_DD)
        store?.encode(lastOpenDateKey, today)
    }

    fun getLastOpenDate(): String? {
        val store = MmkvManager.getInstance().getMmkv(mainStoreId)
        return store?.decodeString(lastOpenDateKey, null)
    }

    fun setExpireTime(timestamp: Long) {
        val store = MmkvManager.getInstance().getMmkv(mainStoreId)
        store?.encode(expireTimeKey, timestamp)
    }

    fun refreshExpireTime() {
        // Sets the expiry to 3,600,000 ms, one hour, after the current time.
        setExpireTime(System.currentTimeMillis() + 3_600_000) // 1 hour
    }

    fun getExpireTime(): Long {
        val store = MmkvManager.getInstance().getMmkv(mainStoreId)
        var time = store?.decodeLong(expireTimeKey, 0L) ?: 0L
        // A stored 0 means either no value or no store. In that case it computes now plus one hour
        // and tries to save it: at now = 1,000,000 the result is 4,600,000. With no store the save
        // does nothing, so every call returns a new value.
        if (time == 0L) {
            time = System.currentTimeMillis() + 3_600_000
            setExpireTime(time)
        }
        return time
    }

    fun isTodayOpened(): Boolean {
        val lastDate = getLastOpenDate()
        val today = DateFormatUtils.format(Date(), DateStyle.YYYY_MM_DD)
        // Returns false when no date has been stored, because a formatted date never equals null.
        return today == lastDate
    }

    fun getDailyStat(): AppStartStats? {
        val store = MmkvManager.getInstance().getMmkv(mainStoreId)
        // Parse failures are swallowed and reported as null, the same as no record, so
        // recordDailyStat then starts from a fresh AppStartStats.
        try {
            val json = store?.decodeString(dailyStatKey, "") ?: ""
            return if (!TextUtils.isEmpty(json)) {
                JSON.parseObject(json, AppStartStats::class.java)
            } else null
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * The daily count goes up by one when the last insertTimeMiss falls on today according to
     * DateUtils.isToday; otherwise it restarts at 1. The total always goes up by one. Stored
     * today=2, total=10 from yesterday becomes 1, 11; from earlier today it becomes 3, 11. The
     * current time is then stamped before saving.
     */
    fun recordDailyStat() {
        var stat = getDailyStat()
        if (stat == null) {
            stat = AppStartStats()
        }
        val todayOpen = stat.userTodayAppStartCount
        val total = stat.userTotalAppStartCount
        if (DateUtils.isToday(stat.insertTimeMiss)) {
            stat.userTodayAppStartCount = todayOpen + 1
        } else {
            stat.userTodayAppStartCount = 1
        }
        stat.userTotalAppStartCount = total + 1
        stat.insertTimeMiss = System.currentTimeMillis()
        saveDailyStat(stat)
    }

    private fun saveDailyStat(stat: AppStartStats) {
        // When the store is unavailable the updated record is dropped without error.
        val store = MmkvManager.getInstance().getMmkv(mainStoreId) ?: return
        store.encode(dailyStatKey, JSON.toJSONString(stat))
    }

    /**
     * This pair writes nicknameKey, which getNickname reads. setNickname writes nicknameAltKey,
     * which only getNicknameAlt reads.
     */
    fun setNicknameValue(nickname: String) {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId) ?: return
        store.encode(nicknameKey, nickname)
    }

    fun getNickname(): String? {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId)
        return store?.decodeString(nicknameKey, null)
    }

    fun setNickname(nickname: String) {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId) ?: return
        store.encode(nicknameAltKey, nickname)
    }

    fun getNicknameAlt(): String? {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId)
        return store?.decodeString(nicknameAltKey, null)
    }

    fun setAvatarUrl(avatarUrl: String) {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId) ?: return
        store.encode(avatarUrlKey, avatarUrl)
    }

    fun getAvatarUrl(): String? {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId)
        return store?.decodeString(avatarUrlKey, null)
    }

    fun setFirstLaunchTime(time: Long) {
        val store = MmkvManager.getInstance().getMmkv(mainStoreId) ?: return
        store.encode(firstLaunchTimeKey, time)
    }

    /**
     * When no time is stored, it returns the current time without saving it, so each call before
     * setFirstLaunchTime gives a different value.
     */
    fun getFirstLaunchTime(): Long {
        val store = MmkvManager.getInstance().getMmkv(mainStoreId)
        return store?.decodeLong(firstLaunchTimeKey, System.currentTimeMillis())
            ?: System.currentTimeMillis()
    }

    /**
     * Same counting rules as recordDailyStat, but applied to AppStartStats2 under counterStatKey.
     * The two counters are stored separately and never read each other.
     */
    fun recordCounterStat() {
        var stat = loadCounterStat()
        if (stat == null) {
            stat = AppStartStats2()
        }
        val todayOpen = stat.userTodayAppStartCount
        val total = stat.userTotalAppStartCount
        if (DateUtils.isToday(stat.insertTimeMiss)) {
            stat.userTodayAppStartCount = todayOpen + 1
        } else {
            stat.userTodayAppStartCount = 1
        }
        stat.userTotalAppStartCount = total + 1
        stat.insertTimeMiss = System.currentTimeMillis()
        saveCounterStat(stat)
    }

    private fun saveCounterStat(stat: AppStartStats2) {
        val store = MmkvManager.getInstance().getMmkv(mainStoreId) ?: return
        store.encode(counterStatKey, JSON.toJSONString(stat))
    }

    /**
     * Like getDailyStat, this returns null both for no stored record and for JSON that fails to
     * parse.
     */
    private fun loadCounterStat(): AppStartStats2? {
        val store = MmkvManager.getInstance().getMmkv(mainStoreId)
        try {
            val json = store?.decodeString(counterStatKey, "") ?: ""
            return if (!TextUtils.isEmpty(json)) {
                JSON.parseObject(json, AppStartStats2::class.java)
            } else null
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Returns the stored daily count without checking insertTimeMiss. After the day changes, it
     * keeps showing the previous day's count until recordCounterStat runs again.
     */
    fun getCounterValue(): Int {
        val stat = loadCounterStat()
        return stat?.userTodayAppStartCount ?: 0
    }

    fun setOaid(oaid: String) {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId) ?: return
        store.encode(oaidKey, oaid)
    }

    fun getOaid(): String? {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId)
        return store?.decodeString(oaidKey, null)
    }

    fun setDeviceToken(token: String) {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId) ?: return
        store.encode(deviceTokenKey, token)
    }

    fun getDeviceToken(): String? {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId)
        return store?.decodeString(deviceTokenKey, null)
    }

    fun setPushId(pushId: String) {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId) ?: return
        store.encode(pushIdKey, pushId)
    }

    fun getPushId(): String? {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId)
        return store?.decodeString(pushIdKey, null)
    }

    fun setChannelCode(channelCode: String) {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId) ?: return
        store.encode(channelCodeKey, channelCode)
    }

    fun getChannelCode(): String? {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId)
        return store?.decodeString(channelCodeKey, null)
    }

    fun setAgreedPrivacy(agreed: Boolean) {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId) ?: return
        store.encode(agreedPrivacyKey, agreed)
    }

    /**
     * An unset key reads as true. Null is returned only when the store is unavailable.
     */
    fun getAgreedPrivacy(): Boolean? {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId)
        return store?.decodeBool(agreedPrivacyKey, true)
    }

    /**
     * Stores the network description that NetRequestHelper builds from the application context;
     * isNetworkChanged compares against this value.
     */
    fun saveNetworkInfo() {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId) ?: return
        store.encode(
            networkInfoKey,
            NetRequestHelper.getNetworkInfo(AppHelper.getApplication() as Context)
        )
    }

    /**
     * Returns true when the store is unavailable, or when the saved string does not contain the
     * current description as a substring. Identical or merely embedded descriptions count as
     * unchanged.
     */
    fun isNetworkChanged(): Boolean {
        val store = MmkvManager.getInstance().getMmkv(settingsStoreId) ?: return true
        val currentInfo = NetRequestHelper.getNetworkInfo(AppHelper.getApplication() as Context)
        val savedInfo = store.decodeString(networkInfoKey, "")
        return !savedInfo!!.contains(currentInfo)
    }
}
