/*
 * Adapts the KsAdSDK tube (drama) API to the app's own KsDrama, KsDramaItem and GZKsContentPage
 * types. The companion converters turn SDK channel data and content items into app objects, and
 * the instance methods load drama lists by page, by id or in full, and build fragments for the
 * channel and playback pages. List requests and createContentPageAt share one cached KsTubePage
 * from getOrCreateTubePage. createContentPage instead reuses the scene and tubeParam cached by
 * createTubePage, so it expects createTubePage to have run first. Every page's SDK callbacks read
 * the loader's listener fields when an event fires, so the most recent createContentPage* call or
 * clearListeners decides who receives events from all pages.
 */
package com.hh.pangle.loader

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDrama
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.net.NetRequestHelper
import com.syvetor.basis.utils.LogUtils
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsContentPage
import com.kwad.sdk.api.KsScene
import com.kwad.sdk.api.KsTubePage
import com.kwad.sdk.api.tube.KSTubeChannelData
import com.kwad.sdk.api.tube.KSTubeParam
import com.kwad.sdk.api.tube.request.KSTubeLoadListener
import com.kwad.sdk.api.tube.request.KSTubeResult

class KsDramaLoader {
    companion object {
        /**
         * Returns null when the item or its tubeData is null. Otherwise it copies the item's id,
         * position and duration, plus the tube data, into a new KsDramaItem.
         */
        fun convertContentItem(item: KsContentPage.ContentItem?): KsDramaItem? {
            if (item == null || item.tubeData == null) {
                return null
            }
            return KsDramaItem().apply {
                id = item.id
                position = item.position
                videoDuration = item.videoDuration
                // tubeData was checked non-null above, so this let only scopes it as `it` for the
                // nested TubeInfo build.
                tubeInfo = item.tubeData.let {
                    KsDramaItem.TubeInfo().apply {
                        this.authorId = it.authorId
                        this.authorName = it.authorName
                        this.tubeId = it.tubeId
                        this.tubeName = it.tubeName
                        this.episodeNumber = it.episodeNumber
                        this.totalEpisodeCount = it.totalEpisodeCount
                        this.playCount = it.playCount
                        this.coverUrl = it.coverUrl
                        this.isFinished = it.isFinished
                        this.isLocked = it.isLocked
                        this.freeEpisodeCount = it.freeEpisodeCount
                        this.unlockEpisodeCount = it.unlockEpisodeCount
                    }
                }
                // Keeps the SDK object so callers can still reach fields not copied here.
                this.contentItem = item
            }
        }

        /**
         * Null input gives null, which mapNotNull in the list requests then drops. Unlike
         * convertContentItem, it copies no episodeNumber or isLocked, because these come from
         * channel-level data.
         */
        fun convertChannelData(data: KSTubeChannelData?): KsDrama? {
            if (data == null) {
                return null
            }
            return KsDrama().apply {
                this.authorId = data.authorId
                this.authorName = data.authorName
                this.tubeId = data.tubeId
                this.tubeName = data.tubeName
                this.totalEpisodeCount = data.totalEpisodeCount
                this.playCount = data.playCount
                this.coverUrl = data.coverUrl
                this.isFinished = data.isFinished
                this.freeEpisodeCount = data.freeEpisodeCount
                this.unlockEpisodeCount = data.unlockEpisodeCount
                // createContentPage and createContentPageAt pass this raw object back to
                // loadTubeContentPage to open the drama's playback page.
                this.rawChannelData = data
            }
        }
    }

    /**
     * Set only by createTubePage and read by createContentPage. getOrCreateTubePage builds its own
     * local scene and never fills this field.
     */
    private var scene: KsScene? = null
    /**
     * Built once in createTubePage. Later calls keep the first free and unlock counts.
     */
    private var tubeParam: KSTubeParam? = null
    /**
     * Cached by getOrCreateTubePage and shared by requestDramaPage, requestDramasByIds and
     * createContentPageAt.
     */
    private var tubePage: KsTubePage? = null
    /**
     * Listener fields are read at event time by the SDK listener objects. Replacing them redirects
     * events from pages already created, too.
     */
    private var pageListener: GZKsContentPage.PageListener? = null
    private var videoListener: GZKsContentPage.VideoListener? = null
    private var interactListener: GZKsContentPage.InteractListener? = null

