/*
 * Wraps account work around AccountManager and ApiClient2. login and fetchUserInfo both only start
 * authorization. The params-based getUserInfo and requestUserInfo send a request and route its
 * result to two lambdas. The callback-based pair returns member info, using AccountManager's
 * cached copy first when cacheFirst is set.
 */
package com.syvetor.basis.componentprovider.account

import android.content.Context
import com.android.volley.VolleyError
import org.json.JSONObject
import unnamed.AccountManager
import unnamed.ApiClient2
import unnamed.Presenter
import unnamed.RequestParams

/**
 * 账号服务：微信授权登录、把授权结果交给后台绑定、取会员（微信）信息，由 AccountManager 完成。
 */
open class AccountService {

    /** 微信授权，授权结果交给 presenter */
    fun login(context: Context, presenter: Presenter) {
        AccountManager.getInstance().authorize(context, presenter)
    }

    /** 同 login：授权后再取用户信息 */
    fun fetchUserInfo(context: Context, presenter: Presenter) {
        login(context, presenter)
    }

    /** 把授权结果交给后台绑定到当前用户 */
    fun getUserInfo(params: RequestParams, onSuccess: (JSONObject?) -> Unit, onError: (VolleyError?) -> Unit) {
        try {
            // The two lambdas adapt ApiClient2's success and error callbacks to the caller's
            // functions.
            ApiClient2.getInstance().requestWithParams(params, { onSuccess(it) }, { onError(it) })
        } catch (e: Exception) {
            // An exception thrown while issuing the request is reported as onError(null), so
            // onError must accept a null error.
            onError(null)
        }
    }

    /** 同 getUserInfo(params, …) */
    fun requestUserInfo(params: RequestParams, onSuccess: (JSONObject?) -> Unit, onError: (VolleyError?) -> Unit) {
        getUserInfo(params, onSuccess, onError)
    }

    /** 取会员（微信）信息；cacheFirst 时先用本地保存的 */
    fun requestUserInfo(callback: MemberInfoCallback, cacheFirst: Boolean) {
        // With cacheFirst and a cached value present, the callback fires synchronously and no
        // fetch is made.
        if (cacheFirst) {
            val cached = AccountManager.getInstance().memberInfo
            if (cached != null) {
                callback.onMemberInfo(cached)
                return
            }
        }
        // Reached when cacheFirst is false or nothing is cached; the result comes through the
        // callback.
        AccountManager.getInstance().fetchMemberInfo(callback)
    }

    /** 同 requestUserInfo(callback, …) */
    fun getUserInfo(callback: MemberInfoCallback, cacheFirst: Boolean) {
        requestUserInfo(callback, cacheFirst)
    }
}
