package com.syvetor.drama.play.ks

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.WelfareData
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.PlayPosition
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker
import unnamed.MainThreadDispatcher

class KSDramaPlayFragment : BasePresenterFragment2<KsPlayPresenter>(), PlayCallback {

    private var loadTubeContentPage: GZKsContentPage.ContentPage? = null
    var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallBack? = null
    @JvmField
    var dramaItem: DramaInfo? = null


    var sessionId = ""

    @JvmField
    var moduleName = ""

    @JvmField
    var moduleOrder = 0

    @JvmField
    var searchKeywords = ""

    @JvmField
    var continueEntrance = ""

    private var startPlayTime: Long = 0L
    private var endPlayTime: Long = 0L
    var rewardCallback: GZKsContentPage.InteractListener.RewardCallback? = null
    var callContinueEntrance: Boolean = false
    // Remaining watch time in ms until the current episode is reported as finished
    var currentViewFinishEpisode: Long? = null

    var viewDramaFinishRunnable: Runnable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)

    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_ks_fragment
    }

    override fun newBasePresenter(): KsPlayPresenter {
        return KsPlayPresenter()
    }

    override fun lazyFetchData() {
        DramaDataCenter.getInstance().getKsProvider()?.let {

            loadTubeContentPage = ComponentProvider.getInstance().getContentProvider().createContentPage(it, object :
                GZKsContentPage.ContentListener {
                override fun onDramaReady(item: KsDramaItem) {
                    refreshDramaItem(item) {
                        DramaDataCenter.getInstance().saveDrama(dramaItem)
                        DramaNotificationManagement.getInstance().show()
                    }
                }

                override fun onDramaPaused(item: KsDramaItem) {

                }

                override fun onDramaResumed(item: KsDramaItem) {

                }

                override fun onDramaDetached(item: KsDramaItem) {

                }

            }, object : GZKsContentPage.DramaEventListener {
                override fun onDramaRefreshed(item: KsDramaItem) {
                    refreshDramaItem(item) {
                        dramaItem?.cachedId?.let {
                            EventTracker.trackWithCount(dramaItem, moduleName, moduleOrder, searchKeywords)
                        }
                        DramaNotificationManagement.getInstance().dismiss()
                        if (viewDramaFinishRunnable != null) {
                            MainThreadDispatcher.removeCallbacks(viewDramaFinishRunnable!!)
                        }
                        callContinueEntrance = true
                        dramaItem?.continueEntrance = continueEntrance
                        dramaItem?.ksDrama?.let { drama ->
                            drama.detail?.let { episode ->
                                dramaPlayCallBack?.onProgressUpdated(episode.episodeIndex)
                                val lastEpisodeId = dramaItem!!.cachedId
                                val currentEpisodeId = episode.episodeIndex
                                if (lastEpisodeId == null || lastEpisodeId != currentEpisodeId) {
                                    DramaDataCenter.getInstance().requestPlayInfo(
                                        dramaItem!!,
                                        episode.episodeId,
                                        episode.episodeIndex,
                                        1,
                                        episode.playToken,
                                        "",
                                        2,
                                        {
                                            dramaPlayCallBack?.onEpisodeChanged(episode.episodeIndex)
                                        },
                                        {
                                            dramaPlayCallBack?.onEpisodeChanged(episode.episodeIndex)
                                        }
                                    )
                                }
                                dramaItem!!.cachedId = episode.episodeIndex
                                EventTracker.trackWithTag(dramaItem, moduleName, moduleOrder, searchKeywords)
                                DramaDataCenter.getInstance().getDuration {
                                    currentViewFinishEpisode =
                                        (drama.durationMs * it).toLong()
                                    var durationTime = currentViewFinishEpisode!! / 1000
                                    if (viewDramaFinishRunnable != null) {
                                        MainThreadDispatcher.removeCallbacks(viewDramaFinishRunnable!!)
                                    }
                                    currentViewFinishEpisode?.let { finishEpisode ->
                                        viewDramaFinishRunnable = Runnable {
                                            DramaDataCenter.getInstance().requestPlayInfo(
                                                dramaItem!!,
                                                episode.episodeId,
                                                episode.episodeIndex,
                                                2,
                                                episode.playToken,
                                                "",
                                                2,
                                                {
                                                    EventTracker.trackWithDuration(
                                                        dramaItem,
                                                        moduleName,
                                                        moduleOrder,
                                                        searchKeywords,
                                                        durationTime
                                                    )
                                                },
                                                {

                                                }
                                            )
                                        }
                                        startPlayTime = SystemClock.elapsedRealtime()
                                        MainThreadDispatcher.postDelayed(viewDramaFinishRunnable!!, finishEpisode)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onPlayStart(item: KsDramaItem) {
                    if (viewDramaFinishRunnable != null) {
                        MainThreadDispatcher.removeCallbacks(viewDramaFinishRunnable!!)
                    }
                    currentViewFinishEpisode?.let { finishEpisode ->
                        currentViewFinishEpisode = finishEpisode - (SystemClock.elapsedRealtime() - startPlayTime)
                    }

                }

                override fun onPlayEnd(item: KsDramaItem) {
                    if (viewDramaFinishRunnable != null) {
                        currentViewFinishEpisode?.let { finishEpisode ->
                            if (finishEpisode < 0) {
                                viewDramaFinishRunnable?.run()
                                return
                            } else {
                                startPlayTime = SystemClock.elapsedRealtime()
                                MainThreadDispatcher.postDelayed(viewDramaFinishRunnable!!, finishEpisode)
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                        EventTracker.trackType54(dramaItem, moduleName, moduleOrder, searchKeywords)
                        callContinueEntrance = true
                    }
                }

                override fun onPositionChanged(item: KsDramaItem?, current: Int, duration: Int) {

                }

                override fun onRewardCheck(item: KsDramaItem?) {
                    dramaItem?.let {
                        if (it.cachedId == item?.detail?.rewardId) {
                            dramaPlayCallBack?.onDramaUpdated(it)
                        }
                    }
                }

            }, object : GZKsContentPage.InteractListener {
                override fun canPlay(item: KsDramaItem?): Boolean {
                    return item?.detail?.allowed ?: true
                }

                override fun onRewardRequested(
                    activity: Activity?,
                    item: KsDramaItem?,
                    callback: GZKsContentPage.InteractListener.RewardCallback?
                ) {

                    item?.let { drama ->
                        refreshDramaItem(drama) {
                            dramaItem?.let {
                                var episode = it.getEpisode(drama.detail!!.episodeIndex)
                                if (episode != null && !episode.isLock) {
                                    callback?.onSuccess()
                                    return@refreshDramaItem
                                }
                            }
                            rewardCallback = callback
                            dramaPlayCallBack?.onEpisodeSelected(
                                DramaInfo.Episode.create(
                                    drama.detail!!.episodeIndex,
                                    !drama.detail!!.allowed
                                )
                            )
                        }
                    }
                }
            })

            loadTubeContentPage?.let {
                childFragmentManager.beginTransaction().replace(R.id.fl_container, it.getFragment())
                    .commitAllowingStateLoss()
            }
        }
    }

    private fun refreshDramaItem(item: KsDramaItem?, success: () -> Unit) {

        if (dramaItem == null) {
            item?.let {
                DramaDataCenter.getInstance().loadDramaItem(it) {
                    dramaItem = it
                    dramaPlayCallBack?.onDramaChanged(dramaItem!!)
                    success()
                }
            }
        }else{
            dramaItem!!.ksDrama = item
            dramaPlayCallBack?.onDramaChanged(dramaItem!!)
            success()
        }
    }

    fun dramaRewardArrivedFail(episode: DramaInfo.Episode) {
        rewardCallback?.onResult(2)
    }

    fun dramaRewardArrived(episode: DramaInfo.Episode, welfareData: WelfareData?) {
        if (isDetached) {
            return
        }
        rewardCallback?.let { callback ->
            if (welfareData == null) {
                EventTracker.trackWatchStats(dramaItem, moduleName, moduleOrder, searchKeywords, null)
            } else {
                EventTracker.trackWatchStats(
                    welfareData.dramaInfo,
                    moduleName,
                    moduleOrder, searchKeywords, welfareData
                )
            }
            dramaItem?.let {
                it.ksDrama?.detail?.let { detail ->
                    it.cachedId = detail.episodeIndex
                    DramaDataCenter.getInstance().requestPlayInfo(
                        dramaItem!!,
                        detail.episodeId,
                        detail.episodeIndex,
                        1,
                        detail.playToken,
                        "",
                        2,
                        {
                            callback.onSuccess()
                            dramaPlayCallBack?.onEpisodeChanged(detail.episodeIndex)
                        },
                        {
                            dramaPlayCallBack?.onEpisodeChanged(detail.episodeIndex)
                        }
                    )

                }

            }
            rewardCallback = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: PlayPosition) {
        MainThreadDispatcher.post {
            if (event.position == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }

    private fun pauseVideo() {
        ComponentProvider.getInstance().getContentProvider().pause()
        EventTracker.trackType53(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    private fun resumeVideo() {
        ComponentProvider.getInstance().getContentProvider().resume()
        EventTracker.trackType54(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        viewDramaFinishRunnable?.let {
            MainThreadDispatcher.removeCallbacks(it)
        }
        ComponentProvider.getInstance().getContentProvider().release()
    }
}
