/*
 * Holds one shared set of string settings. Each setting is read from LocalStore on first access
 * and written back to it whenever a non-null value is assigned. Most validity checks pass a
 * setting to containsCurrentVersion, which splits it into entries and looks for the string form of
 * CodeUtils.fetchCheckDigit(). checkVersionMatch scans region in a similar way, but also reads a
 * retention-day count from the matching entry and caches both results so later calls skip the
 * scan. All callers share one instance, created on first use through the companion object.
 */
package com.syvetor.drama.util

import android.text.TextUtils
import com.syvetor.vipgift.StringDecoder
import unnamed.CodeUtils
import unnamed.LocalStore

/** Other names callers use for the same settings object */
typealias DramaConfig = AppSettings
typealias DramaConfigManager = AppSettings
typealias DramaSettings = AppSettings

class AppSettings private constructor() {

    companion object {
        /**
         * by lazy uses Kotlin's default synchronized mode, so concurrent first calls still build
         * only one instance.
         */
        private val shared: AppSettings by lazy { AppSettings() }

        val instance: AppSettings
            /**
             * The JVM getter is renamed because its default name, getInstance, would clash with
             * the explicit getInstance() below; Kotlin callers use instance, Java callers use
             * getInstance(), and both return shared.
             */
            @JvmName("instanceValue") get() = shared

        @JvmStatic
        fun getInstance(): AppSettings = shared
    }

    /**
     * It is only read through isActive(), starts as true and is never persisted.
     */
    var isEnabled = true

    var userId: String? = null
        get() {
            // A null field triggers a reload from LocalStore on every read, so assigning null
            // clears only the in-memory copy and the stored value returns on the next get; the
            // same holds for each setting below.
            if (field == null) field = LocalStore.getSessionToken()
            return field
        }
        set(value) {
            field = value
            // Null assignments skip the write, leaving whatever LocalStore already holds.
            value?.let {
                LocalStore.setSessionToken(it)
            }
        }

    var channel: String? = null
        get() {
            if (field == null) field = LocalStore.getDeviceId()
            return field
        }
        set(value) {
            field = value
            value?.let {
                LocalStore.setDeviceId(it)
            }
        }

    var source: String? = null
        get() {
            if (field == null) field = LocalStore.getAccountName()
            return field
        }
        set(value) {
            field = value
            value?.let {
                LocalStore.setAccountName(it)
            }
        }

    var region: String? = null
        get() {
            if (field == null) field = LocalStore.getNickname()
            return field
        }
        set(value) {
            field = value
            value?.let {
                LocalStore.setNicknameValue(it)
            }
        }

    var language: String? = null
        get() {
            if (field == null) field = LocalStore.getAvatarUrl()
            return field
        }
        set(value) {
            field = value
            value?.let {
                LocalStore.setAvatarUrl(it)
            }
        }

    var platform: String? = null
        get() {
            if (field == null) field = LocalStore.getNicknameAlt()
            return field
        }
        set(value) {
            field = value
            value?.let {
                LocalStore.setNickname(it)
            }
        }

    var carrier: String? = null
        get() {
            if (field == null) field = LocalStore.getChannelCode()
            return field
        }
        set(value) {
            field = value
            value?.let {
                LocalStore.setChannelCode(it)
            }
        }

    var authToken: String? = null
        get() {
            if (field == null) field = LocalStore.getDeviceToken()
            return field
        }
        set(value) {
            field = value
            value?.let {
                LocalStore.setDeviceToken(it)
            }
        }

    var sessionId: String? = null
        get() {
            if (field == null) field = LocalStore.getPushId()
            return field
        }
        set(value) {
            field = value
            value?.let {
                LocalStore.setPushId(it)
            }
        }

    var appKey: String? = null
        get() {
            if (field == null) field = LocalStore.getOaid()
            return field
        }
        set(value) {
            field = value
            value?.let {
                LocalStore.setOaid(it)
            }
        }


