/*
 * Fetches home-screen data from DramaDataCenter and the account component and forwards each result
 * to a DramaHomeCallback. Each load method issues one request and passes its result straight to
 * the matching callback method; the only state kept is userBound. Login runs from startLogin
 * through the account login, then fetchUserInfo, then loadUserInfo(false), which caches the user
 * info in ConfigStore2 and calls updateBindState. userBound blocks repeated logins and repeated
 * avatar callbacks, and onDestroy clears callback so later results are dropped.
 */
package com.syvetor.drama.home

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.account.MemberInfoCallback
import com.syvetor.basis.componentprovider.account.WeixinUserInfo
import com.syvetor.basis.utils.AppHelper
import com.syvetor.basis.utils.ToastUtil
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.ConfigStore2
import unnamed.HomePresenterBase
import unnamed.Presenter
import unnamed.RequestParams

class DramaHomeDataLoader : HomePresenterBase {

    /**
     * Becomes true once user info with a non-empty unionId is seen, and false again when one
     * without it arrives.
     */
    private var userBound = false

    /**
     * Every delivery uses a safe call, so results arriving while this is null are ignored.
     */
    var callback: DramaHomeCallback? = null

    fun loadDramaList() {
        DramaDataCenter.instance().loadCachedItems { localDramaList ->
            callback?.dramaListHistoryCallback(localDramaList)
        }
    }

    fun loadAllDramaListByHeatType() {
        DramaDataCenter.instance().loadDramaItems { dramaList ->
            callback?.allDramaListByHeatTypeCallback(dramaList)
        }
    }

    fun loadBalanceInfo() {
        DramaDataCenter.instance().loadSavedInfo { balanceInfo ->
            callback?.balanceInfoCallback(balanceInfo)
        }
    }

    fun loadUserMode() {
        DramaDataCenter.instance().getTitle { userMode ->
            callback?.userModeCallback(userMode)
        }
    }

    /**
     * Level info is requested only when the title contains the withdraw marker; otherwise no
     * callback fires.
     */
    fun observeLoginChange() {
        DramaDataCenter.instance().getTitle { title ->
            if (DramaDataCenter.instance().containsWithdrawMarker(title)) {
                DramaDataCenter.instance().loadSavedState { _, levelInfo ->
                    callback?.userLevelCallback(levelInfo)
                }
            }
        }
    }

    fun startLogin() {
        // Already bound: the whole login flow is skipped.
        if (userBound) return
        // Without the permission, a toast is shown and no login request is made.
        if (!AppHelper.checkPermission(AppHelper.getApplication())) {
            ToastUtil.show(
                AppHelper.getApplication(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            return
        }
        ComponentProvider.instance().account()
            .login(AppHelper.getApplication(), object : Presenter {
                // A null result only shows a toast; a non-null one continues to fetch the user
                // info.
                override fun apply(requestParams: RequestParams?) {
                    if (requestParams == null) {
                        ToastUtil.show(
                            AppHelper.getApplication(),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        )
                    } else {
                        fetchUserInfo(AppHelper.getApplication(), requestParams)
                    }
                }

                // Both this and clear only show a toast and go no further.
                override fun load(message: String?) {
                    ToastUtil.show(
                        AppHelper.getApplication(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }

                override fun clear() {
                    ToastUtil.show(
                        AppHelper.getApplication(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
            })
    }

    /**
     * On success, user info is reloaded with cacheFirst false, which skips the ConfigStore2 read;
     * failure only shows a toast.
     */
    private fun fetchUserInfo(context: Context, requestParams: RequestParams) {
        ComponentProvider.instance().account().getUserInfo(requestParams, {
            loadUserInfo(false)
        }, {
            ToastUtil.show(
                context,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        })
    }

    /**
     * With cacheFirst true, cached JSON from ConfigStore2 is tried first; an empty string or a
     * null parse result falls back to the account request, which also receives the cacheFirst
     * flag.
     */
    fun loadUserInfo(cacheFirst: Boolean) {
        if (cacheFirst) {
            val params = JSONObject()
            params.put(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val cachedResponse = ConfigStore2.getConfigValue(params)
            if (!TextUtils.isEmpty(cachedResponse)) {
                val userInfo = JSON.parseObject(cachedResponse, WeixinUserInfo::class.java)
                if (userInfo != null) {
                    updateBindState(userInfo)
                    return
                }
            }
        }
        ComponentProvider.instance().account().requestUserInfo(object : MemberInfoCallback {
            override fun onMemberInfo(userInfo: WeixinUserInfo?) {
                // A null result, like onError below, leaves the bind state and callback untouched.
                if (userInfo == null) return
                val params = JSONObject()
                params.put(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                // Converts through a fastjson string into an org.json object so it can be nested
                // in params; a later loadUserInfo(true) reads this stored value back.
                val data = JSONObject(JSON.toJSONString(userInfo))
                params.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), data)
                ConfigStore2.putConfigValue(params)
                updateBindState(userInfo)
            }

            override fun onError(s: String?) {
            }
        }, cacheFirst)
    }

    /**
     * No unionId: userBound is cleared and an empty string is sent on every call. unionId present:
     * the avatar is sent only on the change from unbound to bound, so repeated calls while bound
     * send nothing.
     */
    private fun updateBindState(userInfo: WeixinUserInfo) {
        if (userInfo.unionId.isNullOrEmpty()) {
            if (userBound) {
                userBound = false
            }
            callback?.userBindInfoCallback("")
        } else {
            if (!userBound) {
                userBound = true
                // Prefers wxImgUrl and falls back to headImgUrl when it is null or empty.
                callback?.userBindInfoCallback(if (userInfo.wxImgUrl.isNullOrEmpty()) userInfo.headImgUrl else userInfo.wxImgUrl)
            }
        }
    }

    override fun onStart() {}
    override fun onStop() {}
    override fun onDestroy() {
        // Drops the listener so responses arriving after destruction are not delivered.
        callback = null
    }
}
