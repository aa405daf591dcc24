/*
 * Declares the contract a third-party content component fulfils: a base service with lifecycle and
 * version queries, plus nested services for short dramas, kwad short dramas, a vertical video feed
 * and news. The base interface forwards ad and statistics providers to whatever the host has
 * registered in ComponentProvider, so a component reaches them only after the host provider is
 * set. DramaService bridges into ComponentProvider.DramaProvider by mapping its generic load calls
 * onto the component's own loaders, and it builds watch history from DramaDataCenter. Results
 * arrive through DataCallback objects rather than return values.
 */
package com.syvetor.basis.componentprovider.thridggsdk

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.IBasicIProvider
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDrama
import com.syvetor.drama.datacenter.DramaDataCenter
import com.telmeno.core.debugtools.model.DebugModel
import unnamed.BooleanIntListener
import unnamed.ContentItem
import unnamed.DataCallback
import unnamed.DramaInfo
import unnamed.DramaListener
import unnamed.FeedAdView

/**
 * 第三方内容 SDK 组件（短剧、快手短剧、视频流、资讯）的服务，向 ComponentProvider 注册后由业务取用。
 * 组件自己不提供广告 SDK 与统计服务，用宿主的；也没有调试面板。
 */
interface IThirdGGSdkService : IBasicIProvider {

    /** 向 ComponentProvider 注册本组件 */
    fun registerProvider()

    fun getVersionName(): String

    fun init(context: Context?)

    fun getComponentName(): String

    fun getVersionCode(): Int

    /** 启动组件用到的 SDK */
    fun initSdk(context: Context?)

    fun preload(context: Context?, id: Long)

    /** 快手短剧服务（本组件同时实现它） */
    fun getDramaKSService(): DramaKSService = this as DramaKSService

    /**
     * Looked up again on every call, so it follows whatever provider the host holds at that
     * moment; the host's provider must be in place before this is called.
     */
    override fun getAdSdkProvider(): IBasicIProvider.AdSdkProvider =
        ComponentProvider.getInstance().getProvider().getAdSdkProvider()

    /**
     * Same forwarding as getAdSdkProvider, for statistics.
     */
    override fun getStatisticsProvider(): IBasicIProvider.StatisticsProvider =
        ComponentProvider.getInstance().getProvider().getStatisticsProvider()

    /**
     * Builds a new anonymous provider on each call, and callers get no debug model from it.
     */
    override fun getDebugProvider(): IBasicIProvider.DebugProvider = object : IBasicIProvider.DebugProvider {
        override fun getDebugModel(): DebugModel? = null
    }

    /** 快手短剧：合集页、播放页和剧目 */
    interface DramaKSService {
        /**
         * The return type is nullable, so callers must handle a page that could not be built;
         * clicks on a drama in the channel come back through tubeChannelClickListener.
         */
        fun createKsChannelPage(
            context: Context?,
            channelId: Long,
            freeEpisodeCount: Int,
            unlockEpisodeCount: Int,
            tubeChannelClickListener: GZKsContentPage.TubeChannelClickListener
        ): GZKsContentPage.PageWrapper?

        fun createKsPage(
            ksDrama: KsDrama?,
            pageListener: GZKsContentPage.PageListener?,
            videoListener: GZKsContentPage.VideoListener?,
            interactListener: GZKsContentPage.InteractListener?
        ): GZKsContentPage.PageWrapper?

        fun loadKsChannelDramas(context: Context, channelId: Long, page: Int, pageSize: Int, callBack: DataCallback<List<KsDrama>?, Unit>)

        /**
         * Unlike loadKsChannelDramas, this callback is nullable and no paging arguments are taken.
         */
        fun loadKsDramaList(context: Context, channelId: Long, callback: DataCallback<List<KsDrama>?, Unit>?)

        /**
         * Fetches one drama by id within the channel; the callback's value type allows null.
         */
        fun loadKsDrama(context: Context, channelId: Long, dramaId: Long, callback: DataCallback<KsDrama?, Unit>?)

        /**
         * Batch form of loadKsDrama: every id is resolved within the same channel.
         */
        fun loadKsDramasByIds(context: Context, channelId: Long, dramaIds: List<Long>, callback: DataCallback<List<KsDrama>?, Unit>?)

        /** 当前播放器暂停、继续；destroy 后已建的页面不再回调 */
        fun pause()

        fun destroy()

        fun resume()
    }