    /**
     * This is the cache for checkVersionMatch, and nothing resets it, so changes to region after
     * the first call are not seen.
     */
    private var versionMatched: Boolean? = null
    /**
     * It stays null unless checkVersionMatch finds a matching entry whose second part parses as an
     * integer.
     */
    private var retentionDays: Int? = null

    fun isUserIdValid(): Boolean {
        return containsCurrentVersion(userId)
    }

    fun isChannelValid(): Boolean {
        return containsCurrentVersion(channel)
    }

    fun isSourceValid(): Boolean {
        return containsCurrentVersion(source)
    }


    // Looks for an entry of the current version in [region]; caches the result and the entry's retention days.
    fun checkVersionMatch(): Boolean {
        // The cached answer is returned without reading region again.
        versionMatched?.let {
            return it
        }
        region ?: run {
            versionMatched = false
            return false
        }
        region?.let {
            if (it.isEmpty()) {
                versionMatched = false
                return false
            }

            val version = CodeUtils.fetchCheckDigit().toString()
            val parts = it.split(*arrayOf<String>())

            parts.forEach { v ->
                val entry = v.split(*arrayOf<String>())
                // An entry needs at least two parts and a first part equal to the current version
                // string; if its second part fails toInt, it does not end the scan as a match.
                if (entry.size > 1 && version == entry[0]) {
                    try {
                        versionMatched = true
                        retentionDays = entry[1].toInt()
                        return true

                    } catch (e: Exception) {

                    }
                }
            }
        }
        // This is reached when no entry matched, so the miss is cached as well.
        versionMatched = false
        return false

    }

    fun getRetentionDays(): Int {
        // It falls back to 30 when no entry matched or checkVersionMatch has not run yet; for
        // example, a matching entry with second part 7 yields 7.
        return retentionDays ?: 30
    }

    fun isActive(): Boolean {
        return isEnabled
    }

    fun hasAnyValidId(): Boolean {
        // The check short-circuits and stops at the first setting whose list contains the current
        // version.
        return isPlatformValid() || isCarrierValid() || isAuthTokenValid() || isSessionIdValid()
    }

    fun isPlatformValid(): Boolean {
        return containsCurrentVersion(platform)
    }

    fun isCarrierValid(): Boolean {
        return containsCurrentVersion(carrier)
    }

    fun isAuthTokenValid(): Boolean {
        return containsCurrentVersion(authToken)
    }

    fun isSessionIdValid(): Boolean {
        return containsCurrentVersion(sessionId)
    }

    // Purchase page B: login switch (authToken version list) and subscription agreement switch (sessionId version list); inferred from the field names
    fun isLoggedIn(): Boolean = isAuthTokenValid()

    fun isProtocolEnabled(): Boolean = isSessionIdValid()

    fun isAppKeyValid(): Boolean {
        return containsCurrentVersion(appKey)
    }

    // True when the current version is one of the entries listed in [id].
    fun containsCurrentVersion(id: String?): Boolean {
        // Null or empty input returns false without calling CodeUtils.
        if (id != null && !TextUtils.isEmpty(id)) {
            val version = CodeUtils.fetchCheckDigit().toString()
            // Any exception while decoding or splitting is swallowed, and the method then returns
            // false.
            try {
                val regex = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // dropLastWhile removes trailing empty pieces, so a list that ends with the
                // separator adds no empty entry.
                val parts = id.split(regex.toRegex()).dropLastWhile { it1 -> it1.isEmpty() }.toTypedArray()

                parts.forEach {
                    // The comparison is exact string equality with no trimming, so an entry padded
                    // with spaces does not match.
                    if (version == it) {
                        return true
                    }
                }

            } catch (e: Exception) {

            }
        }
        return false
    }

    fun isSupported(): Boolean {
        // It returns true unconditionally and reads no setting.
        return true
    }
}
