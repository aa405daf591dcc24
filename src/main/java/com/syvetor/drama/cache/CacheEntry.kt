/*
 * Wraps one cacheable request identified by cacheKey. The init block builds a TipController around
 * an application-context RequestBean. Its listener reports success through callback and reloads
 * the request 60 seconds after a failure. load and attachToActivity both start the request;
 * attachToActivity first hands it an activity.
 */
package com.syvetor.drama.cache

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.syvetor.basis.componentprovider.storage.StorageListener
import com.syvetor.basis.componentprovider.config.bean.AdInfo
import com.syvetor.basis.componentprovider.config.bean.RequestBean
import com.syvetor.basis.utils.AppHelper

class CacheEntry(var cacheKey: String, var callback: (CacheEntry) -> Unit) {

    private var storageListener: StorageListener? = null

    /**
     * This main-looper handler is created only on the first failure, and retries are posted to it.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private var request: TipController
    val requestBean: AdInfo
        get() = request.adInfo

    companion object {
        private const val refreshDelayTime = 60 * 1000L
    }

    fun load() {
        request.load()
    }

    init {
        request = TipController(RequestBean().apply {
            context = AppHelper.getApplication()
            cacheKey = this@CacheEntry.cacheKey
            isCacheable = true
            listener = object : StorageListener() {
                override fun onSuccess() {
                    super.onSuccess()
                    callback(this@CacheEntry)
                }

                override fun onFailure(msg: String?) {
                    super.onFailure(msg)
                    // 失败后延迟重新加载
                    handler.postDelayed({
                        this@CacheEntry.load()
                    }, refreshDelayTime)
                }
            }
        })
    }

    fun attachToActivity(activity: Activity) {
        request.loadInActivity(activity)
        request.load()
    }

}
