/*
 * Hosts a third-party short-drama play page inside a fragment and turns its page, video and
 * interaction callbacks into local drama state, play-info requests, tracking events and host
 * activity callbacks. lazyFetchData builds the page through the content service and attaches its
 * fragment; from then on refreshDramaItem makes sure dramaItem exists before each callback acts on
 * it. A playback start that carries episode info arms a delayed runnable that reports the episode
 * as watched after a fraction of its duration, and pause and resume shrink and re-post the
 * remaining delay. Locked episodes go through showAdIfNeeded, which stores the reward callback
 * until the host calls dramaRewardArrived or dramaRewardArrivedFail. The fragment registers on
 * EventBus in onViewCreated, and onDestroyView unregisters it, cancels the timer and destroys the
 * provider page.
 */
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

/**
 * The module and keyword fields below are passed unchanged to every EventTracker call, and
 * dramaItem is loaded from the first callback item when the host has not set it.
 */
class KSDramaPlayFragment : BasePresenterFragment2<KsPlayPresenter>(), PlayCallback {

    /**
     * Stays null when the data center has no provider, in which case no child fragment is
     * attached.
     */
    private var loadTubeContentPage: GZKsContentPage.PageWrapper? = null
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

    /**
     * Elapsed-realtime moment the finish runnable was last posted; a pause subtracts the time
     * since then from currentViewFinishEpisode.
     */
    private var startPlayTime: Long = 0L
    private var endPlayTime: Long = 0L
    /**
     * Set only when showAdIfNeeded hands a locked episode to the host, and cleared once
     * dramaRewardArrived has handled it.
     */
    var rewardCallback: GZKsContentPage.InteractListener.RewardCallback? = null
    /**
     * Lets onVideoPlayResume send the continue-entrance event at most once; onVideoPlayStart also
     * sets it, so once playback has started that event is no longer sent.
     */
    var callContinueEntrance: Boolean = false
    // Remaining watch time in ms until the current episode is reported as finished
    var currentViewFinishEpisode: Long? = null

