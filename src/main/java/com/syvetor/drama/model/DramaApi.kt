/*
 * Sends encrypted JSON POST requests to a backend through a lazily created singleton. Each public
 * method decodes its own path, builds a signed URL with NetRequestHelper.signUrl from the host
 * derived from the app key and either getSecret() or a separately decoded credential, starts an
 * envelope from commonParams, adds its fields, encrypts the envelope with the app key, and hands
 * it to a JSON client. Several methods do not send their fields directly: they build an inner
 * object and put only its signature, made by signPayload, plus the timestamp used for signing into
 * the envelope. Results and failures reach the caller only through the Volley listener pair passed
 * in.
 */
package com.syvetor.drama.model

import android.content.Context
import android.text.TextUtils
import com.android.volley.Response
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.net.BaseNetRequest
import com.syvetor.basis.net.JsonHttpClient
import com.syvetor.basis.net.NetRequestHelper
import com.syvetor.basis.net.PlainJsonClient
import com.syvetor.basis.utils.AppHelper
import com.syvetor.basis.utils.AppSettings
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.SignUtils
import com.syvetor.basis.utils.VendorChecker
import com.syvetor.vipgift.StringDecoder
import org.json.JSONArray
import org.json.JSONObject

/**
 * Built on BaseNetRequest with the application from AppHelper; commonParams and getSecret() used
 * below come from that base.
 */
class DramaApi : BaseNetRequest(AppHelper.getApplication()) {

    /**
     * The request methods in this class do not call this; they build their hosts with
     * normalizeHost from the app key instead.
     */
    override fun getBaseUrl(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String
    }

    /**
     * Picks the client by URL: a URL containing the decoded marker goes to PlainJsonClient, any
     * other goes to JsonHttpClient, both with the same listener pair.
     */
    private fun sendRequest(
        url: String,
        body: JSONObject,
        listener: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    ) {
        val streaming = StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String
        // ignoreCase is false, so the match is case-sensitive and a marker differing only in case
        // falls through to JsonHttpClient.
        if (url.contains(streaming, false)) {
            PlainJsonClient.postJson(url, body, listener, error)
        } else {
            JsonHttpClient.postJson(url, body, listener, error)
        }
    }

    /**
     * Returns SignUtils' signature of the payload keyed by the account's userId and the timestamp
     * as a decimal string, e.g. ts 1234567890123 is passed as "1234567890123".
     */
    private fun signPayload(payload: String, timestamp: Long): String {
        // An empty payload, an empty userId or an exception from SignUtils all yield "", so the
        // request is still sent with an empty signature field instead of failing here.
        if (TextUtils.isEmpty(payload)) return ""
        val account = ComponentProvider.getInstance().getAccountProvider().getAccount()
        if (TextUtils.isEmpty(account.userId)) return ""
        return try {
            SignUtils.sign(payload, account.userId, timestamp.toString())
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Reports a boolean flag, plus the numeric setting when it is positive.
     */
    fun postStatus(
        statusFlag: Boolean,
        listener: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    ) {
        val pathStatus = StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String
        // Every method follows this pattern: host from normalizeHost(app key), the method's path,
        // a credential, and the app key again, combined by signUrl.
        val url = NetRequestHelper.signUrl(
            NetRequestHelper.normalizeHost(VendorChecker.getAppKey()), pathStatus,
            getSecret(), VendorChecker.getAppKey()
        )
        // Fields added below go into this envelope, which is what gets encrypted and sent.
        var envelope = NetRequestHelper.copyParams(commonParams)
        // d stays 0.0 unless textSetting parses as a number, so a non-numeric or empty setting
        // simply omits the field.
        var d: Double = 0.0
        try {
            val f2 = AppSettings.getInstance().textSetting.toDouble()
            d = f2
        } catch (e: Exception) {
        }
        // Only positive values are sent: "2.5" adds 2.5, while "0" or "-1" add nothing.
        if (d > 0.0) {
            envelope.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, d)
        }
        // The flag travels as the integer 1 or 0, not as a JSON boolean.
        envelope.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, if (statusFlag) 1 else 0)
        val encrypted = NetRequestHelper.encryptBody(envelope, VendorChecker.getAppKey())
        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String
        // This is the one method in the class that logs its URL before sending.
        LogUtils.logInfo(tag, url)
        sendRequest(url, encrypted, listener, error)
    }