    /** 短剧：剧目与详情播放组件；作为 ComponentProvider 的短剧内容来源 */
    interface DramaService : ComponentProvider.DramaProvider {
        fun loadDramaList(context: Context, page: Int, pageSize: Int, function1: DataCallback<List<DramaInfo>?, Unit>)

        /**
         * Backs DramaProvider.loadDramas below.
         */
        fun loadAllDramas(context: Context, function1: DataCallback<List<DramaInfo>?, Unit>)

        fun loadDrama(context: Context, dramaId: Long, function1: DataCallback<DramaInfo?, Unit>)

        /**
         * Backs DramaProvider.loadDramaInfos below.
         */
        fun loadDramasByIds(context: Context, dramaIds: List<Long>, function1: DataCallback<List<DramaInfo>?, Unit>)

        /**
         * Delivers a DramaFragmentHolder, or null, through fragmentUnitFunction1;
         * anchorClickListener may be null.
         */
        fun showDramaTips(
            context: Context,
            gzdpDrama: DramaInfo,
            x: Int,
            y: Int,
            anchorClickListener: View.OnClickListener?,
            igzdpDramaListener: DramaListener,
            fragmentUnitFunction1: DataCallback<DramaFragmentHolder?, Unit>
        )

        /**
         * Lets ComponentProvider callers get the component's full drama list without knowing
         * DramaService, so implementers only supply loadAllDramas.
         */
        override fun loadDramas(context: Context, callback: DataCallback<List<DramaInfo>?, Unit>) =
            loadAllDramas(context, callback)

        /**
         * Same bridging for lookups by id, so implementers only supply loadDramasByIds.
         */
        override fun loadDramaInfos(context: Context, ids: List<Long>, callback: DataCallback<List<DramaInfo>?, Unit>) =
            loadDramasByIds(context, ids, callback)

        /** 观看历史：数据中心里用户观看记录的剧 */
        override fun getHistory(): ComponentProvider.DramaHistory = object : ComponentProvider.DramaHistory {
            // Records whose gzdpDrama is null are dropped. For example, three history records with
            // one missing drama yield a list of two. The list handed on is never null.
            override fun loadDramas(context: Context, callback: DataCallback<List<DramaInfo>, Unit>) =
                DramaDataCenter.getInstance().queryHistory { callback.invoke(it.mapNotNull { drama -> drama.gzdpDrama }) }
        }
    }

    /** 沉浸式视频流（叠宿主的答题/广告视图） */
    interface DrawService {
        /**
         * The host's FeedAdView is handed to the widget, and the outcome comes back through
         * callback, which may be null.
         */
        fun loadQuizDrawWidget(
            context: Context?,
            enableRefresh: Boolean,
            progressBarStyle: Int,
            quizDrawWidgetHandler: FeedAdView,
            callback: BooleanIntListener<Fragment, FeedAdView.FeedAdListener, Unit>?
        )

        /** 审核模式视频 tab 的叫法：同 loadQuizDrawWidget */
        fun loadDrawWidget(
            context: Context?,
            enableRefresh: Boolean,
            progressBarStyle: Int,
            drawWidgetHandler: FeedAdView,
            callback: BooleanIntListener<Fragment, FeedAdView.FeedAdListener, Unit>?
        ) = loadQuizDrawWidget(context, enableRefresh, progressBarStyle, drawWidgetHandler, callback)

        fun setPersonalRec(isPersonRec: Boolean)

        fun isPersonalRec(): Boolean
    }

    /** 资讯：内容位与单频道的新闻页 */
    interface NewsService {
        fun refreshDpFragment(dpFragment: Fragment, hasDivider: Boolean, spanCount: Int)

        /**
         * Hands back the built Fragment through callback; both context and contentItem may be
         * null.
         */
        fun loadContentFragment(context: Context?, contentItem: ContentItem?, callback: DataCallback<Fragment, Unit>?)

        /**
         * Like loadContentFragment, but scoped to a channel id, which may be null.
         */
        fun loadChannelFragment(context: Context?, channelId: String?, contentItem: ContentItem?, callback: DataCallback<Fragment, Unit>?)

        /** 审核模式资讯 tab 的叫法：同 loadChannelFragment / refreshDpFragment */
        fun loadFragment(context: Context?, channelId: String?, contentItem: ContentItem?, callback: DataCallback<Fragment, Unit>?) =
            loadChannelFragment(context, channelId, contentItem, callback)

        fun setupFragment(dpFragment: Fragment, hasDivider: Boolean, spanCount: Int) = refreshDpFragment(dpFragment, hasDivider, spanCount)
    }
}
