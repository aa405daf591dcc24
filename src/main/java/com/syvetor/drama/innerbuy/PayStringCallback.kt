/*
 * Turns a payment failure's JSON into a message for the one callback: a non-null object passes one
 * optString field (empty if the field is absent), and null passes a decoded fallback message.
 */
package com.syvetor.drama.innerbuy

import org.json.JSONObject
import unnamed.ResultCallback

/**
 * 支付失败信息回调
 */
class PayStringCallback(
    private val callback: ResultCallback<String?>
) : ResultCallback<JSONObject?>() {
    override fun onResult(t: JSONObject?) {
        t?.let {
            callback.onResult(
                it.optString(
                    com.syvetor.vipgift.StringDecoder.decode(
                        kotlin.byteArrayOf(),
                        kotlin.byteArrayOf()
                    )
                )
            )
        } ?: callback.onResult(com.syvetor.vipgift.StringDecoder.decode(
            kotlin.byteArrayOf(),
            kotlin.byteArrayOf()
        ))
    }
}
