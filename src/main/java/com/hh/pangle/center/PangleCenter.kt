/*
 * Hands out content, quiz and drama views and data through a lazily created singleton that starts
 * the DP SDK on demand. Each DP-backed public method passes ensureSdkReady two actions: onReady
 * runs the matching loader call, and onDelay reposts the same public call on MainThreadDispatcher
 * after 200 ms. The request keeps retrying until onReady runs. The starting and initialized flags
 * are shared by startSdk, onSdkStarted and ensureSdkReady, and they keep a second start from
 * overlapping one in progress. The Ks methods and resume, pause and destroy skip that readiness
 * check and go straight to ksLoader.
 */
package com.hh.pangle.center

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.thridggsdk.DramaDetailWidget
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDrama
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.utils.AppHelper
import com.syvetor.basis.utils.AppSettings
import com.syvetor.basis.utils.DebugUtils
import com.syvetor.basis.utils.LogUtils
import com.hh.pangle.loader.DrawLoader
import com.hh.pangle.loader.DramaLoader
import com.hh.pangle.loader.KsDramaLoader
import com.hh.pangle.loader.SdkLoader
import com.telmeno.core.contentsdk.base.model.ContentConfig
import com.telmeno.core.contentsdk.base.model.ContentConfigPlatform
import unnamed.ActivityLifecycleTracker
import unnamed.DataCallback
import unnamed.DramaInfo
import unnamed.DramaListener
import unnamed.FeedAdView
import unnamed.BooleanIntListener
import unnamed.MainThreadDispatcher
import unnamed.ViewProvider

class PangleCenter private constructor() {

    companion object {
        /**
         * SYNCHRONIZED lazy means concurrent first calls to getInstance still build exactly one
         * PangleCenter.
         */
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PangleCenter()
        }
        private const val TAG = "示例_第三方SDK"

