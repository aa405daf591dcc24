/*
 * Hosts a short-drama player widget for one drama and keeps its labels, unlock flow and watch-time
 * records in step with what the player reports. lazyFetchData asks the presenter for details by
 * dramaId; requestDramaDetailResult fills the labels and hands the drama to presenter.playDrama;
 * the widget and a per-drama GzDramaListener come back through the CSJDramaPlayListener overrides.
 * The listener's callbacks share cumulativeViewsMiss and startPlayTimeByRecord as a millisecond
 * position within the current episode, which is saved to LocalStore on background and destroy and
 * used once to seek back near the saved point. Pause and resume requests arrive through EventBus
 * PlayPosition events and the episode dialog, go through a Handler, and set passivePause or
 * passiveResume so the next matching player callback is tracked once. A locked episode goes
 * through showAdIfNeeded, which holds the player's callback until dramaRewardArrived completes it.
 */
package com.syvetor.drama.play.csj

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.componentprovider.thridggsdk.GzDPWidget
import com.syvetor.basis.utils.DebugUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment2
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.WelfareData
import com.syvetor.drama.notification.DramaNotificationManagement
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.PlayPosition
import com.syvetor.drama.play.SelectEpisodeDialog
import com.syvetor.drama.util.AppSettings
import com.syvetor.drama.util.DimenUtil
import com.syvetor.drama.util.UserStatusCache
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LogUtil
import unnamed.EventTracker
import unnamed.GzDPDrama
import unnamed.GzDramaListener
import unnamed.LocalStore
import unnamed.MainThreadDispatcher

/**
 * Passes itself to DramaPlayPresenter in newBasePresenter, so the presenter reports detail
 * results, the player widget and the listener request back through the CSJDramaPlayListener
 * overrides below.
 */
class CSJDramaPlayFragment : BasePresenterFragment2<DramaPlayPresenter>(), CSJDramaPlayListener {
    /**
     * Stays null until requestDramaDetailResult accepts a drama; the progress saves in
     * onDestroyView and onBackground pass it as it is, even while it is still null.
     */
    private var dramaItem: DramaInfo? = null
    var dramaPlayCallBack: DramaPlayActivity.DramaPlayCallBack? = null
    /**
     * Assigned in requestDramaDetailResultDpWidget; every pause, resume, seek and index change
     * null-checks it, so those calls do nothing before the widget arrives.
     */
    var gzDPWidget: GzDPWidget? = null
    /**
     * Each lazy view is looked up on first access and then cached, so first access must happen
     * after the view exists, or null is kept for the life of this instance.
     */
    private val dramaTitle by lazy { view?.findViewById<TextView>(R.id.drama_title) }
    private val dramaEpisode by lazy { view?.findViewById<TextView>(R.id.drama_episode) }
    private val dramaEpisodeDesc by lazy { view?.findViewById<TextView>(R.id.drama_episode_desc) }
    private val dramaStatus by lazy { view?.findViewById<TextView>(R.id.drama_status) }
    /**
     * Bottom bar shown for user types other than 1, 2 and 3; flBottom2 below is the one shown for
     * those types.
     */
    private val flBottom by lazy {
        view?.findViewById<ViewGroup>(R.id.fl_bottom)
    }
    private val selectEpisode by lazy { view?.findViewById<TextView>(R.id.select_episode) }