    /**
     * Submits a list of ids.
     */
    fun postIdList(
        ids: List<String>,
        listener: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    ) {
        val pathViewed = StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String
        val url = NetRequestHelper.signUrl(
            NetRequestHelper.normalizeHost(VendorChecker.getAppKey()), pathViewed,
            getSecret(), VendorChecker.getAppKey()
        )
        val envelope = NetRequestHelper.copyParams(commonParams)
        // JSONArray(ids) keeps the list order and any duplicates; an empty list sends an empty
        // array.
        val list = JSONArray(ids)
        envelope.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, list)
        val encrypted = NetRequestHelper.encryptBody(envelope, VendorChecker.getAppKey())
        sendRequest(url, encrypted, listener, error)
    }

    /**
     * Posts a record as a signed inner payload + timestamp.
     */
    fun postRecord(
        value: Long,
        type: Int,
        index: Int,
        name: String,
        postId: String,
        count: Int,
        listener: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    ) {
        val pathRecord = StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String
        val url = NetRequestHelper.signUrl(
            NetRequestHelper.normalizeHost(VendorChecker.getAppKey()), pathRecord,
            getSecret(), VendorChecker.getAppKey()
        )
        // The inner object is never put into the envelope; only its string form is given to
        // signPayload, and only the returned string is sent.
        val inner = JSONObject()
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, value)
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, type)
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, index)
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, name)
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, postId)
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, count)

        var envelope = NetRequestHelper.copyParams(commonParams)
        // ts is read once and used both for signing and for the timestamp field, so the two always
        // agree within one request.
        val ts = System.currentTimeMillis()
        // If signPayload returns "", this field is sent empty while the timestamp is still added.
        envelope.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, signPayload(inner.toString(), ts))
        envelope.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, ts)

        val encrypted = NetRequestHelper.encryptBody(envelope, VendorChecker.getAppKey())
        sendRequest(url, encrypted, listener, error)
    }

    /**
     * Posts three values as a signed inner payload + timestamp.
     */
    fun postTimedEvent(
        value: Long,
        type: Int,
        index: Int,
        listener: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    ) {
        val pathTimed = StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String
        val url = NetRequestHelper.signUrl(
            NetRequestHelper.normalizeHost(VendorChecker.getAppKey()), pathTimed,
            getSecret(), VendorChecker.getAppKey()
        )
        // Same scheme as postRecord with only three inner fields.
        val inner = JSONObject()
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, value)
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, type)
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, index)

        // ts below serves both the signature and the timestamp field, as in postRecord.
        var envelope = NetRequestHelper.copyParams(commonParams)
        val ts = System.currentTimeMillis()
        envelope.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, signPayload(inner.toString(), ts))
        envelope.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, ts)

        val encrypted = NetRequestHelper.encryptBody(envelope, VendorChecker.getAppKey())
        sendRequest(url, encrypted, listener, error)
    }

    /**
     * Sends variant 1 as a signed inner payload.
     */
    fun requestTypeOne(
        listener: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    ) {
        val pathOne = StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String
        val url = NetRequestHelper.signUrl(
            NetRequestHelper.normalizeHost(VendorChecker.getAppKey()), pathOne,
            getSecret(), VendorChecker.getAppKey()
        )
        // requestTypeOne and requestTypeTwo differ only in their path and in the constant 1 or 2
        // placed in the inner object.
        val inner = JSONObject()
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, 1)

        var envelope = NetRequestHelper.copyParams(commonParams)
        val ts = System.currentTimeMillis()
        // With an empty account userId the signature is "", yet the request is still sent.
        envelope.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, signPayload(inner.toString(), ts))
        envelope.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, ts)

        val encrypted = NetRequestHelper.encryptBody(envelope, VendorChecker.getAppKey())
        sendRequest(url, encrypted, listener, error)
    }

    /**
     * Sends variant 2 as a signed inner payload.
     */
    fun requestTypeTwo(
        listener: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    ) {
        val pathTwo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String
        val url = NetRequestHelper.signUrl(
            NetRequestHelper.normalizeHost(VendorChecker.getAppKey()), pathTwo,
            getSecret(), VendorChecker.getAppKey()
        )
        val inner = JSONObject()
        // The inner object carries only the constant 2 before being signed.
        inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, 2)

        var envelope = NetRequestHelper.copyParams(commonParams)
        val ts = System.currentTimeMillis()
        // Signature and timestamp are added in the same order as in the other signed methods.
        envelope.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, signPayload(inner.toString(), ts))
        envelope.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, ts)

        val encrypted = NetRequestHelper.encryptBody(envelope, VendorChecker.getAppKey())
        sendRequest(url, encrypted, listener, error)
    }

    /**
     * Sends the value 7 directly in the envelope (no signed inner payload).
     */
    fun requestTypeSeven(
        listener: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    ) {
        val pathSeven = StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String
        // Signs the URL with this separately decoded credential rather than getSecret(), as do
        // postStatsEvent and postJsonArray.
        val legacyAuth = StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String
        val url = NetRequestHelper.signUrl(
            NetRequestHelper.normalizeHost(VendorChecker.getAppKey()), pathSeven,
            legacyAuth, VendorChecker.getAppKey()
        )
        val envelope = NetRequestHelper.copyParams(commonParams)
        // Unlike the signed variants, the value 7 goes straight into the envelope and no timestamp
        // is added.
        envelope.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, 7)
        val encrypted = NetRequestHelper.encryptBody(envelope, VendorChecker.getAppKey())
        sendRequest(url, encrypted, listener, error)
    }

    /**
     * Posts three values, the current time and an optional string.
     */
    fun postStatsEvent(
        t1: Int,
        t2: Int,
        t3: Int,
        t4: String?,
        listener: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    ) {
        val pathStats = StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String
        val legacyAuth = StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String
        val url = NetRequestHelper.signUrl(
            NetRequestHelper.normalizeHost(VendorChecker.getAppKey()), pathStats,
            legacyAuth, VendorChecker.getAppKey()
        )
        // All fields here go straight into the envelope; nothing is signed with the account
        // userId.
        val envelope = NetRequestHelper.copyParams(commonParams)
        envelope.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, t1)
        envelope.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, t2)
        envelope.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, t3)
        // The current time is added unsigned, read at send time rather than passed in.
        envelope.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, System.currentTimeMillis())
        // TextUtils.isEmpty treats null as empty, so t4 is added only when it is non-null and has
        // at least one character.
        if (!TextUtils.isEmpty(t4)) {
            envelope.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, t4)
        }
        val encrypted = NetRequestHelper.encryptBody(envelope, VendorChecker.getAppKey())
        sendRequest(url, encrypted, listener, error)
    }

    /**
     * 通用 JSON 数组上传
     */
    fun postJsonArray(
        jsonArr: JSONArray,
        listener: Response.Listener<JSONObject>,
        error: Response.ErrorListener
    ) {
        // Uses the decoded credential below rather than getSecret() when signing the URL.
        val pathShare = StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String
        val legacyAuth = StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String
        val url = NetRequestHelper.signUrl(
            NetRequestHelper.normalizeHost(VendorChecker.getAppKey()), pathShare,
            legacyAuth, VendorChecker.getAppKey()
        )
        val envelope = NetRequestHelper.copyParams(commonParams)
        // The caller's array is put into the envelope as given, with no checks on its contents or
        // length.
        envelope.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()) as String, jsonArr)
        val encrypted = NetRequestHelper.encryptBody(envelope, VendorChecker.getAppKey())
        // Calls PlainJsonClient directly, so sendRequest's URL-based choice of client is skipped
        // for this request.
        PlainJsonClient.postJson(url, encrypted, listener, error)
    }

    /**
     * lazyInstance and getInstance() both read the same holder and so return the same object.
     */
    companion object {
        /**
         * SYNCHRONIZED mode means concurrent first callers still create only one DramaApi; later
         * reads return that instance.
         */
        private val holder: Lazy<DramaApi> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DramaApi() }

        val lazyInstance: DramaApi
            get() = holder.value

        fun getInstance(): DramaApi {
            return holder.value
        }
    }
}