    /**
     * The first call builds the page with free and unlock episode counts of 0. Later calls return
     * the cached page whatever posId or context they pass. If the SDK returns null, the field
     * stays null and the next call tries again.
     */
    private fun getOrCreateTubePage(context: Context, posId: Long): KsTubePage? {
        if (tubePage == null) {
            // This local shadows the scene field, so the field stays null unless createTubePage
            // sets it.
            val scene = KsScene.Builder(posId).build()
            tubePage = KsAdSDK.getLoadManager().loadTubePage(
                scene, KSTubeParam.obtain()
                .setFreeEpisodeCount(0)
                .setUnlockEpisodeCount(0)
                .setShowTitleBar(false)
                .setUserId(NetRequestHelper.getUserId(context))
                .setUserName("")
                .setDisableUnLockTipDialog(true)
                .setDisableAutoOpenPlayPage(true)
            )
        }
        return tubePage
    }

    /**
     * The scene and tubeParam are only created on the first call, so a later call with a different
     * posId, freeEpisodeCount or unlockEpisodeCount still uses the first values. Each call still
     * loads a fresh page.
     */
    fun createTubePage(
        context: Context?,
        posId: Long,
        freeEpisodeCount: Int,
        unlockEpisodeCount: Int,
        tubeChannelClickListener: GZKsContentPage.TubeChannelClickListener
    ): GZKsContentPage.PageWrapper {
        if (tubeParam == null) {
            tubeParam = KSTubeParam.obtain()
                .setFreeEpisodeCount(freeEpisodeCount)
                .setUnlockEpisodeCount(unlockEpisodeCount)
                .setShowTitleBar(false)
                .setUserId(NetRequestHelper.getUserId(context))
                .setUserName("")
                .setDisableUnLockTipDialog(true)
                .setDisableAutoOpenPlayPage(true)
        }
        if (scene == null) {
            scene = KsScene.Builder(posId).build()
        }
        // Unlike getOrCreateTubePage, this loads a new page on every call and does not cache it.
        val page = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        page?.setPageInteractListener(object : KsTubePage.InteractListener {
            // A null channel payload reaches the app listener as a null KsDrama.
            override fun onTubeChannelClick(ksTubeChannelData: KSTubeChannelData?) {
                tubeChannelClickListener.onTubeChannelClick(
                    convertChannelData(ksTubeChannelData)
                )
            }

            // The check falls back to false (no block) until some createContentPage* call has set
            // interactListener, or after clearListeners.
            override fun isNeedBlock(contentItem: KsContentPage.ContentItem?): Boolean {
                return interactListener?.isNeedBlock(
                    convertContentItem(contentItem)
                ) ?: false
            }

            // Wraps the SDK reward callback so the app listener can report results. If
            // interactListener is null, the SDK's rewardCallback is never called.
            override fun showAdIfNeeded(
                activity: Activity?,
                contentItem: KsContentPage.ContentItem?,
                rewardCallback: KsTubePage.RewardCallback?
            ) {
                interactListener?.showAdIfNeeded(
                    activity,
                    convertContentItem(contentItem),
                    object : GZKsContentPage.InteractListener.RewardCallback {
                        override fun onRewardArrived() {
                            rewardCallback?.onRewardArrived()
                        }

                        override fun onRewardFail(i: Int) {
                            rewardCallback?.onRewardFail(i)
                        }
                    }
                )
            }
        })

        // When the page failed to load, an empty Fragment is returned so callers always have
        // something to attach. onBackPressed then reports false, meaning the back press is not
        // consumed.
        return object : GZKsContentPage.PageWrapper {
            override fun getFragment(): Fragment {
                return page?.fragment ?: Fragment()
            }

            override fun onBackPressed(): Boolean {
                return page?.onBackPressed() ?: false
            }
        }
    }

