/*
 * Implements the app's third-party content SDK service interfaces, and every operation except the
 * small setup and settings methods is handed to the PangleCenter singleton. registerProvider adds
 * this object to ComponentProvider. initSdk starts the center and the content SDK, but only when
 * settings ask for it and a context is given. The content and channel fragment loaders build a
 * ContentConfig from a ContentItem, report a request event, and then hand over to the center. The
 * drama, Ks drama and lifecycle methods forward their arguments unchanged.
 */
package com.hh.pangle.provider

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPUpdate
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.thridggsdk.DramaFragmentHolder
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDrama
import com.syvetor.basis.utils.AppHelper
import com.syvetor.basis.utils.AppSettings
import com.syvetor.basis.utils.DebugUtils
import com.hh.pangle.center.PangleCenter
import com.telmeno.core.contentsdk.base.ContentOptions
import com.telmeno.core.contentsdk.base.model.ContentConfig
import com.telmeno.core.contentsdk.content.ContentSdk
import unnamed.AppConstants
import unnamed.BooleanIntListener
import unnamed.EventTracker2 as ContentEventTracker
import unnamed.ContentItem
import unnamed.DataCallback
import unnamed.DramaInfo
import unnamed.FeedAdView
import unnamed.FragmentRecyclerHelper
import unnamed.IGZDPDramaListener

/**
 * One instance serves all five service interfaces, so the same object backs the general, drama, Ks
 * drama, draw and news roles.
 */
