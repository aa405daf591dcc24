/*
 * Builds the route strings for this module and sends navigation through ARouter. Most paths are
 * fixed once when the object initializes, from a base chosen by chooseBasePath or from the host
 * NetRequestHelper gives for the debug flag. agreementUrlPath and the open methods instead append
 * the current URL parameter at call time. The navigation methods build an ARouter route carrying a
 * target path string and boolean flags, while resolveLoginPath and checkLoginAndOpen first ask
 * DramaDataCenter and act in its callback.
 */
package com.syvetor.drama.constant

import android.app.Activity
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.net.NetRequestHelper
import com.syvetor.basis.utils.DebugUtils
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.web.DramaWindowHolder
import com.syvetor.vipgift.StringDecoder
import unnamed.AppConstants

/**
 * 作用: 系列独立的路由管理
 */
object DramaRouter {

    val loginPath = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val guestPath = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * chooseBasePath reads loginPath and guestPath, so these two must stay declared above every
     * property that calls it; moved below, they would still be null during object initialization.
     */
    val basePath = chooseBasePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val userCenterPath = chooseBasePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AppConstants.productCode

    val vipPath = chooseBasePath() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AppConstants.productCode

    /**
     * The host is looked up once, on first access to DramaRouter, so a later change of the debug
     * or server setting does not alter these paths.
     */
    val rechargePath = NetRequestHelper.getHost(DebugUtils.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val settingsPath =  NetRequestHelper.getHost(DebugUtils.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val feedbackPath = NetRequestHelper.getHost(DebugUtils.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val aboutPath = NetRequestHelper.getHost(DebugUtils.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val helpPath = NetRequestHelper.getHost(DebugUtils.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val couponPath = NetRequestHelper.getHost(DebugUtils.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val sharePath = NetRequestHelper.getHost(DebugUtils.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    val homePath = NetRequestHelper.getHost(DebugUtils.isDebug()) + StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * A getter, so the URL parameter from ComponentProvider is fetched again on each read rather
     * than frozen at initialization.
     */
    val agreementUrlPath: String
        get() = basePath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + AppConstants.productCode + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ComponentProvider.getInstance().getUrlParamProvider().getUrlParam()

    /**
     * The result arrives through callback, not as a return value: settingsPath when
     * checkLotteryWithdraw reports true, rechargePath otherwise.
     */
    fun resolveLoginPath(callback: (String) -> Unit) {
        DramaDataCenter.getInstance().checkLotteryWithdraw() {
            if (it) {
                callback.invoke(settingsPath)
            } else {
                callback.invoke(rechargePath)
            }
        }
    }

    fun checkLoginAndOpen(activity: Activity?) {
        DramaDataCenter.getInstance().getTitle { title ->
            if (title != null) {
                // A title that matches neither the web page check nor the window check leads to no
                // navigation at all.
                if (DramaDataCenter.getInstance().isWebPageTitle(title)) {
                    ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        couponPath
                    ).withBoolean(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), true
                    ).navigation()
                } else if (DramaDataCenter.getInstance().isWindowTitle(title)) {
                    // With a null activity the window is skipped without any fallback.
                    activity?.let {
                        DramaWindowHolder.getInstance().show(it)
                    }
                }
            } else {
                // A null title from getTitle falls back to opening helpPath.
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    helpPath
                ).withBoolean(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), true
                ).navigation()
            }
        }
    }

    fun buildPathWithSuffix(suffix: String): String {
        return homePath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + suffix
    }

    fun navigateTo(path: String) {
        // An empty path opens sharePath as is; otherwise a decoded string and the path are
        // appended to it.
        val targetPath = if (!TextUtils.isEmpty(path)) {
            sharePath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + path
        } else {
            sharePath
        }
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), targetPath)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
    }

    fun openUserCenter() {
        // Built on each call so the current URL parameter is used; unlike navigateTo, this route
        // sets one flag false before the true one.
        val userPath = userCenterPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ComponentProvider.getInstance().getUrlParamProvider().getUrlParam()
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            userPath).withBoolean(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), false).withBoolean(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
    }

    fun openRecharge() {
        // This local rechargePath shadows the property of the same name; the route is built from
        // vipPath, not from that property.
        val rechargePath = vipPath + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ComponentProvider.getInstance().getUrlParamProvider().getUrlParam()
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            rechargePath).withBoolean(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), false).withBoolean(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()), true).navigation()
    }

    private fun chooseBasePath(): String {
        return if (NetRequestHelper.isTestServer()) {
            // A test server selects guestPath as the base, any other server selects loginPath.
            DramaRouter.guestPath
        } else {
            DramaRouter.loginPath
        }
    }
}
