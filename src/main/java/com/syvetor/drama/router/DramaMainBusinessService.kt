/*
 * Implements the host framework's main-business hooks for the drama app: lifecycle callbacks,
 * full-screen toggling, intent forwarding, config parsing, permission checks and main fragment
 * selection. The background and foreground callbacks share instance state. onAppBackground stores
 * a timestamp in LocalStore.firstLaunchTime and may schedule a delayed notification;
 * onAppForeground cancels that notification and tries to open the inner-buy route. showLaunchPage
 * sets buyPending, which blocks that jump until the SplashVisibilityListener it installs calls
 * resumeDeferredJump. handleIntent captures an extra, and dispatchIntentData posts it once as a
 * sticky EventBus event until the next handleIntent resets the guard.
 */
package com.syvetor.drama.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.main.IMainBusinessService
import com.syvetor.basis.componentprovider.main.SensorMainBusinessService
import com.syvetor.basis.componentprovider.config.bean.ConfigBean
import com.syvetor.basis.utils.AppHelper
import com.syvetor.basis.utils.AppSettings
import com.syvetor.basis.utils.Content
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.TimeFormatter
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.debug.DebugMenu
import com.syvetor.drama.innerbuy.DramaInnerBuyActivity
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.permission.DramaCheckPermissionActivity
import com.syvetor.drama.util.DramaConfig
import com.syvetor.drama.util.UserStatusCache
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.debugtools.model.DebugModel
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import unnamed.AnalyticsTracker
import unnamed.AppConstants
import unnamed.ChannelFilter
import unnamed.DramaMainEvent
import unnamed.JsonLogSender
import unnamed.LocalStore
import unnamed.MainThreadDispatcher
import unnamed.PageConfig
import unnamed.PermissionListener
import unnamed.SplashVisibilityListener

/**
 * The fields below are shared between the callbacks and the runnables this class posts to the main
 * looper; the companion helpers take the instance as a parameter to read and reset them.
 */
class DramaMainBusinessService : SensorMainBusinessService() {

    /**
     * Created on first use by showLaunchPage and returned by getSplashVisibilityListener, so it is
     * null before that. resumeDeferredJump clears it, so a later showLaunchPage builds a new
     * listener.
     */
    private var deferredAction: SplashVisibilityListener? = null
    /**
     * Used only for the delayed notification. removeCallbacksAndMessages(null) drops every pending
     * post on this handler, so other work posted to it would be lost too.
     */
    private val openNotificationNotifyMaxHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Limits dispatchIntentData to one post per handleIntent call.
     */
    private var stickyPosted = false
    private var pendingIntentData: String? = null
    /**
     * onAppBackground sets this to false and onAppForeground sets it to true.
     * showNotificationIfBackground acts only while it is false, meaning no foreground callback
     * arrived after the background one.
     */
    private var inBackground = false
    /**
     * While true, jumpToDramaInnerBuyActivity returns at once; set by showLaunchPage and cleared
     * by resumeDeferredJump.
     */
    private var buyPending = false