class ThirdGGSdkService : IThirdGGSdkService, IThirdGGSdkService.DramaKSService, IThirdGGSdkService.DramaService,
    IThirdGGSdkService.DrawService, IThirdGGSdkService.NewsService {
    companion object {
        /**
         * Key under which registerProvider adds this object to ComponentProvider.
         */
        private const val providerId = 1000006
    }

    /**
     * Maps key to contentPosId, value to contentPosName, tags to channelIds and description to the
     * session id. With a null item, only prdId is filled and the other four stay null.
     */
    private fun buildContentConfig(contentItem: ContentItem?): ContentConfig {
        val config = ContentConfig()
        config.contentPosId = contentItem?.key
        config.contentPosName = contentItem?.value
        config.prdId = AppConstants.productCode
        config.channelIds = contentItem?.tags
        config.setSessionId(contentItem?.description)
        return config
    }

    override fun registerProvider() {
        // Registration is under providerId 1000006; the drama service is also the center's drama source.
        ComponentProvider.getInstance().register(this, providerId)
        ComponentProvider.getInstance().dramaProvider = this
    }

    override fun getVersionName(): String {
        return "unspecified"
    }

    /**
     * Left empty; SDK startup happens in initSdk instead.
     */
    override fun init(context: Context?) {
    }

    override fun getComponentName(): String {
        return "thrid_ad_sdk 组件"
    }

    override fun getVersionCode(): Int {
        return 2010009
    }

    override fun initSdk(context: Context?) {
        val appSettings: AppSettings =
            AppSettings.getInstance()
        // When needsVipRefresh is false or context is null, neither SDK is initialised and the
        // call does nothing.
        if (appSettings.needsVipRefresh() && context != null) {
            PangleCenter.getInstance().initSdk(context)
            // The content SDK's enabled option follows the debug flag, and it is initialised with
            // the application context rather than the passed one.
            val contentOptions = ContentOptions.builder().setEnabled(DebugUtils.isDebug()).build()
            ContentSdk.init(AppHelper.getApplication(), contentOptions)
        }
    }

    override fun preload(context: Context?, id: Long) {
    }

    override fun refreshDpFragment(dpFragment: Fragment, hasDivider: Boolean, spanCount: Int) {
        // Hands the fragment to FragmentRecyclerHelper with the divider and span count, then
        // refreshes it.
        FragmentRecyclerHelper.create(dpFragment, hasDivider, spanCount).refresh()
    }

    override fun loadContentFragment(context: Context?, contentItem: ContentItem?, callback: DataCallback<Fragment, Unit>?) {
        // Returns without calling the callback, so a caller passing a null context gets no answer
        // at all.
        if (context == null || callback == null) {
            return
        }
        // This mutates the caller's ContentItem. Clearing tags first makes the config carry an
        // empty channel list instead of any earlier tags.
        contentItem?.tags = ArrayList()
        val config = buildContentConfig(contentItem)
        // Reported before loading starts, so the event is sent whatever the load's outcome.
        ContentEventTracker.newBuilder("Hummer_info_position_request").withContent(config).report()
        PangleCenter.getInstance().loadContentFragment(context, config, callback)
    }

    override fun loadChannelFragment(
        context: Context?,
        channelId: String?,
        contentItem: ContentItem?,
        callback: DataCallback<Fragment, Unit>?
    ) {
        // Unlike loadContentFragment, a null channelId also ends the call silently.
        if (context == null || channelId == null || callback == null) {
            return
        }
        // The channel becomes the only tag, so channelId "12" gives channelIds ["12"]; the
        // caller's item is changed as well.
        contentItem?.tags = arrayListOf(channelId)
        val config = buildContentConfig(contentItem)
        ContentEventTracker.newBuilder("Hummer_info_position_request").withContent(config).report()
        PangleCenter.getInstance().loadChannelFragment(context, channelId, config, callback)
    }

    override fun loadQuizDrawWidget(
        context: Context?,
        enableRefresh: Boolean,
        progressBarStyle: Int,
        quizDrawWidgetHandler: FeedAdView,
        callback: BooleanIntListener<Fragment, FeedAdView.FeedAdListener, Unit>?
    ) {
        // Same silent return as the fragment loaders when context or callback is null.
        if (context == null || callback == null) {
            return
        }
        PangleCenter.getInstance().loadQuizWidget(context, enableRefresh, progressBarStyle, quizDrawWidgetHandler, callback)
    }

    override fun setPersonalRec(isPersonRec: Boolean) {
        // The personal recommendation flag is set and read through DPUpdate, not stored here.
        DPUpdate.setPersonalRec(isPersonRec)
    }

    override fun isPersonalRec(): Boolean {
        return DPUpdate.getPersonRec()
    }

    override fun createKsChannelPage(
        context: Context?,
        channelId: Long,
        itemSpacing: Int,
        lineSpacing: Int,
        tubeChannelClickListener: GZKsContentPage.TubeChannelClickListener
    ): GZKsContentPage.PageWrapper? {
        // The Ks page builders pass their nullable result straight through, including a null
        // context.
        return PangleCenter.getInstance().createKsChannelPage(context, channelId, itemSpacing, lineSpacing, tubeChannelClickListener)
    }

    override fun createKsPage(
        ksDrama: KsDrama?,
        pageListener: GZKsContentPage.PageListener?,
        tubeListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.PageWrapper? {
        return PangleCenter.getInstance().createKsPage(ksDrama, pageListener, tubeListener, interactListener)
    }

    override fun loadKsChannelDramas(
        context: Context,
        channelId: Long,
        page: Int,
        pageSize: Int,
        callBack: DataCallback<List<KsDrama>?, Unit>
    ) {
        // The Ks and drama loaders below do no null checks of their own and pass every argument to
        // the center as given.
        PangleCenter.getInstance().loadKsChannelDramas(context, channelId, page, pageSize, callBack)
    }

    override fun loadKsDramaList(context: Context, channelId: Long, callback: DataCallback<List<KsDrama>?, Unit>?) {
        return PangleCenter.getInstance().loadKsDramaList(context, channelId, callback)
    }

    override fun loadKsDrama(
        context: Context,
        channelId: Long,
        dramaId: Long,
        callback: DataCallback<KsDrama?, Unit>?
    ) {
        return PangleCenter.getInstance().loadKsDrama(context, channelId, dramaId, callback)
    }

    override fun loadKsDramasByIds(
        context: Context,
        channelId: Long,
        dramaIds: List<Long>,
        callback: DataCallback<List<KsDrama>?, Unit>?
    ) {
        return PangleCenter.getInstance().loadKsDramasByIds(context, channelId, dramaIds, callback)
    }

    /**
     * The lifecycle calls go to the shared center, not to any one widget or page.
     */
    override fun pause() {
        PangleCenter.getInstance().pause()
    }

    override fun destroy() {
        PangleCenter.getInstance().destroy()
    }

    override fun resume() {
        PangleCenter.getInstance().resume()
    }

    /**
     * Paging values go to the center unchanged.
     */
    override fun loadDramaList(context: Context, page: Int, pageSize: Int, function1: DataCallback<List<DramaInfo>?, Unit>) {
        PangleCenter.getInstance().loadDramaList(context, page, pageSize, function1)
    }

    override fun loadAllDramas(context: Context, function1: DataCallback<List<DramaInfo>?, Unit>) {
        PangleCenter.getInstance().loadAllDramas(context, function1)
    }

    override fun loadDrama(context: Context, dramaId: Long, function1: DataCallback<DramaInfo?, Unit>) {
        PangleCenter.getInstance().loadDrama(context, dramaId, function1)
    }

    override fun loadDramasByIds(context: Context, dramaIds: List<Long>, function1: DataCallback<List<DramaInfo>?, Unit>) {
        PangleCenter.getInstance().loadDramasByIds(context, dramaIds, function1)
    }

    override fun showDramaTips(
        context: Context,
        gzdpDrama: DramaInfo,
        x: Int,
        y: Int,
        anchorClickListener: View.OnClickListener?,
        igzdpDramaListener: IGZDPDramaListener,
        fragmentUnitFunction1: DataCallback<DramaFragmentHolder?, Unit>
    ) {
        // Anchor position, click listener and drama listener are forwarded, and the fragment
        // holder arrives through fragmentUnitFunction1.
        PangleCenter.getInstance().showDramaTips(context, gzdpDrama, x, y, anchorClickListener, igzdpDramaListener, fragmentUnitFunction1)
    }
}
