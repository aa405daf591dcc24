/*
 * Turns the JSON result of a payment call into a string for the caller. A non-null object passes
 * one field, read with optString (empty text if the field is absent), to successCallback. A null
 * object sends a decoded message to failureCallback.
 */
package com.syvetor.drama.innerbuy

import org.json.JSONObject
import unnamed.ResultCallback

/**
 * 支付信息获取相关
 */
class PayJsonCallback(
    private val failureCallback: ResultCallback<String?>,
    private val successCallback: ResultCallback<String?>,

    ) : ResultCallback<JSONObject?>() {
    override fun onResult(t: JSONObject?) {
        t?.let {
            successCallback.onResult(
                it.optString(
                    com.syvetor.vipgift.StringDecoder.decode(
                        kotlin.byteArrayOf(),
                        kotlin.byteArrayOf()
                    )
                )
            )
        } ?: failureCallback.onResult(com.syvetor.vipgift.StringDecoder.decode(
            kotlin.byteArrayOf(),
            kotlin.byteArrayOf()
        ))
    }
}