    override fun onAppBackground() {
        inBackground = false
        // Removing callbacks before posting keeps at most one notification pending. For example,
        // two background events 2 s apart leave a single run, 5 s after the second.
        if (AppSettings.getInstance().readDisabledFlag()) {
            openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
            openNotificationNotifyMaxHandler.postDelayed({ showNotificationIfBackground(this) }, 5 * 1000L)
        }
        // Overwritten on every background transition, so jumpToDramaInnerBuyActivity measures
        // elapsed time from the most recent one.
        val t = System.currentTimeMillis()
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeFormatter.format(t))
        LocalStore.firstLaunchTime = t
    }

    override fun onAppForeground() {
        inBackground = true
        // Returning within 5 s cancels the notification scheduled by onAppBackground.
        openNotificationNotifyMaxHandler.removeCallbacksAndMessages(null)
        // Checked on every foreground transition; it does nothing while buyPending is set.
        jumpToDramaInnerBuyActivity()
    }

    override fun getDebugModel(): DebugModel {
        return DebugMenu.buildDebugModel()
    }

    override fun getSplashVisibilityListener(): SplashVisibilityListener? {
        return deferredAction
    }

    override fun enterFullScreen(activity: Activity) {
        Content.setup(activity)
        BarUtils.setStatusBarVisibility(activity, false)
        BarUtils.setNavBarColor(activity, ContextCompat.getColor(activity, R.color.color_ffffff))
    }

    override fun handleIntent(activity: Activity?, intent: Intent?) {
        // Reads the extra from activity.intent, not from the intent parameter. A null result
        // replaces any earlier data, and postPendingIntentData then posts nothing.
        stickyPosted = false
        val raw = activity?.intent?.getStringExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        pendingIntentData = raw
    }

    override fun dispatchIntentData(activity: Activity?) {
        if (!stickyPosted) {
            // The event is posted on a later main-loop turn. The flag is set right away, so
            // repeated calls before the next handleIntent post nothing, even when the data is
            // null.
            Handler(Looper.getMainLooper()).post { postPendingIntentData(this) }
            stickyPosted = true
        }
    }

    override fun exitFullScreen(activity: Activity) {
        BarUtils.setStatusBarVisibility(activity, true)
        BarUtils.transparentStatusBar(activity)
    }

    override fun resetAnalytics() {
        AnalyticsTracker.reset()
    }

    override fun isSpecialChannel(): Boolean {
        // Both the vendor check and the configValue43 comparison must hold for a true result.
        val a = ChannelFilter.isBlockedVendorE(AppHelper.getApplication())
        val b = AppConstants.configValue43 == StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return a && b
    }

    override fun getChannelSuffix(): String {
        // Any other configValue43 yields the empty suffix.
        if (AppConstants.configValue43 == StringDecoder.decode(byteArrayOf(), byteArrayOf())) return StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return ""
    }

    override fun isDramaApp(): Boolean {
        return true
    }

    override fun showLaunchPage(): Boolean {
        // An existing listener is kept, so repeated launch pages share one pending resume.
        if (this.deferredAction == null) {
            this.deferredAction = SplashVisibilityListener {
                resumeDeferredJump(this)
            }
        }
        // The route opens 100 ms later without a transition. buyPending is set synchronously, so a
        // foreground callback that arrives in between does not jump.
        MainThreadDispatcher.postDelayed({
            openRouteWithoutAnimation()
        }, 100L)
        buyPending = true
        return true
    }

    override fun isGuideEnabled(): Boolean {
        return false
    }

    override fun getDefaultTabState(): Boolean? {
        return null
    }

    /**
     * The key s is ignored; every key gets the inverse of needsVipRefresh().
     */
    override fun isFeatureEnabled(s: String): Boolean {
        return !AppSettings.getInstance().needsVipRefresh()
    }

    override fun onMainShown(activity: Activity?) {
        if (AppSettings.getInstance().needsVipRefresh()) {
            DramaNotificationManagement.getInstance().observeCancel()
        }
        // The stat is read before recordDailyStat runs, so the check sees the value stored
        // earlier; a null stat or a zero count leaves loggedIn unchanged.
        val stat = LocalStore.dailyStat
        if (stat != null && stat.userTotalAppStartCount > 0) {
            UserStatusCache.loggedIn = false
        }
        LocalStore.recordDailyStat()
    }

    override fun showExitDialog(activity: Activity?, runnable: Runnable?, runnable1: Runnable?) {}

    override fun needShowGuide(): Boolean {
        return false
    }

    override fun onUserLogin() {}

    override fun init(context: Context?) {}

    override fun onAppStart() {}

    override fun onActivityDestroy(activity: Activity?) {}

    override fun isAuditMode(): Boolean {
        return false
    }

    override fun onConfigLoaded(configBean: ConfigBean?) {}

    override fun onMainCreate(activity: Activity?, bundle: Bundle?) {}

    override fun onSwitchChanged(enabled: Boolean) {}

    override fun parseSwitchConfig(`object`: JSONObject?) {
        // A null argument or a missing nested object leaves DramaConfig untouched. optBoolean
        // falls back to true when the key is absent or not a boolean.
        if (`object` == null) return
        val obj = `object`.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: return
        DramaConfig.instance.isEnabled = obj.optBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
        // One of three log payloads is sent, chosen by needsVipRefresh() and the flag just parsed.
        if (AppSettings.getInstance().needsVipRefresh()) {
            if (DramaConfig.instance.isEnabled) {
                JsonLogSender.send(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            } else {
                JsonLogSender.send(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        } else {
            JsonLogSender.send(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    override fun parseTextConfig(`object`: JSONObject?) {
        if (`object` == null) return
        // If the identity object is missing, nothing changes. Otherwise every optString defaults
        // to "", so an absent key overwrites the earlier value with an empty string.
        val identity = `object`.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            ?: return
        DramaConfig.instance.userId =
            identity.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
        DramaConfig.instance.channel =
            identity.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
        DramaConfig.instance.source =
            identity.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
        DramaConfig.instance.region =
            identity.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
        DramaConfig.instance.language =
            identity.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
        DramaConfig.instance.platform =
            identity.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
        DramaConfig.instance.carrier =
            identity.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
        DramaConfig.instance.authToken =
            identity.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
        DramaConfig.instance.appKey =
            identity.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "")
    }

    override fun checkPermission(listener: PermissionListener?) {
        val app = AppHelper.getApplication()
        // onRequest fires before the request starts; the outcome comes back through
        // PermissionResultCallback. A null listener still triggers the request.
        if (DramaCheckPermissionActivity.needRequestPermission(app)) {
            listener?.onRequest()
            DramaCheckPermissionActivity.requestPermission(PermissionResultCallback(listener))
        } else {
            listener?.onSkip()
        }
    }

    override fun loadMainFragment(
        activity: Activity?,
        pageConfig: PageConfig?,
        fragmentCallback: IMainBusinessService.FragmentCallback?
    ) {
        // When needsVipRefresh() is true, a fixed route is used and pageConfig is ignored. A
        // result that is not a LayoutBaseFragment is dropped, and the callback is never called.
        if (AppSettings.getInstance().needsVipRefresh()) {
            val fragment =
                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .navigation()
            if (fragment is LayoutBaseFragment) {
                fragmentCallback?.addFragment(fragment)
            }
            return
        }
        // A null pageConfig or head returns without adding any fragment.
        val arraignmentHead = pageConfig?.pageUrlArraignmentHead ?: return
        val uri: Uri
        // If either substring matches, a fixed route is opened with the head passed as a string
        // extra; otherwise the head itself is parsed as a URI and routed directly.
        if (arraignmentHead.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ||
            arraignmentHead.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        ) {
            val fragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), arraignmentHead).navigation()
            if (fragment is LayoutBaseFragment) {
                fragmentCallback?.addFragment(fragment)
            }
        } else {
            uri = Uri.parse(arraignmentHead)
            val fragment = ARouter.getInstance().build(uri).navigation()
            if (fragment is LayoutBaseFragment) {
                fragmentCallback?.addFragment(fragment)
            }
        }
    }

    override fun createFragment(pageConfig: PageConfig?): LayoutBaseFragment? {
        return null
    }

    /**
     * Opens the inner-buy route only when every check passes in order: buyPending is clear,
     * readDisabledFlag() is true, the detail load reports true, checkVersionMatch() is true,
     * refreshIfStale reports false, enough time has elapsed, and no DramaInnerBuyActivity is in
     * the stack. Each failed branch only logs.
     */
    private fun jumpToDramaInnerBuyActivity() {
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        if (buyPending) return
        if (AppSettings.getInstance().readDisabledFlag()) {
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            DramaDataCenter.instance.checkDetailLoaded { loaded ->
                if (loaded) {
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    val settings = DramaConfig.instance
                    if (settings.checkVersionMatch()) {
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        DramaDataCenter.instance.refreshIfStale { refreshed ->
                            if (!refreshed) {
                                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                val launchedTime = LocalStore.firstLaunchTime
                                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeFormatter.format(launchedTime))
                                val daysRetained =
                                    DramaConfig.instance.getRetentionDays()
                                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + daysRetained)
                                val now = System.currentTimeMillis()
                                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TimeFormatter.format(now))
                                // the configured interval is in minutes
                                val retentionMillis = daysRetained * 60 * 1000
                                // With getRetentionDays() returning 30, retentionMillis is
                                // 1,800,000. After a background at 10:00, a foreground at 10:20
                                // gives 1,200,000 and does not jump; one at 10:31 does.
                                if (now - launchedTime >= retentionMillis) {
                                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    // Posted twice, through the app service and then
                                    // MainThreadDispatcher. The stack check inside runs at
                                    // dispatch time, so an inner-buy activity opened in the
                                    // meantime prevents a second one.
                                    ComponentProvider.instance.getAppService().postToMain {
                                        MainThreadDispatcher.post {
                                            if (!ActivityUtils.isActivityExistsInStack(DramaInnerBuyActivity::class.java)) {
                                                val stack = ActivityUtils.getActivityList()
                                                // open on top of the activity below the current one, if any
                                                val target =
                                                    if (stack.isNotEmpty()) {
                                                        // With three activities, index 1 is used; with one,
                                                        // index 0; with an empty list, target is null.
                                                        if (stack.size > 1) stack[stack.size - 2] else stack[0]
                                                    } else null
                                                LogUtils.d(
                                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                                )
                                                ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                                    .navigation(target)
                                            }
                                        }
                                    }
                                }
                            } else {
                                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            }
                        }
                    } else {
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                } else {
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        } else {
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * Translates the permission activity's result into the listener's granted or denied calls; a
     * null listener ignores both.
     */
    class PermissionResultCallback(private val callback: PermissionListener?) :
        DramaCheckPermissionActivity.PermissionCallback {
        override fun onAllowed() {
            callback?.onGranted()
        }

        override fun onRejected() {
            callback?.onDenied()
        }
    }

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Runs 5 s after a background transition and calls observeSound() only if no foreground
         * callback has arrived since.
         */
        private fun showNotificationIfBackground(service: DramaMainBusinessService) {
            if (!service.inBackground) {
                DramaNotificationManagement.getInstance().observeSound()
            }
        }

        /**
         * Sticky posting lets subscribers that register later still receive the latest data.
         */
        private fun postPendingIntentData(service: DramaMainBusinessService) {
            val data = service.pendingIntentData ?: return
            EventBus.getDefault().postSticky(DramaMainEvent(data))
        }

        private fun resumeDeferredJump(service: DramaMainBusinessService) {
            // buyPending must be cleared before the jump, or jumpToDramaInnerBuyActivity would
            // return at once.
            service.buyPending = false
            service.deferredAction = null
            service.jumpToDramaInnerBuyActivity()
        }

        private fun openRouteWithoutAnimation() {
            // withTransition(0, 0) opens the route with no enter or exit animation.
            ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf())).withTransition(0, 0)
                .navigation()
        }
    }
}
