/*
 * Holds four string keys as JVM static fields, each produced by StringDecoder once when the object
 * is first initialized, so Java callers read them directly.
 */
package com.syvetor.drama.constant

import com.syvetor.vipgift.StringDecoder

/**
 * 作用：统一管理本module的对外Key
 */
object AccountIds {

    @JvmField
    val loginKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val guestKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val tokenKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val userKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

}