    /**
     * Installs the given listeners as the loader-wide ones, which also affects events from pages
     * made earlier.
     */
    fun createContentPage(
        item: KsDrama?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.PageWrapper {
        this.pageListener = pageListener
        this.videoListener = videoListener
        this.interactListener = interactListener
        // Loads another tube page from the scene and tubeParam cached by createTubePage, then
        // opens the drama's playback page from its rawChannelData.
        val page = KsAdSDK.getLoadManager().loadTubePage(scene, tubeParam)
        //创建合集播放页
        val contentPage = page?.loadTubeContentPage(
            item?.rawChannelData
        )

        // Every event converts the SDK item with convertContentItem, so an item without tubeData
        // arrives as null.
        contentPage?.setPageListener(object : KsContentPage.PageListener {
            override fun onPageEnter(item: KsContentPage.ContentItem?) {
                this@KsDramaLoader.pageListener?.onPageEnter(
                    convertContentItem(
                        item
                    )
                )
            }

            override fun onPageResume(item: KsContentPage.ContentItem?) {
                this@KsDramaLoader.pageListener?.onPageResume(
                    convertContentItem(
                        item
                    )
                )
            }

            override fun onPagePause(item: KsContentPage.ContentItem?) {
                this@KsDramaLoader.pageListener?.onPagePause(
                    convertContentItem(
                        item
                    )
                )
            }

            override fun onPageLeave(item: KsContentPage.ContentItem?) {
                this@KsDramaLoader.pageListener?.onPageLeave(
                    convertContentItem(
                        item
                    )
                )
            }
        })

        // The error code and extra value pass through unchanged. Only the item is converted.
        contentPage?.setVideoListener(object : KsContentPage.VideoListener {
            override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                this@KsDramaLoader.videoListener?.onVideoPlayStart(
                    convertContentItem(item)
                )
            }

            override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                this@KsDramaLoader.videoListener?.onVideoPlayPaused(
                    convertContentItem(item)
                )
            }

            override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                this@KsDramaLoader.videoListener?.onVideoPlayResume(
                    convertContentItem(item)
                )
            }

            override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                this@KsDramaLoader.videoListener?.onVideoPlayCompleted(
                    convertContentItem(item)
                )
            }

