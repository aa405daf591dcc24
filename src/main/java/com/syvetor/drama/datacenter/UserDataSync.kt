/*
 * Fetches the user's profile through the account service and keeps a copy in ConfigStore2.
 * syncUserInfo first checks permission and then asks the account service for request params
 * through a Presenter. It requests the user info and, on success, hands over to
 * loadUserInfo(false, ...). loadUserInfo with realtime true returns a cached copy when the store
 * holds one, and otherwise calls getUserInfo. AccountInfoCallback writes each non-null result back
 * into the store before passing it to the caller, and getInstance hands out one shared instance.
 */
package com.syvetor.drama.datacenter

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.account.MemberInfoCallback
import com.syvetor.basis.componentprovider.account.WeixinUserInfo
import com.syvetor.basis.utils.AppHelper
import com.syvetor.basis.utils.ToastUtil
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.ConfigStore2
import unnamed.Presenter
import unnamed.RequestParams
import unnamed.DataCallback

class UserDataSync {
    /**
     * 同步用户信息
     *
     * @param callback 回调
     */
    fun syncUserInfo(callback: DataCallback<WeixinUserInfo?, Unit>?) {
        // Without permission the method stops after a toast and the callback is never invoked, so
        // callers cannot count on always getting a result.
        if (!AppHelper.checkPermission(AppHelper.getApplication())) {
            ToastUtil.showToast(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(
            ), byteArrayOf(
            )))
            return
        }
        val currentAccountService = ComponentProvider.getInstance().accountService
        // apply receives the request params, while load and clear both end with the callback
        // receiving null.
        currentAccountService.fetchUserInfo(AppHelper.getApplication(), object : Presenter {
            override fun apply(params: RequestParams?) {
                // Null params end the flow after a toast, again without invoking the callback.
                if (params == null) {
                    ToastUtil.showToast(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(
                    ), byteArrayOf(
                    )))
                    return
                }
                // The JSONObject from a successful request is ignored: onUserInfoLoaded only
                // starts loadUserInfo(false, callback), so the profile comes from getUserInfo
                // rather than from this response.
                ComponentProvider.getInstance().accountService.requestUserInfo(params, {
                    onUserInfoLoaded(
                        this@UserDataSync,
                        callback,
                        it
                    )
                }, {
                    // A request error only shows a toast, and the callback is not invoked on this
                    // path.
                    onInfoError(
                        it
                    )
                })
            }

            private fun onUserInfoLoaded(sync: UserDataSync, callback: DataCallback<WeixinUserInfo?, Unit>?, o: JSONObject?) {
                sync.loadUserInfo(false, callback)
            }

            private fun onInfoError(volleyError: VolleyError?) {
                ToastUtil.showToast(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(
                ), byteArrayOf(
                )))
            }

            override fun load(message: String?) {
                ToastUtil.showToast(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(
                ), byteArrayOf(
                )))
                callback?.invoke(null)
            }

            override fun clear() {
                ToastUtil.showToast(AppHelper.getApplication(), StringDecoder.decode(byteArrayOf(
                ), byteArrayOf(
                )))
                callback?.invoke(null)
            }
        })
    }

    /**
     * 加载用户信息
     *
     * @param realtime 为 true 时先读取本地缓存，缓存为空再请求
     * @param callback 回调
     */
    fun loadUserInfo(realtime: Boolean, callback: DataCallback<WeixinUserInfo?, Unit>?) {
    // With realtime true the cache is read first: a non-empty stored string is parsed and returned
    // with no service call, and an empty or missing value falls through to getUserInfo.
    if (realtime) {
        val cacheObj = JSONObject()
        cacheObj.put(StringDecoder.decode(byteArrayOf(
        ), byteArrayOf(
        )), StringDecoder.decode(byteArrayOf(
        ), byteArrayOf(
        )))
        val cacheValue = ConfigStore2.getConfigValue(cacheObj)
        if (!TextUtils.isEmpty(cacheValue)) {
            val userInfo = JSON.parseObject(cacheValue, WeixinUserInfo::class.java)
            callback?.invoke(userInfo)
            return
        }
    }
    // realtime is passed on, so with true the service is asked only after a cache miss.
    ComponentProvider.getInstance().accountService.getUserInfo(AccountInfoCallback(callback), realtime)
    }

    class AccountInfoCallback(private val callback: DataCallback<WeixinUserInfo?, Unit>?) : MemberInfoCallback {
        override fun onError(s: String?) {
        }

        override fun onMemberInfo(weixinUserInfo: WeixinUserInfo?) {
            // A null profile is dropped: nothing is cached and the callback is not invoked.
            if (weixinUserInfo == null) return
            val cacheObj = JSONObject()
            cacheObj.put(StringDecoder.decode(byteArrayOf(
            ), byteArrayOf(
            )), StringDecoder.decode(byteArrayOf(
            ), byteArrayOf(
            )))
            // The profile is serialized with fastjson and then wrapped as an org.json JSONObject
            // so it nests inside the object written to the store.
            cacheObj.put(StringDecoder.decode(byteArrayOf(
            ), byteArrayOf(
            )), JSONObject(JSON.toJSONString(weixinUserInfo)))
            // The store is written before the callback runs, so a later loadUserInfo(true) can be
            // served from the cache.
            ConfigStore2.putConfigValue(cacheObj)
            callback?.invoke(weixinUserInfo)
        }
    }


    companion object {
        private val cacheKey = StringDecoder.decode(byteArrayOf(
        ), byteArrayOf(
        ))

        // 使用普通的 Lazy
        private val lazyInstance: Lazy<UserDataSync> = lazy { UserDataSync() }

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still
         * create exactly one UserDataSync, and every later call returns that same object.
         */
        private fun resolve(): UserDataSync = lazyInstance.value

        private const val noExpiry = java.lang.Long.MAX_VALUE

        /**
         * 十分钟
         */
        private const val tenMinutesMs = 1000L * 60 * 10

        /**
         * 秒
         */
        private const val thirtySecondsMs = 1000L * 30

        private const val minDuration = java.lang.Long.MIN_VALUE

        const val modeCached: Int = 1

        const val modeForceRefresh: Int = 2

        fun getInstance(): UserDataSync  {
            return resolve()
        }
    }
}