    private val flBottom2 by lazy {
        view?.findViewById<ViewGroup>(R.id.fl_bottom2)
    }
    private val dramaEpisodeTitle by lazy { view?.findViewById<TextView>(R.id.drama_episode_title) }
    private val dramaEpisodeTotal by lazy { view?.findViewById<TextView>(R.id.drama_episode_total) }
    private val selectEpisode2 by lazy { view?.findViewById<TextView>(R.id.select_episode2) }
    private val dramaEpisodeMoreMoney by lazy { view?.findViewById<TextView>(R.id.drama_episode_more_money) }
    /**
     * Tapping the arrow calls closeOnClick; its top margin is set from the VIP level in
     * onViewCreated.
     */
    private val ivArrow by lazy {
        view?.findViewById<ImageView>(R.id.iv_arrow)
    }
    private val topDramaEpisode by lazy { view?.findViewById<TextView>(R.id.top_drama_episode) }
    /**
     * dp16 and dp62 are the two top margins applied to ivArrow and topDramaEpisode.
     */
    private val dp16 = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_16)
    private val dp62 = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_62)


    @JvmField
    var dramaId: String = ""
    @JvmField
    var moduleName: String = ""
    @JvmField
    var moduleOrder: Int = 0
    @JvmField
    var searchKeywords: String = ""
    /**
     * When non-empty, the first onVideoContinue before any onVideoPlay sends one trackType54;
     * onVideoPlay also copies it into dramaItem.entrance.
     */
    @JvmField
    var continueEntrance: String = ""


    /**
     * Set to true by a delayed pause in pauseVideo; onVideoPlay checks it to pause a newly started
     * episode, and resumeVideo clears it.
     */
    private var needPauseVideo = false

    /**
     * Holds the player's callback from showAdIfNeeded until dramaRewardArrived calls
     * onRewardArrived; a second request replaces the first.
     */
    private var showAdIfNeededCallback: GzDramaListener.Callback? = null


    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_csj_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Picks the bottom bar by user type, e.g. type 2 shows flBottom2 and type 0 shows
        // flBottom.
        UserStatusCache.whenVipAndType { _, _, type ->
            val vg = if (type == 1 || type == 2 || type == 3) {
                flBottom2
            } else {
                flBottom
            }
            vg?.apply {
                visibility = View.VISIBLE
                // Posted so the bar already has its measured height; with the navigation bar
                // visible it is shortened by 16dp, e.g. 200px becomes 152px when 16dp is 48px.
                post {
                    val ac = activity
                    if (ac != null && BarUtils.isNavBarVisible(ac.window)) {
                        layoutParams.height =
                            height - DimenUtil.getDimenPixelSize(R.dimen.gz_dp_16)
                        requestLayout()
                    }
                }
            }
        }

        // Registration lets videoStatusChange receive PlayPosition events, including the one this
        // fragment posts from the episode button; onDestroyView unregisters it.
        EventBus.getDefault().register(this)
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
        // A VIP at level 2 gets the 62dp top margin and everyone else gets 16dp; the cast requires
        // both views to sit directly in a FrameLayout.
        DramaDataCenter.getInstance().checkLotteryWithdrawWithLevel { isVip, level ->
            var toMargin = dp16
            if (isVip && level == 2) {
                toMargin = dp62
            }
            ivArrow?.apply {
                post {
                    (layoutParams as FrameLayout.LayoutParams).apply {
                        topMargin = toMargin
                        requestLayout()
                    }
                }
            }
            topDramaEpisode?.apply {
                post {
                    (layoutParams as FrameLayout.LayoutParams).apply {
                        topMargin = toMargin
                        requestLayout()
                    }
                }
            }
        }
        ivArrow?.setOnClickListener {
            closeOnClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        gzDPWidget?.destroy()
        EventBus.getDefault().unregister(this)
        // Adds the time since the last mark before saving, so the stored value covers playback up
        // to destruction.
        cumulativeViewsMiss += (SystemClock.elapsedRealtime() - startPlayTimeByRecord)
        LocalStore.savePlayProgress(dramaItem, cumulativeViewsMiss)
        // Removes a pending finish runnable so it cannot run after the view is gone.
        viewDramaFinishRunnable?.let {
            MainThreadDispatcher.removeCallbacks(it)
        }

    }

    /**
     * Starts the load; the presenter answers through requestDramaDetailResult.
     */
    override fun lazyFetchData() {
        LogUtil.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        LogUtil.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        presenter.loadDramaDetail(dramaId)
    }

    override fun newBasePresenter(): DramaPlayPresenter {
        return DramaPlayPresenter(this)
    }

    override fun requestDramaDetailResult(dramaItem: DramaInfo?) {
        LogUtil.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem == null}"
        )
        // 短剧 SDK 里没有这部剧（只有 id 的占位）时同没找到：组件要用 SDK 的剧来建
        if (dramaItem == null || dramaItem.gzdpDrama?.csjDrama == null) {
            if (DebugUtils.isDebug()) {
                ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            ToastUtils.showShort(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // Leaves the screen and returns, so nothing below runs without a drama from the SDK.
            activity?.onBackPressed()
            return
        }
        dramaPlayCallBack?.onDramaChanged(dramaItem)
        this.dramaItem = dramaItem

        dramaItem.entrance = dramaItem.entrance

        LogUtil.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${selectEpisode == null}"
        )

        // The same type split as in onViewCreated decides which select-episode button gets the
        // click handler.
        UserStatusCache.whenVipAndType { _, _, type ->
            val sv = if (type == 1 || type == 2 || type == 3) {
                selectEpisode2
            } else {
                selectEpisode
            }
            sv?.let { selectEpisode ->
                selectEpisode.setOnClickListener {
                    EventTracker.trackType56(dramaItem, moduleName, moduleOrder, searchKeywords)
                    // PlayPosition(0) also reaches this fragment's videoStatusChange, which pauses
                    // playback while the dialog is open; the dialog's first callback resumes it.
                    EventBus.getDefault().post(PlayPosition(0))
                    activity?.let { ac ->
                        SelectEpisodeDialog.showDialog(
                            ac, dramaItem,
                            CSJDramaPlayFragmentDetailResultCallback(this@CSJDramaPlayFragment, dramaItem),
                            {
                                resumeVideo()
                            },
                            {
                                dramaPlayCallBack?.onDramaChanged(dramaItem)
                            }
                        )
                    }
                }
            }
        }

        dramaTitle?.apply {
            this.text = dramaItem.gzdpDrama.title
        }
        dramaStatus?.apply {
            // Status 0 picks the first label and any other status picks the second; the two
            // descriptions below split the same way.
            this.text =
                if (dramaItem.gzdpDrama.status == 0) StringDecoder.decode(byteArrayOf(), byteArrayOf())
                else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        dramaEpisode?.apply {
            this.text = "${dramaItem.gzdpDrama.currentEpisode}"
        }
        topDramaEpisode?.apply {
            text = "${dramaItem.gzdpDrama.currentEpisode}"
        }
        dramaEpisodeDesc?.apply {
            val description = if (dramaItem.gzdpDrama.status == 0) {
                "${dramaItem.gzdpDrama.title}·${dramaItem.gzdpDrama.episodeTotal}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            } else {
                "${dramaItem.gzdpDrama.title}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem.gzdpDrama.episodeTotal}集"
            }
            this.text = description
        }
        dramaEpisodeTitle?.apply {
            this.text = dramaItem.gzdpDrama.title
        }
        dramaEpisodeTotal?.apply {
            this.text = if (dramaItem.gzdpDrama.status == 0) {
                "${dramaItem.gzdpDrama.episodeTotal}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            } else {
                "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaItem.gzdpDrama.episodeTotal}"
            }
        }
        // The amount shown is episodeTotal times the price, truncated, with a null price counting
        // as 0; e.g. 80 episodes at 0.149 gives 11.92, shown as 11.
        DramaDataCenter.getInstance().getPrice {
            dramaEpisodeMoreMoney?.apply {
                this.text =
                    "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${(dramaItem.gzdpDrama.episodeTotal * (it ?: 0.0)).toInt()}"
            }
        }

        // Playback starts only while the fragment is attached to a context.
        context?.let {
            presenter.playDrama(it, dramaItem)
        }

        // The key starts as sessionId, but a waiting primary listener's localKey takes precedence.
        // Clearing the primary listener means its key is used only once, and this drama is then
        // registered as the secondary listener.
        dramaItem.localKey = sessionId

        if (DramaDataCenter.getInstance().getPrimaryListener() != null) {
            this.dramaItem?.localKey =
                DramaDataCenter.getInstance().getPrimaryListener()?.localKey
            DramaDataCenter.getInstance().setPrimaryListener(null)
        }else{
            this.dramaItem?.localKey = dramaItem.localKey
        }
        DramaDataCenter.getInstance().setSecondaryListener(this.dramaItem)


        DramaNotificationManagement.getInstance().observeSilent()
    }

    /**
     * Becomes true on the first onVideoPlay or the first continueEntrance track, so that track is
     * sent at most once per instance.
     */
    private var callContinueEntrance = false

    override fun closeOnClick() {
        dramaPlayCallBack?.onRefreshRequested()
    }

    /**
     * Millisecond position within the current episode. It is reset to 0 on play, set to the target
     * on seek, and grows at pause, background and destroy by the time since startPlayTimeByRecord.
     * E.g. play at 1000, pause at 6000 gives 5000; continue at 9000 and background at 12000 gives
     * 8000.
     */
    var cumulativeViewsMiss = 0L

    private var startPlayTimeByRecord = 0L

    /**
     * Makes the seek to saved progress in onVideoPlay happen only on the first play.
     */
    private var needAutoJumpCumulativeViewsMiss = true

    /**
     * Entries whose index matches bypass the lock check in isNeedBlock.
     */
    val hasUnLockList: MutableList<DramaInfo.Episode?> = ArrayList()

    /**
     * The listener captures the dramaItem parameter, not the field, so all its updates go to the
     * object passed in here.
     */
    override fun requestDramaDetailOnIGZDPDramaListener(dramaItem: DramaInfo): GzDramaListener =
        object : GzDramaListener() {
            override fun onSeekTo(type: Int, time: Long) {
                super.onSeekTo(type, time)
                // A seek replaces the accumulated time with the seek target and restarts the mark.
                cumulativeViewsMiss = time
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
            }

            override fun onPageChange(type: Int, map: Map<String, *>?) {
                super.onPageChange(type, map)
                // Leaving the page cancels any pending finish runnable.
                viewDramaFinishRunnable?.let {
                    MainThreadDispatcher.removeCallbacks(it)
                }
                val cachedId = dramaItem.cachedId
                // cachedId is set only in onVideoPlay, so page-change tracking and the sound
                // observation start only after an episode has played.
                if (cachedId != null) {
                    EventTracker.trackWithCount(
                        dramaItem,
                        moduleName, moduleOrder, searchKeywords
                    )
                }
                try {
                    if (map != null) {
                        dramaItem.gzdpDrama.currentEpisode =
                            map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        if (cachedId != null) {
                            DramaNotificationManagement.getInstance().observeSoundIfActive()
                        }
                    }
                } catch (e: Exception) {
                }
                // The labels show the raw map value, even when the cast above failed.
                map?.let {
                    dramaEpisode?.apply {
                        this.text = "${it[StringDecoder.decode(byteArrayOf(), byteArrayOf())]}"
                    }
                    topDramaEpisode?.apply {
                        text = "${it[StringDecoder.decode(byteArrayOf(), byteArrayOf())]}"
                    }
                }
            }

            override fun onVideoPlay(map: Map<String, *>?) {
                super.onVideoPlay(map)
                try {
                    if (map != null) {
                        dramaItem.gzdpDrama.currentEpisode =
                            map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                    }
                } catch (e: Exception) {
                }
                // Reports the episode read above, or the previous one if the map gave none.
                dramaPlayCallBack?.onProgressUpdated(dramaItem.gzdpDrama.currentEpisode)

                callContinueEntrance = true
                cumulativeViewsMiss = 0L
                startPlayTimeByRecord = SystemClock.elapsedRealtime()

                // A one-time resume: with a saved record above 0 and an invalid channel, it seeks
                // 3000 ms before the saved point on the widget's current index minus one. E.g.
                // 45000 becomes 42000, and that value becomes the new accumulated time.
                if (needAutoJumpCumulativeViewsMiss) {
                    val record = LocalStore.getPlayProgress(dramaItem)
                    if (record > 0L) {
                        if (!AppSettings.getInstance().isChannelValid()) {
                            gzDPWidget?.apply {
                                val index = getCurrentIndex() - 1
                                // 提前三秒播放
                                val vmiss = record - 3000
                                seekTo(index, vmiss)
                                cumulativeViewsMiss = vmiss
                                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                            }
                        }
                    }
                    // Cleared whether or not a seek happened, so a later play never jumps.
                    needAutoJumpCumulativeViewsMiss = false
                }

                // A new episode drops any remaining finish delay and its pending runnable.
                currentViewFinishEpisode = null
                viewDramaFinishRunnable?.let {
                    MainThreadDispatcher.removeCallbacks(it)
                }

                startPlayTime = SystemClock.elapsedRealtime()

                val index = dramaItem.gzdpDrama.currentEpisode
                // cachedId stores the episode now playing; onVideoCompletion and
                // setLastLockDramaIndex read it.
                dramaItem.cachedId = index
                dramaItem.entrance = continueEntrance

                val dramaInfo = dramaItem.gzdpDrama
                if (dramaInfo != null) {
                    DramaDataCenter.getInstance().requestPlayInfo(
                        dramaItem,
                        dramaInfo.dramaId,
                        index,
                        1, dramaInfo.title, dramaInfo.dramaType,
                        1, null, {
                            // The toast shows only when the returned text equals the episode
                            // number, e.g. index 7 and "7".
                            if (it == "$index") {
                                ToastUtils.showShort(it)
                            }
                        }
                    )
                }

                try {
                    if (map != null) {
                        val episodeIndex = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        // When the duration arrives, it is stored on the episode whose index
                        // matches the map value, and the widget's seek player is updated with that
                        // index plus one.
                        DramaDataCenter.getInstance().getDuration { duration ->
                            dramaItem.gzdpDrama.episodes.find {
                                it.index == episodeIndex
                            }?.duration = (duration ?: 0.0).toLong()
                            gzDPWidget?.updateSeekPlayer(
                                episodeIndex + 1,
                                index,
                                dramaItem.getVideoUrl(dramaItem.gzdpDrama.currentEpisode),
                                "csj"
                            )
                        }
                    }
                } catch (e: Exception) {

                }

                // Applies a pause that pauseVideo requested while no episode was playing.
                if (needPauseVideo) {
                    pauseVideo()
                    needPauseVideo = false
                }

            }

            // Restarts both time marks, then resumes the finish timer with the delay left over. A
            // negative delay runs the runnable at once and returns, which skips the tracking
            // further down; a null delay schedules nothing.
            override fun onVideoContinue(map: Map<String, *>?) {
                super.onVideoContinue(map)
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                startPlayTime = SystemClock.elapsedRealtime()
                viewDramaFinishRunnable?.let {
                    currentViewFinishEpisode?.let { time ->
                        if (time < 0) {
                            it.run()
                            return
                        }
                        MainThreadDispatcher.postDelayed(it, time)
                    }
                }
                // passiveResume is set only by resumeVideo, so only resumes it caused are tracked,
                // once each.
                if (passiveResume) {
                    EventTracker.trackType54(
                        dramaItem,
                        moduleName, moduleOrder, searchKeywords,
                    )
                    passiveResume = false
                }
                if (!TextUtils.isEmpty(continueEntrance)
                    && !callContinueEntrance
                ) {
                    EventTracker.trackType54(
                        dramaItem,
                        moduleName, moduleOrder, searchKeywords,
                    )
                    callContinueEntrance = true
                }

            }

            override fun onVideoPause(map: Map<String, *>?) {
                super.onVideoPause(map)
                // Adds the time played since the last mark, then moves the mark to now.
                cumulativeViewsMiss += SystemClock.elapsedRealtime() - startPlayTimeByRecord
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                viewDramaFinishRunnable?.let {
                    MainThreadDispatcher.removeCallbacks(it)
                }
                // Shrinks the remaining finish delay by the time played since startPlayTime, e.g.
                // 10000 left after 4000 played leaves 6000.
                val finishEpisode = currentViewFinishEpisode
                if (finishEpisode != null) {
                    val newFinishEpisode =
                        finishEpisode - (SystemClock.elapsedRealtime() - startPlayTime)
                    currentViewFinishEpisode = newFinishEpisode
                }
                // passivePause is set only by pauseVideo, so only pauses it caused are tracked.
                if (passivePause) {
                    EventTracker.trackType53(
                        dramaItem,
                        moduleName, moduleOrder, searchKeywords,
                    )
                    passivePause = false
                }
            }

            override fun onVideoCompletion(map: Map<String, *>?) {
                super.onVideoCompletion(map)
                val episodeIndex = dramaItem.cachedId
                val total: Int = dramaItem.gzdpDrama.episodeTotal
                // The host is told only when the last played episode number equals episodeTotal,
                // e.g. cachedId 60 of 60.
                if (episodeIndex != null && episodeIndex == total) {
                    dramaPlayCallBack?.onDramaUpdated(dramaItem)
                }

            }

            // An index in hasUnLockList is never blocked; otherwise the drama's own lock state
            // decides.
            override fun isNeedBlock(
                info: GzDPDrama,
                index: Int,
                map: Map<String, *>?
            ): Boolean {
                hasUnLockList.forEach {
                    if (it != null && it.index == index) {
                        return false
                    }
                }
                return dramaItem.isEpisodeLocked(index)
            }

            // Stores the callback and passes the episode to the host only when the map yields an
            // Int index and a matching episode; otherwise the request is dropped silently.
            override fun showAdIfNeeded(
                info: GzDPDrama,
                callback: GzDramaListener.Callback,
                map: Map<String, *>?
            ) {
                try {
                    if (map != null) {
                        val index = map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] as Int
                        val episode = dramaItem.getEpisode(index)
                        if (episode != null) {
                            showAdIfNeededCallback = callback
                            dramaPlayCallBack?.onEpisodeSelected(episode)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }


    /**
     * Set from outside this class; here the runnable is only posted, run or removed, and
     * currentViewFinishEpisode holds its remaining delay in milliseconds.
     */
    var viewDramaFinishRunnable: Runnable? = null
    var currentViewFinishEpisode: Long? = null


    /**
     * Keeps the widget and adds its fragment into fl_container; commitAllowingStateLoss commits
     * even after the host state is saved.
     */
    override fun requestDramaDetailResultDpWidget(gzDPWidget: GzDPWidget) {

        this.gzDPWidget = gzDPWidget
        val fragment = gzDPWidget?.getFragment()
        if (fragment != null) {
            childFragmentManager.beginTransaction().add(
                R.id.fl_container, fragment, ""
            ).commitAllowingStateLoss()
        }
    }

    /**
     * Position 0 pauses and any other value resumes; posting defers the action until the current
     * event has been delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun videoStatusChange(i: PlayPosition) {
        MainThreadDispatcher.post {
            if (i.position == 0) {
                pauseVideo()
            } else {
                resumeVideo()
            }
        }
    }

    /**
     * Each flag is set by pauseVideo or resumeVideo and cleared by the next matching player
     * callback after it has been tracked.
     */
    private var passivePause = false
    private var passiveResume = false
    /**
     * Handler() binds to the looper of the thread that first touches it; pauseVideo and
     * resumeVideo reach it from posted main-thread work.
     */
    private val videoStatusChangeHandler by lazy {
        Handler()
    }

    /**
     * Cancels pending pause work, then after 100 ms pauses the widget fragment and repeats the
     * pause 100 ms later. needPauseVideo is true between the two runs, so an episode starting in
     * that gap is paused by onVideoPlay. Without a widget it stays true until resumeVideo.
     */
    private fun pauseVideo() {
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        videoStatusChangeHandler.postDelayed({
            if (gzDPWidget != null) {
                passivePause = true
                needPauseVideo = false
                gzDPWidget?.getFragment()?.onPause()
                gzDPWidget?.getFragment()?.setUserVisibleHint(false)
                videoStatusChangeHandler.postDelayed({
                    passivePause = true
                    needPauseVideo = false
                    gzDPWidget?.getFragment()?.onPause()
                    gzDPWidget?.getFragment()?.setUserVisibleHint(false)
                }, 100)
            }
            needPauseVideo = true
        }, 100)
    }

    /**
     * Removing pending callbacks cancels a pause requested less than 100 ms earlier, so a quick
     * pause and resume leaves playback running.
     */
    private fun resumeVideo() {
        videoStatusChangeHandler.removeCallbacksAndMessages(null)
        if (gzDPWidget != null) {
            passiveResume = true
            gzDPWidget?.getFragment()?.onResume()
            gzDPWidget?.getFragment()?.setUserVisibleHint(true)
        }
        needPauseVideo = false
    }

    /**
     * Returns the widget to the last played episode and resumes; nothing happens before any
     * episode has played.
     */
    fun setLastLockDramaIndex() {
        dramaItem?.apply {
            if (gzdpDrama != null) {
                cachedId?.let {
                    val dramaEpisodeIndex = it
                    gzDPWidget?.setCurrentIndex(dramaEpisodeIndex)
                    resumeVideo()
                }
            }
        }
    }

    /**
     * Moves to the unlocked episode and, if an ad request is pending, tracks stats for the
     * welfare's drama when given, else the current one. It then completes the request once and
     * clears it. The widget fragment is resumed either way.
     */
    fun dramaRewardArrived(episode: DramaInfo.Episode, welfare: WelfareData?) {
        if (isDetached) return
        gzDPWidget?.setCurrentIndex(episode.index)
        showAdIfNeededCallback?.apply {
            if (welfare != null) {
                EventTracker.trackWatchStats(
                    welfare.dramaInfo, moduleName, moduleOrder, searchKeywords,
                    welfare
                )
            } else {
                EventTracker.trackWatchStats(
                    dramaItem, moduleName, moduleOrder, searchKeywords,
                    null
                )
            }
            onRewardArrived()
            showAdIfNeededCallback = null
        }



        gzDPWidget?.getFragment()?.onResume()
        gzDPWidget?.getFragment()?.setUserVisibleHint(true)
    }


    /**
     * Mark used by onVideoPause to shrink the remaining finish delay.
     */
    private var startPlayTime = 0L
    private var endPlayTime = 0L

    /**
     * Registered in onViewCreated and removed in onDestroyView; going to the background adds the
     * time played so far, restarts the mark and saves progress.
     */
    private val onAppStatusChangedListener: Utils.OnAppStatusChangedListener =
        object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity?) {
            }

            override fun onBackground(activity: Activity?) {
                cumulativeViewsMiss += (SystemClock.elapsedRealtime() - startPlayTimeByRecord)
                startPlayTimeByRecord = SystemClock.elapsedRealtime()
                LocalStore.savePlayProgress(dramaItem, cumulativeViewsMiss)
            }
        }

    /**
     * Set by the host and copied into dramaItem.localKey in requestDramaDetailResult unless a
     * primary listener supplies a key.
     */
    var sessionId: String = ""



}
