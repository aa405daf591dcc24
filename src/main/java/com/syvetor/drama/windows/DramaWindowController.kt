/*
 * Keeps a single overlay web view and places it over the content view of the activity on screen,
 * then tells the page inside which screen it is on. show waits for a title check and for launch to
 * complete, then creates or refreshes the overlay and registers a lifecycle watcher. attachWebView
 * detaches the view and posts showWebViewOnUi on the main handler; that method adds the view,
 * fades it in, records the activity and drains queued page requests. openUrl shows a page at once
 * or queues it while an attach is pending, and release resets the shared state so show can start
 * again.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.JsonUtils
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.AppHelper
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.widget.ViewUtils
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.PlayPosition
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.view.BaseWebView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import unnamed.MainThreadDispatcher
import unnamed.ResultCallback
import unnamed.WebViewHelper

class DramaWindowController:WindowController {
    companion object{
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
    /**
     * Set on the first successful show so repeated shows register the lifecycle callbacks only
     * once; release clears it when it unregisters them.
     */
    private var callbacksRegistered = false
    private var webView: DramaOverallWebView? = null
    /**
     * Lazy, so the same ActivityWatcher object is both registered and later unregistered.
     */
    private val lifecycleCallbacks by lazy {
        ActivityWatcher(this)
    }

    /**
     * localClassName of the activity the overlay was last shown on; while empty (before any show,
     * or after release) openUrl queues requests instead of running them.
     */
    private var currentPageName = ""

    /**
     * Simple class name reported by onActivityChanged; showWebViewOnUi compares it with the shown
     * activity's simple name.
     */
    private var currentPageClass: String? = null

    /**
     * Every activity the overlay has been shown on, used by canShowOn; release does not clear it.
     */
    private val visitedPages = linkedSetOf<String>()

    /**
     * True from the start of an attach until showWebViewOnUi finishes, so an attach call made
     * meanwhile does nothing.
     */
    private val pendingAttach = AtomicBoolean(false)

    // Page requests queued while the web view is not yet attached
    private val pendingActions = CopyOnWriteArrayList<() -> Unit>()

    /**
     * True until the first page is dispatched, choosing the delayed path in showPageInternal;
     * release sets it back.
     */
    private var canShowWebView = true

    /**
     * Its pending callbacks are cleared before each delayed show, so only the latest scheduled
     * show runs.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    override fun onActivityChanged(activity: Activity) {
        currentPageClass = activity::class.simpleName
    }
    override fun show(activity: Activity) {
        // Nothing is shown when containsWithdrawMarker is false for the title.
        DramaDataCenter.getInstance().getTitle {
            if (!DramaDataCenter.getInstance().containsWithdrawMarker(it)) {
                return@getTitle
            }
            val mainService = ComponentProvider.getInstance().getMainService()
            mainService.addLaunchCompleteListener{
                // The listener can run after the activity is gone, and a destroyed activity gets
                // no view.
                if (activity.isDestroyed){
                    return@addLaunchCompleteListener
                }
                // The existing overlay is refreshed and reused rather than recreated.
                if (webView == null) {
                    webView = DramaOverallWebView(activity)
                } else {
                    webView?.refresh()
                }
                attachWebView(activity)
                if (!callbacksRegistered) {
                    callbacksRegistered = true
                    AppHelper.getApplication()?.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                }
            }
        }
    }

    private fun attachWebView(activity: Activity) {
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activity)
        // Only the call that flips the flag from false to true proceeds. If the view already sits
        // in this activity's content view, the flag is cleared and nothing else happens; otherwise
        // the view is detached from its old parent and its inner web view is paused until
        // showWebViewOnUi resumes it.
        if (pendingAttach.compareAndSet(false, true)) {
            webView?.let {
                val content = activity.findViewById<View>(android.R.id.content)
                if (content is ViewGroup && it.parent == content) {
                    pendingAttach.set(false)
                    return
                } else {
                    ViewUtils.removeFromParent(it)
                    it.getWebView()?.onPause()
                }
            }
            // The 10 ms post runs the add on the main thread; if webView is null the post still
            // runs and records the page.
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed({ showWebViewOnUi(activity) }, 10)
        }
    }

    /**
     * If the content view is not a ViewGroup, the overlay is not added, but the page bookkeeping
     * below still runs.
     */
    private fun showWebViewOnUi(activity: Activity) {
        val decor = activity.findViewById<View>(android.R.id.content)
        if (decor is ViewGroup) {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            if (webView != null) {
                webView?.setRefreshing(false)
                webView?.let { decor.addView(it) }
                webView?.getWebView()?.onResume()
                // Running animations are cancelled and alpha is set to 0 so the fade always starts
                // from invisible.
                webView?.animate()?.cancel()
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                webView?.alpha = 0f
                webView?.animate()?.cancel()
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // Fade the web view in
                webView?.animate()?.alpha(1f)?.start()
            }
        }
        // Set before openUrl; because pendingAttach is still true here, that request is queued and
        // then run by runPendingActions once the flag is cleared.
        currentPageName = activity.localClassName
        // A page request named after the activity's simple name is made only when it differs from
        // the name last reported by onActivityChanged.
        if (activity::class.simpleName != currentPageClass){
            openUrl(activity, activity.javaClass.simpleName)
        }
        visitedPages.add(activity.localClassName)
        pendingAttach.set(false)
        runPendingActions()
    }

    /**
     * Queued actions run in insertion order over a snapshot of the list, then the list is emptied.
     */
    private fun runPendingActions() {
        if (pendingActions.isNotEmpty()) {
            pendingActions.forEach { it.invoke() }
            pendingActions.clear()
        }
    }

    /**
     * True only for activities the overlay has already been shown on in this controller's
     * lifetime.
     */
    override fun canShowOn(activity: Activity): Boolean {
        return visitedPages.contains(activity.localClassName)
    }

    override fun openUrl(activity: Activity,url: String){
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + url + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pendingAttach.get() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPageName)
        // Runs directly only when a page is recorded and no attach is pending; otherwise a closure
        // holding the activity and url waits for runPendingActions.
        if (currentPageName.isNotEmpty() && !pendingAttach.get()) {
            showPageInternal(activity,url)
        } else {
            pendingActions.add { showPageInternal(activity, url) }
        }
    }

    private fun showPageInternal(activity: Activity,pageName: String) {
        LogUtils.log(TAG, (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + pageName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentPageName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + webView + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + webView?.getWebView()))
        // Requests for an activity other than the current page are dropped. Nothing is sent until
        // the state listener reports true; null or false do nothing.
        if (isCurrentPage(activity)) {
            webView?.setStateListener(object : ResultCallback<Boolean>() {
                override fun onResult(state: Boolean?) {
                    state?.let {
                        if (it) {
                            // The first page is dispatched with a short delay
                            if (canShowWebView){
                                MainThreadDispatcher.postDelayed({
                                    dispatchJs(pageName)
                                }, 200)
                            }else{
                                callJs(pageName)
                            }
                        }
                    }
                }
            })
        }
    }

    private fun dispatchJs(pageName: String) {
        callJs(pageName)
        canShowWebView = false
    }

    private fun isCurrentPage(activity: Activity): Boolean {
        return currentPageName == activity.localClassName
    }

    /**
     * The view is removed from its parent before its inner web view is destroyed; nulling it makes
     * the next show build a new overlay. Queued actions and visited pages are kept.
     */
    override fun release() {
        webView?.let { ViewUtils.removeFromParent(it) }
        webView?.getWebView()?.destroy()
        webView = null
        currentPageName = ""
        canShowWebView = true
        callbacksRegistered = false
        AppHelper.getApplication()?.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    override fun hide() {
        // Loads a decoded URL into the inner web view and passes the same string to the Sensors
        // tracking helper; nothing happens without an inner web view.
        webView?.getWebView()?.let { webView ->
            try {
                val url = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                webView.loadUrl(url)
                SensorsDataAutoTrackHelper.loadUrl2(webView, url)
                logCall(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * True only when the overlay exists, is refreshing, has an inner web view, and evaluating the
     * decoded script does not throw.
     */
    override fun isShowing(): Boolean {
        webView?.let {
            if (it.isRefreshing()) {
                val webView = it.getWebView()
                if (webView == null) {
                    return false
                } else {
                    try {
                        WebViewHelper.evaluateJavascript(webView as BaseWebView, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        return true
                    } catch (e: Exception) {
                        return false
                    }
                }
            } else {
                return false
            }
        }
        return false
    }

    override fun onMessage(code: Int, status: Int, msg: String) {
        webView?.getWebView()?.let { webView ->
            try {
                // status, msg and code go under three decoded keys, and the JSON is placed between
                // two decoded strings and loaded as a URL.
                val ops = JSONObject()
                ops.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), status)
                ops.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), msg)
                ops.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), code)
                val str = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ops + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                webView.loadUrl(str)
                SensorsDataAutoTrackHelper.loadUrl2(webView, str)
                logMessage(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ops + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * param defaults to an empty JSONObject, whose formatted text is appended after the method
     * name.
     */
    private fun logCall(method: String, param: JSONObject = JSONObject()) {
        LogUtils.log(TAG, method + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + JsonUtils.formatJson(param.toJSONString()))
    }

    private fun logMessage(message: String) {
        LogUtils.log(TAG, message)
    }

    override fun updateState(state: String) {
        LogUtils.log(TAG, state)
    }

    override fun setUrl(url: String) {
        // url is compared with two decoded strings; PlayPosition 0 or 1 is posted on the default
        // EventBus only when the current page name contains DramaPlayActivity's simple name, and
        // any other url is ignored.
        if (url == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            if (DramaPlayActivity::class.simpleName?.let { currentPageName.contains(it) } == true) {
                EventBus.getDefault().post(PlayPosition(0))
            }
        } else if (url == StringDecoder.decode(byteArrayOf(), byteArrayOf())) {
            if (DramaPlayActivity::class.simpleName?.let { currentPageName.contains(it) } == true) {
                EventBus.getDefault().post(PlayPosition(1))
            }
        }
    }

    private fun callJs(param: String){
        webView?.getWebView()?.let { webView ->
            try {
                // The page name goes under one decoded key, and the JSON is placed between a
                // decoded prefix and a closing parenthesis before being loaded.
                val json = JSONObject()
                json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), param)
                val str = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + json + ")"
                webView.loadUrl(str)
                SensorsDataAutoTrackHelper.loadUrl2(webView, str)
                logCall(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityLeft(activity: Activity) {
        // Only leaving the current page notifies the web content.
        if (isCurrentPage(activity)) {
            webView?.getWebView()?.let { webView ->
                try {
                    val url = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    webView.loadUrl(url)
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url)
                    logCall(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }
}