            override fun onVideoPlayError(item: KsContentPage.ContentItem?, errorCode: Int, extra: Int) {
                this@KsDramaLoader.videoListener?.onVideoPlayError(
                    convertContentItem(item),
                    errorCode,
                    extra
                )
            }
        })

        // Same fallback as the channel wrapper: an empty Fragment when the page is null, and back
        // presses not consumed.
        return object : GZKsContentPage.PageWrapper {
            override fun getFragment(): Fragment {
                return contentPage?.fragment ?: Fragment()
            }

            override fun onBackPressed(): Boolean {
                return contentPage?.onBackPressed() ?: false
            }
        }
    }

    /**
     * 分页获取快手短剧
     *
     * @param pageIndex:页编号：从1开始
     * @param pageSize：每页数量：一般30
     */
    fun requestDramaPage(
        context: Context, posId: Long, pageIndex: Int, pageSize: Int,
        callback: ((List<KsDrama>) -> Unit)?
    ) {
        // If the cached page is null, nothing is requested and the callback is never invoked.
        val page = getOrCreateTubePage(context, posId)
        page?.requestTube(
            pageIndex,
            pageSize,
            object : KSTubeLoadListener {
                override fun onSuccess(tubeResult: KSTubeResult) {
                    LogUtils.log("示例_第三方SDK", "requestAllDrama by page success，dataList：$tubeResult")
                    // A null tubeList is reported as an empty list. Null entries are dropped by
                    // mapNotNull.
                    tubeResult.tubeList?.let { list ->
                        callback?.invoke(
                            list.mapNotNull { item ->
                                convertChannelData(item)
                            }
                        )
                    } ?: run {
                        callback?.invoke(mutableListOf())
                    }
                }

                // An error reaches the callback as an empty list, the same as a page with no
                // results.
                override fun onError(code: Int, msg: String) {
                    LogUtils.log("示例_第三方SDK", "requestAllKSDrama by page failed，code：$code，msg：$msg")
                    callback?.invoke(mutableListOf())
                }
            }
        )
    }

    /**
     * 获取所有快手短剧
     *
     * 分批获取所有短剧数据
     */
    fun requestDramaList(context: Context, posId: Long, callback: ((List<KsDrama>) -> Unit)?) {
        // Starts at page 1 with a fresh accumulator that the recursive fetch fills.
        fetchAllDramasPage(context, posId, 1, mutableListOf(), callback)
    }

    /**
     * 分页获取短剧
     */
    private fun fetchAllDramasPage(
        context: Context,
        posId: Long,
        pageIndex: Int,
        allDramas: MutableList<KsDrama>,
        callback: ((List<KsDrama>) -> Unit)?
    ) {
        // Requests 30 per page and recurses from inside the callback until a page comes back
        // empty. For example, pages of 30, 30 and 12, then an empty one, make four requests and
        // deliver 72 dramas. A short page does not end the loop. An error mid-way also yields an
        // empty list, so it ends the loop and delivers what was collected so far.
        requestDramaPage(
            context,
            posId,
            pageIndex,
            30
        ) { list ->
            if (list.isEmpty()) {
                LogUtils.log("示例_第三方SDK", "requestAllDrama success：$allDramas")
                callback?.invoke(allDramas)
            } else {
                allDramas.addAll(list)
                // The same allDramas list is passed down each step, so every page appends to one
                // shared result.
                fetchAllDramasPage(context, posId, pageIndex + 1, allDramas, callback)
            }
        }
    }

    /**
     * 刷新指定id的快手短剧
     *
     * @param dramaId
     * @param callback 返回给上层的数据
     */
    fun requestDramaById(
        context: Context,
        posId: Long,
        dramaId: Long,
        callback: ((KsDrama?) -> Unit)?
    ) {
        // Wraps the single id in a list and returns the first match, or null when nothing,
        // including an error, came back.
        requestDramasByIds(context, posId, mutableListOf(dramaId)) { dramas ->
            if (dramas.isNotEmpty()) {
                callback?.invoke(dramas[0])
            } else {
                callback?.invoke(null)
            }
        }
    }

    /**
     * 根据短剧ID获取相关数据
     *
     * @param dramaIds 短剧ID
     * @param callback 返回给上层的数据
     */
    fun requestDramasByIds(
        context: Context,
        posId: Long,
        dramaIds: List<Long>,
        callback: ((List<KsDrama>) -> Unit)?
    ) {
        // Uses the shared cached page, so posId only takes effect if this is the first request
        // made on this loader.
        val page = getOrCreateTubePage(context, posId)

        page?.requestTube(
            dramaIds,
            object : KSTubeLoadListener {
                override fun onSuccess(tubeResult: KSTubeResult) {
                    LogUtils.log("示例_第三方SDK", "requestDrama success，dataList：$tubeResult")
                    // A null tubeList becomes an empty list, and unconvertible entries are
                    // dropped.
                    tubeResult.tubeList?.let { list ->
                        callback?.invoke(
                            list.mapNotNull { item ->
                                convertChannelData(item)
                            }
                        )
                    } ?: run {
                        callback?.invoke(mutableListOf())
                    }
                }

                // Failures are reported as an empty list, so requestDramaById turns them into
                // null.
                override fun onError(code: Int, msg: String) {
                    LogUtils.log("示例_第三方SDK", "requestDrama failed, code = $code, msg = $msg")
                    callback?.invoke(mutableListOf())
                }
            }
        )
    }

    /**
     * 创建固定的播放器
     */
    fun createContentPageAt(
        context: Context,
        posId: Long,
        item: KsDrama?,
        pageListener: GZKsContentPage.PageListener?,
        videoListener: GZKsContentPage.VideoListener?,
        interactListener: GZKsContentPage.InteractListener?
    ): GZKsContentPage.PageWrapper {
        // Builds on the cached page from getOrCreateTubePage, so it does not need createTubePage
        // to have run first, unlike createContentPage.
        val page = getOrCreateTubePage(context, posId)

        // Overwrites the loader-wide listeners. Pages opened earlier now report to these as well.
        this.pageListener = pageListener
        this.videoListener = videoListener
        this.interactListener = interactListener
        //创建合集播放页
        val contentPage = page?.loadTubeContentPage(
            item?.rawChannelData
        )

        // Forwards lifecycle events through the current pageListener field, converting each SDK
        // item first.
        contentPage?.setPageListener(object : KsContentPage.PageListener {
            override fun onPageEnter(item: KsContentPage.ContentItem?) {
                this@KsDramaLoader.pageListener?.onPageEnter(
                    convertContentItem(
                        item
                    )
                )
            }

            override fun onPageResume(item: KsContentPage.ContentItem?) {
                this@KsDramaLoader.pageListener?.onPageResume(
                    convertContentItem(
                        item
                    )
                )
            }

            override fun onPagePause(item: KsContentPage.ContentItem?) {
                this@KsDramaLoader.pageListener?.onPagePause(
                    convertContentItem(
                        item
                    )
                )
            }

            override fun onPageLeave(item: KsContentPage.ContentItem?) {
                this@KsDramaLoader.pageListener?.onPageLeave(
                    convertContentItem(
                        item
                    )
                )
            }
        })

        // Forwards playback events through the current videoListener field. Error codes pass
        // through unchanged.
        contentPage?.setVideoListener(object : KsContentPage.VideoListener {
            override fun onVideoPlayStart(item: KsContentPage.ContentItem?) {
                this@KsDramaLoader.videoListener?.onVideoPlayStart(
                    convertContentItem(item)
                )
            }

            override fun onVideoPlayPaused(item: KsContentPage.ContentItem?) {
                this@KsDramaLoader.videoListener?.onVideoPlayPaused(
                    convertContentItem(item)
                )
            }

            override fun onVideoPlayResume(item: KsContentPage.ContentItem?) {
                this@KsDramaLoader.videoListener?.onVideoPlayResume(
                    convertContentItem(item)
                )
            }

            override fun onVideoPlayCompleted(item: KsContentPage.ContentItem?) {
                this@KsDramaLoader.videoListener?.onVideoPlayCompleted(
                    convertContentItem(item)
                )
            }

            override fun onVideoPlayError(item: KsContentPage.ContentItem?, errorCode: Int, extra: Int) {
                this@KsDramaLoader.videoListener?.onVideoPlayError(
                    convertContentItem(item),
                    errorCode,
                    extra
                )
            }
        })

        // Falls back to an empty Fragment and a non-consumed back press when the content page is
        // null.
        return object : GZKsContentPage.PageWrapper {
            override fun getFragment(): Fragment {
                return contentPage?.fragment ?: Fragment()
            }

            override fun onBackPressed(): Boolean {
                return contentPage?.onBackPressed() ?: false
            }
        }
    }

    /**
     * Pages already created keep running, but their forwarded callbacks become no-ops and
     * isNeedBlock answers false.
     */
    fun clearListeners() {
        pageListener = null
        videoListener = null
        interactListener = null
    }

    /**
     * Acts on the SDK's current player as a whole, not on a particular page made by this loader.
     */
    fun resumePlayer() {
        KsAdSDK.resumeCurrentPlayer()
    }

    /**
     * Like resumePlayer, this targets whichever player the SDK currently treats as active.
     */
    fun pausePlayer() {
        KsAdSDK.pauseCurrentPlayer()
    }
}