    /**
     * Only one runnable is kept, and each new play start removes the previous one from the
     * dispatcher before replacing it.
     */
    var viewDramaFinishRunnable: Runnable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for the PlayPosition subscriber below; it is paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this)

    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_ks_fragment
    }

    override fun newBasePresenter(): KsPlayPresenter {
        return KsPlayPresenter()
    }

    /**
     * Does nothing when getKsProvider returns null.
     */
    override fun lazyFetchData() {
        DramaDataCenter.getInstance().getKsProvider()?.let {

            // The Kuaishou content SDK's play page (the drama SDK component's DramaKSService)
            loadTubeContentPage = contentProvider().createKsPage(it, object :
                GZKsContentPage.PageListener {
                override fun onPageEnter(item: KsDramaItem?) {
                    // dramaItem is loaded or updated first, so the secondary listener receives the
                    // current item.
                    refreshDramaItem(item) {
                        DramaDataCenter.getInstance().setSecondaryListener(dramaItem)
                        DramaNotificationManagement.getInstance().observeSound()
                    }
                }

                override fun onPagePause(item: KsDramaItem?) {

                }

                override fun onPageResume(item: KsDramaItem?) {

                }

                override fun onPageLeave(item: KsDramaItem?) {

                }

            }, object : GZKsContentPage.VideoListener {
                override fun onVideoPlayStart(item: KsDramaItem?) {
                    refreshDramaItem(item) {
                        // Count tracking is sent only when cachedId already holds an episode from
                        // an earlier start.
                        dramaItem?.cachedId?.let {
                            EventTracker.trackWithCount(dramaItem, moduleName, moduleOrder, searchKeywords)
                        }
                        DramaNotificationManagement.getInstance().observeCancel()
                        // Cancels the previous episode's timer so it cannot report the old episode
                        // after a switch.
                        if (viewDramaFinishRunnable != null) {
                            MainThreadDispatcher.removeCallbacks(viewDramaFinishRunnable!!)
                        }
                        // Marks that playback has started, so onVideoPlayResume skips its
                        // continue-entrance event.
                        callContinueEntrance = true
                        dramaItem?.continueEntrance = continueEntrance
                        dramaItem?.ksDrama?.let { drama ->
                            drama.tubeInfo?.let { episode ->
                                dramaPlayCallBack?.onProgressUpdated(episode.episodeNumber)
                                val lastEpisodeId = dramaItem!!.cachedId
                                val currentEpisodeId = episode.episodeNumber
                                // A type 1 play-info request goes out only when the episode
                                // differs from the cached one: with cached 3 and current 4 it is
                                // sent, with cached 4 and current 4 it is skipped. The host hears
                                // onEpisodeChanged whether the request succeeds or fails.
                                if (lastEpisodeId == null || lastEpisodeId != currentEpisodeId) {
                                    DramaDataCenter.getInstance().requestPlayInfo(
                                        dramaItem!!,
                                        episode.tubeId,
                                        episode.episodeNumber,
                                        1,
                                        episode.tubeName,
                                        "",
                                        2,
                                        {
                                            dramaPlayCallBack?.onEpisodeChanged(episode.episodeNumber)
                                        },
                                        {
                                            dramaPlayCallBack?.onEpisodeChanged(episode.episodeNumber)
                                        }
                                    )
                                }
                                // Cached after the comparison so the next start can tell whether
                                // the episode changed.
                                dramaItem!!.cachedId = episode.episodeNumber
                                EventTracker.trackWithTag(dramaItem, moduleName, moduleOrder, searchKeywords)
                                // The factor from getDuration scales the video duration into the
                                // delay. For example, 120000 with factor 0.5 gives 60000 ms and
                                // durationTime 60, while a null factor gives a zero delay.
                                DramaDataCenter.getInstance().getDuration {
                                    currentViewFinishEpisode =
                                        (drama.videoDuration * (it ?: 0.0)).toLong()
                                    // Captured when the timer is armed, so the duration event
                                    // reports the planned seconds regardless of any pauses.
                                    var durationTime = currentViewFinishEpisode!! / 1000
                                    if (viewDramaFinishRunnable != null) {
                                        MainThreadDispatcher.removeCallbacks(viewDramaFinishRunnable!!)
                                    }
                                    currentViewFinishEpisode?.let { finishEpisode ->
                                        viewDramaFinishRunnable = Runnable {
                                            // Cleared first, so a later resume finds no remaining
                                            // time and does not post the runnable again.
                                            currentViewFinishEpisode = null
                                            // A type 2 play-info request reports the episode as
                                            // watched, and the duration event is sent only if it
                                            // succeeds.
                                            DramaDataCenter.getInstance().requestPlayInfo(
                                                dramaItem!!,
                                                episode.tubeId,
                                                episode.episodeNumber,
                                                2,
                                                episode.tubeName,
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
                                        // Recorded together with the post so that a pause can work
                                        // out the elapsed time.
                                        startPlayTime = SystemClock.elapsedRealtime()
                                        MainThreadDispatcher.postDelayed(viewDramaFinishRunnable!!, finishEpisode)
                                    }
                                }
                            }
                        }
                    }
                }

                // Paused: stop the finish timer and keep the remaining time
                override fun onVideoPlayPaused(item: KsDramaItem?) {
                    if (viewDramaFinishRunnable != null) {
                        MainThreadDispatcher.removeCallbacks(viewDramaFinishRunnable!!)
                    }
                    // For example, with 60000 ms left and a pause 20000 ms after posting, 40000 ms
                    // remain. Once the runnable has run, the field is null and nothing changes.
                    currentViewFinishEpisode?.let { finishEpisode ->
                        currentViewFinishEpisode = finishEpisode - (SystemClock.elapsedRealtime() - startPlayTime)
                    }

                }

                // Continued: restart the timer with the remaining time
                override fun onVideoPlayResume(item: KsDramaItem?) {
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

                    // Needs a supplied entrance and a flag that no play start or earlier resume
                    // has set yet.
                    if (!TextUtils.isEmpty(continueEntrance) && !callContinueEntrance) {
                        EventTracker.trackType54(dramaItem, moduleName, moduleOrder, searchKeywords)
                        callContinueEntrance = true
                    }
                }

                override fun onVideoPlayError(item: KsDramaItem?, errorCode: Int, extra: Int) {

                }

                // The last episode has finished
                override fun onVideoPlayCompleted(item: KsDramaItem?) {
                    dramaItem?.let {
                        val tube = item?.tubeInfo
                        // Reports the drama only when the completed item is the cached episode and
                        // that episode is the last one, e.g. episode 30 of 30.
                        if (tube != null && it.cachedId == tube.episodeNumber && tube.episodeNumber == tube.totalEpisodeCount) {
                            dramaPlayCallBack?.onDramaUpdated(it)
                        }
                    }
                }

            }, object : GZKsContentPage.InteractListener {
                override fun isNeedBlock(item: KsDramaItem?): Boolean {
                    // A null item or null tube info counts as not locked.
                    return item?.tubeInfo?.isLocked ?: false
                }

                // If the local episode record says it is unlocked, the reward is granted at once.
                // Otherwise the callback is stored and the host is asked to handle the episode
                // through onEpisodeSelected.
                override fun showAdIfNeeded(
                    activity: Activity?,
                    item: KsDramaItem?,
                    callback: GZKsContentPage.InteractListener.RewardCallback?
                ) {

                    item?.let { drama ->
                        refreshDramaItem(drama) {
                            dramaItem?.let {
                                // Requires tubeInfo to be set on the item.
                                var episode = it.getEpisode(drama.tubeInfo!!.episodeNumber)
                                if (episode != null && !episode.isLock) {
                                    callback?.onRewardArrived()
                                    return@refreshDramaItem
                                }
                            }
                            rewardCallback = callback
                            dramaPlayCallBack?.onEpisodeSelected(
                                DramaInfo.Episode.create(
                                    drama.tubeInfo!!.episodeNumber,
                                    drama.tubeInfo!!.isLocked
                                )
                            )
                        }
                    }
                }
            })

            loadTubeContentPage?.let {
                // commitAllowingStateLoss lets the page attach even after the fragment state has
                // been saved.
                childFragmentManager.beginTransaction().replace(R.id.fl_container, it.fragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * When dramaItem is unset, it is loaded asynchronously from the item and success runs inside
     * that callback, so a null item means success never runs. When it is set, only the third-party
     * drama is swapped in and success runs synchronously. In both cases the host gets
     * onDramaChanged first.
     */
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
        // Fails the stored callback with code 2 and leaves it stored.
        rewardCallback?.onRewardFail(2)
    }

    fun dramaRewardArrived(episode: DramaInfo.Episode, welfareData: WelfareData?) {
        // Once detached, all work is skipped and rewardCallback is left untouched.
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
                // The episode is cached before the request, so a later play start of this episode
                // does not send another type 1 request.
                it.ksDrama?.tubeInfo?.let { detail ->
                    it.cachedId = detail.episodeNumber
                    DramaDataCenter.getInstance().requestPlayInfo(
                        dramaItem!!,
                        detail.tubeId,
                        detail.episodeNumber,
                        1,
                        detail.tubeName,
                        "",
                        2,
                        {
                            // The reward reaches the page only after the request succeeds. On
                            // failure the host still gets onEpisodeChanged, but the reward
                            // callback is not called.
                            callback.onRewardArrived()
                            dramaPlayCallBack?.onEpisodeChanged(detail.episodeNumber)
                        },
                        {
                            dramaPlayCallBack?.onEpisodeChanged(detail.episodeNumber)
                        }
                    )

                }

            }
            // Cleared right away, before the asynchronous request returns; the lambdas keep their
            // own reference to the callback.
            rewardCallback = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(event: PlayPosition) {
        MainThreadDispatcher.post {
            // Position 0 pauses; any other value resumes.
            if (event.position == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }

    private fun contentProvider() = ComponentProvider.getThirdGGSdkService().getDramaKSService()

    private fun pauseVideo() {
        contentProvider().pause()
        EventTracker.trackType53(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    private fun resumeVideo() {
        contentProvider().resume()
        EventTracker.trackType54(dramaItem, moduleName, moduleOrder, searchKeywords)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // Cancels a pending finish report so that it cannot run after the view is gone.
        viewDramaFinishRunnable?.let {
            MainThreadDispatcher.removeCallbacks(it)
        }
        contentProvider().destroy()
    }
}