        fun getInstance(): PangleCenter = instanceHolder.value
    }

    /**
     * Written only from the start callback's success flag and read by ensureSdkReady to skip
     * starting again.
     */
    private var initialized = false
    /**
     * True from the top of the try in startSdk until onSdkStarted finishes or the catch runs; a
     * call made meanwhile gets onDelay instead of a second init.
     */
    private var starting = false
    private var sdkLoader = SdkLoader()
    private var quizLoader = DrawLoader()
    private var dramaLoader = DramaLoader()
    private var ksLoader = KsDramaLoader()
    /**
     * True means the lifecycle tracker has not been registered yet; it flips to false on first
     * registration.
     */
    private var lifecycleRegistered = true


    //初始化SDK
    fun initSdk(context: Context) {
        // The start triggered here carries no callbacks, so its outcome is only logged and stored
        // in initialized.
        ComponentProvider.getInstance().getThirdSdkProvider().initDpSdk(context) { startSdk(context, null, null) }
    }

    //调用SDK start方法
    private fun startSdk(context: Context, onReady: ViewProvider<Unit>?, onDelay: ViewProvider<Unit>?) {
        // Guards against overlapping starts: the caller is told to retry later rather than calling
        // DPSdk.init again.
        if (starting) {
            onDelay?.invoke()
            return
        }
        try {
            starting = true
            val configBuilder = DPSdkConfig.Builder().debug(DebugUtils.isDebug())
            LogUtils.d(TAG, "开始执行穿山甲赋能初始化")

            //配置json
            var configJson = "dp_sdk_setting_0.json"
            // The default settings file is swapped only when needsVipRefresh is true and setting
            // "0" is not enabled; both conditions must hold.
            if (AppSettings.getInstance().needsVipRefresh() && !ComponentProvider.getInstance().getSettings().isEnabled("0")) {
                configJson = "dp_sdk_setting.json"
            }
            LogUtils.d(TAG, "configJson：$configJson")

            // Uses the application context whatever Context the caller passed.
            DPSdk.init(context.applicationContext, configJson, configBuilder.build())
            // starting stays true until this callback reaches onSdkStarted, so the flag spans the
            // whole start.
            DPSdk.start { success, msg -> onSdkStarted(onReady, onDelay, success, msg) }

            // 只注册一次 Activity 生命周期监听
            if (lifecycleRegistered) {
                lifecycleRegistered = false
                AppHelper.getApplication().registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
            }
        } catch (e: Exception) {
            // Resetting starting lets a later retry attempt init again, and onDelay gives the
            // caller that retry.
            LogUtils.d(TAG, "穿山甲赋能初始化失败：" + e.message)
            starting = false
            onDelay?.invoke()
        }
    }

    //初始化完成后的回调
    private fun onSdkStarted(onReady: ViewProvider<Unit>?, onDelay: ViewProvider<Unit>?, success: Boolean, msg: String) {
        // A failed start stores false, so the next ensureSdkReady tries to start the SDK again
        // instead of treating it as ready.
        initialized = success
        LogUtils.d(TAG, msg)
        if (initialized) {
            LogUtils.d(TAG, "穿山甲赋能初始化成功")
            onReady?.invoke()
        } else {
            LogUtils.d(TAG, "穿山甲赋能初始化失败")
            onDelay?.invoke()
        }
        // Cleared only after the callbacks have run, so nothing they do synchronously can begin a
        // second start.
        starting = false
    }

    //确保SDK初始化完成后才执行任务
    private fun ensureSdkReady(context: Context, onReady: ViewProvider<Unit>, onDelay: ViewProvider<Unit>) {
        // There are three paths. If initialized, onReady runs at once. If the provider is ready
        // but this class is not initialized, startSdk runs with both actions. Otherwise initSdk is
        // kicked off and onDelay fires. For example, a cold call takes the third path, its repost
        // 200 ms later may take the second, and a later call takes the first.
        if (initialized) {
            onReady.invoke()
        } else {
            val thirdSdkProvider = ComponentProvider.getInstance().getThirdSdkProvider()
            if (thirdSdkProvider.isReady()) {
                startSdk(context, onReady, onDelay)
            } else {
                // While the provider is not ready, every 200 ms retry calls initSdk again.
                initSdk(context)
                onDelay.invoke()
            }
        }
    }

    fun loadContentFragment(context: Context, contentConfig: ContentConfig, callBack: DataCallback<in Fragment, Unit>) {
        // Mutates the caller's ContentConfig; this fragment uses style "2", while
        // loadChannelFragment sets "1".
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = "1"
        contentConfig.style = "2"

        // onDelay re-enters this same method, so the config fields are set again on each retry
        // before readiness is rechecked.
        ensureSdkReady(context,
            onReady = { callBack.invoke(sdkLoader.createContentFragment(contentConfig)) },
            onDelay = { MainThreadDispatcher.postDelayed({ loadContentFragment(context, contentConfig, callBack) }, 200) })
    }

    fun loadChannelFragment(context: Context, channelCategory: String, contentConfig: ContentConfig, callBack: DataCallback<in Fragment, Unit>) {
        contentConfig.platform = ContentConfigPlatform.CSJ_INFO.platform
        contentConfig.type = "1"
        contentConfig.style = "1"

        ensureSdkReady(context,
            onReady = { callBack.invoke(sdkLoader.createChannelFragment(channelCategory, contentConfig)) },
            onDelay = { MainThreadDispatcher.postDelayed({ loadChannelFragment(context, channelCategory, contentConfig, callBack) }, 200) })
    }

    /**
     * Forwards each FeedAdView listener event one-to-one to the DrawWidgetHolder built in
     * loadQuizWidget.
     */
    private class QuizCallbackAdapter(private val holder: DrawLoader.DrawWidgetHolder) : FeedAdView.FeedAdListener {
        override fun onFailed() = holder.onFailed()
        override fun onClicked() = holder.onClicked()
        override fun onShowed() = holder.onShowed()
        override fun onDismissed() = holder.onDismissed()
    }

    fun loadQuizWidget(
        context: Context,
        enableRefresh: Boolean = true,
        progressBarStyle: Int,
        quizDrawWidgetHandler: FeedAdView,
        callBack: BooleanIntListener<in Fragment, in FeedAdView.FeedAdListener, Unit>
    ) {
        // A new holder, and a new adapter around it, are built on each onReady run.
        ensureSdkReady(context,
            onReady = {
                val holder = quizLoader.createDrawWidget(enableRefresh, progressBarStyle, quizDrawWidgetHandler)
                val listener = QuizCallbackAdapter(holder)
                val fallback = Fragment()
                callBack.invoke(
                    holder.fragment ?: fallback,
                    listener
                )
            },
            onDelay = {
                MainThreadDispatcher.postDelayed({
                    loadQuizWidget(context, enableRefresh, progressBarStyle, quizDrawWidgetHandler, callBack)
                }, 200)
            })
    }

    fun loadDramaList(context: Context, page: Int, count: Int, callBack: DataCallback<in List<DramaInfo>, Unit>) {
        // page and count are passed through unchanged to the paged request on each retry.
        ensureSdkReady(context,
            onReady = { dramaLoader.requestAllDramasPage(page, count, callBack) },
            onDelay = { MainThreadDispatcher.postDelayed({ loadDramaList(context, page, count, callBack) }, 200) })
    }

    fun loadAllDramas(context: Context, callBack: DataCallback<in List<DramaInfo>, Unit>) {
        ensureSdkReady(context,
            onReady = { dramaLoader.requestAllDramas(callBack) },
            onDelay = { MainThreadDispatcher.postDelayed({ loadAllDramas(context, callBack) }, 200) })
    }

    fun loadDrama(context: Context, dramaId: Long, callBack: DataCallback<in DramaInfo, Unit>) {
        // requestDrama2 is the call used for a single drama by id.
        ensureSdkReady(context,
            onReady = { dramaLoader.requestDrama2(dramaId, callBack) },
            onDelay = { MainThreadDispatcher.postDelayed({ loadDrama(context, dramaId, callBack) }, 200) })
    }

    /**
     * Ks requests are not gated by ensureSdkReady; ksLoader receives them immediately, and the
     * callback may be null.
     */
    fun loadKsDrama(context: Context, id: Long, channelId: Long, callBack: DataCallback<in KsDrama?, Unit>?) {
        ksLoader.requestDramaById(context, id, channelId, callBack)
    }

    fun loadDramasByIds(context: Context, dramaIds: List<Long>, callBack: DataCallback<in List<DramaInfo>, Unit>) {
        // The id list is reused as is on each retry, so changes the caller makes to it before
        // readiness may show up in the request.
        ensureSdkReady(context,
            onReady = { dramaLoader.requestDramas(dramaIds, callBack) },
            onDelay = { MainThreadDispatcher.postDelayed({ loadDramasByIds(context, dramaIds, callBack) }, 200) })
    }

    fun showDramaTips(context: Context, gzdpDrama: DramaInfo, bottomOffset: Int, scriptTipsTopMargin: Int,
                      closeOnClickListener: View.OnClickListener?, igzdpDramaListener: DramaListener, callBack: DataCallback<in DramaDetailWidget, Unit>) {
        // The widget is built only once the SDK is ready and handed to the callback; the listeners
        // are passed through to the loader.
        ensureSdkReady(context,
            onReady = {
                val drawWidget = dramaLoader.createDramaDetailWidget(gzdpDrama, bottomOffset, scriptTipsTopMargin, closeOnClickListener, igzdpDramaListener)
                callBack.invoke(drawWidget)
            },
            onDelay = {
                MainThreadDispatcher.postDelayed({
                    showDramaTips(context, gzdpDrama, bottomOffset, scriptTipsTopMargin, closeOnClickListener, igzdpDramaListener, callBack)
                }, 200)
            })
    }

    /**
     * Returns synchronously from ksLoader with no readiness check, and context may be null here.
     */
    fun createKsChannelPage(context: Context?, channelId: Long, initialIndex: Int, initialSize: Int, tubeChannelClickListener: GZKsContentPage.TubeChannelClickListener): GZKsContentPage.PageWrapper {
        return ksLoader.createTubePage(context, channelId, initialIndex, initialSize, tubeChannelClickListener)
    }

    fun createKsPage(content: KsDrama?, page: GZKsContentPage.PageListener?, video: GZKsContentPage.VideoListener?, interact: GZKsContentPage.InteractListener?): GZKsContentPage.PageWrapper {
        return ksLoader.createContentPage(content, page, video, interact)
    }

    fun loadKsChannelDramas(context: Context, channelId: Long, page: Int, size: Int, callBack: DataCallback<in List<KsDrama>, Unit>?) {
        ksLoader.requestDramaPage(context, channelId, page, size, callBack)
    }

    fun loadKsDramaList(context: Context, channelId: Long, callBack: DataCallback<in List<KsDrama>, Unit>?) {
        ksLoader.requestDramaList(context, channelId, callBack)
    }

    fun loadKsDramasByIds(context: Context, channelId: Long, dramaIds: List<Long>, callBack: DataCallback<in List<KsDrama>, Unit>?) {
        ksLoader.requestDramasByIds(context, channelId, dramaIds, callBack)
    }

    fun createKsPageForDrama(context: Context, channelId: Long, selected: KsDrama?, page: GZKsContentPage.PageListener?, video: GZKsContentPage.VideoListener?, interact: GZKsContentPage.InteractListener?): GZKsContentPage.PageWrapper {
        // Like createKsPage but also gives ksLoader a channel and a selected drama to build the
        // page at.
        return ksLoader.createContentPageAt(context, channelId, selected, page, video, interact)
    }


    fun resume() {
        // Forwards to ksLoader only; DP content is not resumed here.
        ksLoader.resumePlayer()
    }

    fun pause() {
        ksLoader.pausePlayer()
    }

    fun destroy() {
        // Only clears ksLoader's listeners; the SDK flags and the lifecycle registration are left
        // as they are.
        ksLoader.clearListeners()
    }
}
