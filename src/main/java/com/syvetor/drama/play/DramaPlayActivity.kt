/*
 * Hosts a short-drama playback screen that picks one of two player fragments by source type and
 * ties it to reward, movie-ticket and red-packet overlays. initView creates the fragment from a
 * route, hands it a shared callback and session id, and starts the presenter's red-packet work.
 * Presenter results return through the DramaRewardListener overrides, which hide the loading
 * dialog, show dialogs or slide panels in, and forward outcomes to whichever fragment exists.
 * EventBus and the app-status listener are registered in initView and released in onDestroy. The
 * loading dialog is driven by two handlers with 300 ms and 1000 ms delays.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.syvetor.basis.base.activity.TitleBarOptions
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.utils.Content
import com.syvetor.basis.utils.DebugUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.constant.DramaRouter
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.AwardResult
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.model.RadarRedpack
import com.syvetor.drama.model.WelfareData
import com.syvetor.drama.play.csj.CSJDramaPlayFragment
import com.syvetor.drama.play.ks.KSDramaPlayFragment
import com.syvetor.drama.util.AppSettings
import com.syvetor.drama.util.IdGenerator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.DramaPlayPageEvent
import unnamed.EventTracker
import unnamed.MainThreadDispatcher

/**
 * The presenter is created by newBasePresenter and reached by package callback classes through the
 * internal presenter getter.
 */
class DramaPlayActivity : BasePresenterActivity2<DramaPlayPresenter>(), DramaRewardListener {

    /**
     * Keys and route paths are built when the class loads; initView uses the DRAMA_ID to
     * CONTINUE_ENTRANCE keys as extras for the first player fragment's route.
     */
    companion object {
        private val TAG : String = com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf())
        @JvmField
        val DRAMA_ID : String = com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val MODULE_NAME : String = com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val FROM : String = com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val MODULE_ORDER : String = com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val SEARCH_KEYWORDS : String = com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val CONTINUE_ENTRANCE : String = com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf())

        @JvmField
        val DRAMA_SOURCE_TYPE : String = com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf())

        /**
         * Logs the arguments, then opens the activity route with the drama id, module name and
         * order, and continue entrance. The trailing int is always 1, while launchKsDrama passes
         * 2, and initView branches on dramaSourceType being 1.
         */
        fun launchDrama(dramaId: String, moduleName: String, moduleOrder: Int, continueEntrance: String, context: Context) {
            LogUtils.d(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()),
                com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()) + dramaId
                    + com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()) + moduleName
                    + com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()) + moduleOrder
                    + com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()) + continueEntrance)
            ARouter.getInstance().build(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .withString(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withString(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()), continueEntrance)
                .withInt(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }

        /**
         * Same as launchDrama, plus an extra int carrying the episode index.
         */
        fun launchDramaWithIndex(dramaId: String, moduleName: String, moduleOrder: Int, continueEntrance: String, index : Int,context: Context) {
            LogUtils.d(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()),
                com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()) + dramaId
                    + com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()) + moduleName
                    + com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()) + moduleOrder
                    + com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()) + continueEntrance)
            ARouter.getInstance().build(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .withString(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()), dramaId)
                .withString(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()), moduleName)
                .withInt(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()), moduleOrder)
                .withInt(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()), index)
                .withString(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()), continueEntrance)
                .withInt(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()), 1)
                .navigation(context)
        }

        /**
         * The drama object is stored in the DramaDataCenter singleton rather than put into the
         * route, so only the source-type value 2 travels with the navigation.
         */
        fun launchKsDrama(context: Context,ksDrama: com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDrama) {
            DramaDataCenter.getInstance().setKsDrama(ksDrama)
            ARouter.getInstance().build(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .withInt(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()), 2)
                .navigation(context)
        }
    }

    /**
     * Filled from launch extras before initView runs; it is then passed to the first player
     * fragment's route.
     */
    @JvmField
    var dramaId: String = ""

    @JvmField
    var moduleName: String = ""

    @JvmField
    var searchKeywords: String = ""

    @JvmField
    var moduleOrder: Int = 0

    @JvmField
    var continueEntrance: String = ""

    /**
     * When this is 1, initView and onNewIntent stop the balance animation, and onNewIntent also
     * re-runs the saved movie-ticket check.
     */
    @JvmField
    var from: Int = 0

    /**
     * Defaults to 1, so an activity started without this value takes the first fragment branch in
     * initView.
     */
    @JvmField
    var dramaSourceType: Int = 1

    /**
     * Generated once in initView and pushed into whichever fragment exists by
     * initDramaPlayFragment, so every event from one visit shares one id.
     */
    private var sessionId:String = ""

    override fun layoutResID(): Int {
        return R.layout.gz_drama_play_activity
    }

    /**
     * Runs before the layout is set: translucent and hidden status bar, black navigation bar, and
     * the screen kept on while the window is showing.
     */
    override fun initBeforeContentView() {
        super.initBeforeContentView()
        Content.translucentStatusBar(this)
        BarUtils.setStatusBarVisibility(this, false)
        BarUtils.setNavBarColor(this, ContextCompat.getColor(this, R.color.color_000000))
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * At most one of these two fragments is set by initView; every forwarding call uses a safe
     * call, so the other stays a no-op.
     */
    private var csjDramaPlayFragment: CSJDramaPlayFragment?=null
    internal var ksDramaPlayFragment: KSDramaPlayFragment?=null

    override fun initView() {
        // Registered first so PlayItem and DramaPlayPageEvent posts reach the activity as soon as
        // the fragment starts; onDestroy unregisters.
        EventBus.getDefault().register(this)
        sessionId = IdGenerator.generateUniqueId()

        // Source type 1 builds the fragment with the full set of launch extras; any other value
        // uses the second fragment, which receives only the continue entrance.
        if (dramaSourceType == 1) {
            csjDramaPlayFragment = ARouter.getInstance().build(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .withString(DRAMA_ID, dramaId)
                .withString(MODULE_NAME, moduleName)
                .withInt(MODULE_ORDER, moduleOrder)
                .withString(SEARCH_KEYWORDS, searchKeywords)
                .withString(CONTINUE_ENTRANCE, continueEntrance).navigation() as CSJDramaPlayFragment
            // The callback and session id are set before the transaction commits, so the fragment
            // already has them when its lifecycle starts.
            initDramaPlayFragment()
            // commitAllowingStateLoss avoids an exception if state has already been saved, and
            // setMaxLifecycle caps the fragment at RESUMED.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_play_container, csjDramaPlayFragment!!)
                .setMaxLifecycle(csjDramaPlayFragment!!, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        } else {

            // Without a provider for the second source the screen cannot play, so it shows a toast
            // and backs out. The early return skips the presenter calls and listener registration
            // below, and debug builds show an extra toast first.
            if (DramaDataCenter.getInstance().getKsProvider() == null) {
                if (DebugUtils.isDebug()) {
                    ToastUtils.showShort(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()))
                }
                ToastUtils.showShort(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()))
                onBackPressed()
                return
            }
            ksDramaPlayFragment = ARouter.getInstance().build(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()))
                .withString(CONTINUE_ENTRANCE, continueEntrance)
                .navigation() as KSDramaPlayFragment
            initDramaPlayFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_play_container, ksDramaPlayFragment!!)
                .setMaxLifecycle(ksDramaPlayFragment!!, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        }

        // Starts the presenter's progress and radar red-packet work and its progress observation
        // once a fragment is in place.
        presenter.submitProgressRedpack()
        presenter.submitRadarRedpack()
        presenter.observeRedpackProgress()
        // Toggles the balance animation when the whole app moves between foreground and
        // background; onDestroy removes it.
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener)
        if (from == 1) {
            dramaBalanceView.stopAnimation()
        }
    }

    /**
     * Re-applies the callback and session id to the existing fragment without rebuilding it. The
     * from branch uses the value the activity already holds and repeats the withdraw-guide steps
     * that onResume runs.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initDramaPlayFragment()
        if (from == 1) {
            dramaBalanceView.stopAnimation()
            EventBus.getDefault().post(PlayPosition(1))
            // The check runs only when both the saved episode and the saved balance bean are
            // present.
            if (isWithdrawGuideTest3CurrentEpisode != null && isWithdrawGuideTest3CurrentMovieTicketBalanceBean != null) {
                presenter.checkMovieTicketEligibility(
                    isWithdrawGuideTest3CurrentEpisode!!,
                    isWithdrawGuideTest3CurrentMovieTicketBalanceBean!!
                )
            }
        }
    }

    /**
     * 给播放页设置回调和会话 id
     */
    private fun initDramaPlayFragment() {
        // Both fragments get the same callback instance, created at construction, so it is
        // non-null whenever this runs.
        csjDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        csjDramaPlayFragment?.sessionId = sessionId
        ksDramaPlayFragment?.dramaPlayCallBack = dramaPlayCallBack
        ksDramaPlayFragment?.sessionId = sessionId
    }

    /**
     * Asks the data center which dialog applies: true picks the movie-ticket dialog, while false
     * or null picks the success dialog. If the chosen dialog is already showing, the block returns
     * without calling iil, so a second reward never reopens it. For example, t == null with the
     * success dialog visible does nothing.
     */
    internal fun successMovieTicketDramaDialog(iil: (RedPocketDialogBase) -> Unit) {
        DramaDataCenter.getInstance().checkLotteryWithdrawWithLevel { t, _ ->
            if (t == true) {
                if (successMovieTicketDramaDialog1.isShowing()) {
                    return@checkLotteryWithdrawWithLevel
                }
                iil(successMovieTicketDramaDialog1)
            } else {
                if (successMovieTicketDramaDialog2.isShowing()) {
                    return@checkLotteryWithdrawWithLevel
                }
                iil(successMovieTicketDramaDialog2)
            }
        }
    }

    /**
     * Forwards the reward to whichever fragment was created; the null one ignores it.
     */
    internal fun dramaRewardArrived(lastEpisode:DramaInfo.Episode,  bean : WelfareData?) {
        csjDramaPlayFragment?.dramaRewardArrived(lastEpisode, bean)
        ksDramaPlayFragment?.dramaRewardArrived(lastEpisode, bean)
    }

    /**
     * With the second fragment present, the failure is delegated and the method ends. Otherwise, a
     * valid source shows the lock icon, whose click re-runs the movie-ticket check for that
     * episode, and an invalid one asks the first fragment to record the last locked index.
     */
    internal fun dramaRewardArrivedFail(lastEpisode:DramaInfo.Episode) {
        if (ksDramaPlayFragment != null) {
            ksDramaPlayFragment?.dramaRewardArrivedFail(lastEpisode)
            return
        }
        if (AppSettings.getInstance().isSourceValid()) {
            ivDramaPlayLockEpisode?.visibility = View.VISIBLE
            ivDramaPlayLockEpisode?.setOnClickListener {
                checkUseMovieTicket(lastEpisode)
            }
            ksDramaPlayFragment?.dramaRewardArrivedFail(lastEpisode)
        } else {
            csjDramaPlayFragment?.setLastLockDramaIndex()
        }
    }

    // 播放页回调：各事件的处理在 DramaPlayCallBackImpl
    private var dramaPlayCallBack: DramaPlayCallBack = DramaPlayCallBackImpl(this)

    override fun statusBarMColor(): Int {
        return R.color.color_000000
    }

    override fun statusBarColor(): Int {
        return statusBarMColor()
    }

    override fun isNeedTranslateBar(): Boolean {
        return false
    }

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }

    /**
     * Lazily found on first access, which must come after the content view is set; initView or
     * onResume is the earliest use.
     */
    internal val dramaBalanceView: RedPocketAnimation by lazy { findViewById(R.id.id_drama_balance_layout_detail) }

    /** 同包的回调类取 presenter（基类里的字段是 protected） */
    internal val presenter: DramaPlayPresenter
        get() = super.presenter

    /**
     * Called by the base class; the presenter keeps this activity as its reward listener.
     */
    override fun newBasePresenter(): DramaPlayPresenter {
        return DramaPlayPresenter(this)
    }


    /**
     * 圈存
     */
    internal val flUseMovieTicket: ViewGroup by lazy { findViewById(R.id.fl_use_movie_ticket) }

    /**
     * 隐藏圈存视图的任务
     */
    internal var flUseMovieTicketHideRunnable: Runnable? = null

    /**
     * 圈存 普通用户
     */
    internal val flUseMovieTicketCommonUser: ViewGroup by lazy { findViewById(R.id.fl_use_movie_ticket_common_user) }

    /**
     * 圈存 加电视剧大奖、暴击升级入口用户
     */
    internal val flUseMovieTicketLotteryAndLevelWithdrawUser: ViewGroup by lazy { findViewById(R.id.fl_use_movie_ticket_lottery_and_level_withdraw_user) }

    /**
     * 圈存 加电视剧大奖、暴击升级入口用户 文案
     */
    internal val tvFlUseMovieTicketLotteryAndLevelWithdrawUser: TextView by lazy { findViewById(R.id.tv_fl_use_movie_ticket_lottery_and_level_withdraw_user) }

    /**
     * 添加动画
     */
    internal val flAni: FrameLayout by lazy { findViewById(R.id.fl_ani) }

    /**
     * 锁定剧集入口
     */
    internal val ivDramaPlayLockEpisode: View by lazy { findViewById(R.id.iv_drama_play_lock_episode) }
    /**
     * Saved episode and balance bean for the withdraw-guide flow; onNewIntent and onResume retry
     * the eligibility check only when both are set.
     */
    internal var isWithdrawGuideTest3CurrentEpisode: DramaInfo.Episode? = null
    internal var isWithdrawGuideTest3CurrentMovieTicketBalanceBean: WelfareData? = null


    /**
     * 检查是否可以用电影券
     */
    internal fun checkUseMovieTicket(episode: DramaInfo.Episode) {
        // The empty hint appears after 300 ms unless canUserMovieTicket or canNotUserMovieTicket
        // answers first and hides it. This path passes a null bean, unlike the withdraw-guide
        // retries.
        showLoading("")
        presenter.checkMovieTicketEligibility(episode, null)
    }

    internal var dramaItem: DramaInfo? = null
    /**
     * One-shot flag: the next canUserMovieTicket opens the login-checked route if it is set, then
     * resets it to false.
     */
    internal var whenCanUserMovieTicketGotoWithdrawPage = false
    /**
     * 可以用电影券
     */
    override fun canUserMovieTicket(episode: DramaInfo.Episode, bean: WelfareData?) {
        // Hiding first also cancels a pending delayed show, so a fast answer never flashes the
        // dialog.
        hideLoading()
        dramaRewardArrived(episode, bean)

        if (whenCanUserMovieTicketGotoWithdrawPage) {
            DramaRouter.checkLoginAndOpen(this@DramaPlayActivity)
        }
        whenCanUserMovieTicketGotoWithdrawPage = false


        // Visibility of the movie-ticket panel is decided inside the callback once the title is
        // available.
        DramaDataCenter.getInstance().getTitle(MovieTicketVisibilityCallback(this,episode,bean))
        // The panel joins the animations set so onDestroy can cancel it; the set keeps one entry
        // however often this runs.
        animations.add(flUseMovieTicket)
        // Cancelling the running animation before starting avoids stacking listeners when the
        // panel is triggered again mid-slide; the panel then slides to translationY 0 over 300 ms.
        flUseMovieTicket.animate().cancel()
        flUseMovieTicket.animate().translationY(0f).setDuration(300).setListener(
            UseMovieTicketAnimatorListener(this)
        ).start()
    }

    /**
     * 不能用电影券
     */
    override fun canNotUserMovieTicket(episode: DramaInfo.Episode) {
        // Tells listeners to move to position 0, then hides loading before the unlock flow starts.
        EventBus.getDefault().post(PlayPosition(0))
        hideLoading()

        // The dialog runnables are reassigned on every call, so they always refer to the latest
        // episode. Open and close both reload the detail and then record stats through their
        // callbacks.
        unlockDramaDialog.openRunnable = Runnable {
            DramaDataCenter.getInstance().loadDetail(UnlockDialogOpenUserStatCallback(this,episode))
        }
        unlockDramaDialog.gotoMemberRunnable = ArouterLaunchTask(this, episode)

        unlockDramaDialog.closeRunnable = Runnable {
            DramaDataCenter.getInstance().loadDetail(UnlockDialogCloseUserStatCallback(this,episode))
        }
        EventTracker.trackStringValue(dramaItem, moduleName, moduleOrder, searchKeywords, com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()))
        // Red-packet scanning is paused while the unlock flow is shown, then the unlock dialog
        // flow continues once the detail is loaded.
        pauseScanRedPacked()
        DramaDataCenter.getInstance().checkDetailLoaded(CanNotUserMovieTicketCallback(this,episode))
    }

    internal fun pauseScanRedPacked() {
        // Both pause and resume go through getTitle with shared callback objects, so they act only
        // after the title is available.
        DramaDataCenter.getInstance().getTitle(PauseScanCallback)
    }

    internal fun resumeScanRedPacked() {
        DramaDataCenter.getInstance().getTitle(ResumeScanRedPacketCallback)
    }

    /**
     * 圈存成功
     */
    override fun addMovieTicketSuccess(
        bean: WelfareData,
        index: Int,
        lastEpisode:DramaInfo.Episode
    ) {
        // Loading is cleared before the success callback shows its result with the bean and last
        // episode.
        hideLoading()
        DramaDataCenter.getInstance().getTitle(AddMovieTicketSuccessCallback(bean, this, lastEpisode))
    }

    /**
     * Current hint text of the animated loading dialog, extended one dot per tick by
     * loadingV2DialogTitle.
     */
    private var loadingV2DialogTitleNew = ""
    /**
     * The Handler is created lazily with the looper of the thread that first touches it. It
     * carries the delayed show and the dot loop, and hideLoading and onDestroy clear it.
     */
    private val loadingV2DialogHandler: Handler by lazy { Handler() }
    /**
     * Separate handler for the 1-second auto-hide, so clearing the loading handler does not cancel
     * it.
     */
    internal val loadingV2DialogNoADHandler: Handler by lazy { Handler() }
    private val loadingV2Dialog: LoadingV2Dialog by lazy { LoadingV2Dialog(this)  }



    /**
     * 显示弹层
     */
    internal fun showLoadingWithAni() {
        // Any exception while setting up the dialog is dropped, so the caller continues.
        try {
            loadingV2DialogTitleNew = com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    /**
     * 处理弹层
     */
    private fun loadingV2DialogTitle() {
        // Every 300 ms the hint resets to its base text when it contains a marker, and otherwise
        // grows by one dot. The dialog is shown and the task reschedules itself, so the loop runs
        // until hideLoading or onDestroy clears the handler.
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew += "."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300)
    }

    /**
     * loading
     */
    internal fun showLoadingAutoHide(name: String) {
        // The dialog appears at 300 ms and hideLoading runs at 1000 ms. Removing earlier callbacks
        // first means repeated calls restart the one-second window instead of hiding early.
        showLoading(name)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed( {
            hideLoading()
        }, 1000)
    }
    /**
     * 显示弹层
     */
    internal fun showLoading(name: String) {
        try {
            // Clearing pending work means the latest call wins and any dot loop stops. A
            // hideLoading within 300 ms keeps the dialog from appearing at all.
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(name)
                loadingV2Dialog.show()
            }, 300)
        } catch (e: Exception) {
        }
    }

    /**
     * 圈存失败
     */
    override fun addMovieTicketError(
        message: String?,
        index: Int,
        lastEpisode:DramaInfo.Episode
    ) {
        // The message and index are ignored; only the episode is needed to show the lock or
        // delegate to the fragment.
        dramaRewardArrivedFail(lastEpisode)
    }

    /**
     * 全圈存成功
     */
    override fun addMovieTicketByOverSuccess(
        bean: WelfareData,
        index: Int
    ) {
        // Marks the current drama's finish award as received, then moves listeners to position 0
        // before refreshing stale data and showing the result.
        dramaItem?.receiveFinishAwardNo = 1
        EventBus.getDefault().post(PlayPosition(0))
        DramaDataCenter.getInstance().refreshIfStale(MovieTicketOverSuccessCallback(this,bean))
    }

    /**
     * Gives the presenter and callbacks the Activity instance through the listener interface.
     */
    override fun getActivity(): Activity {
        return this
    }

    /**==========================红包动画->start===================================*/
    internal var successMovieTicketDramaDialog: RedPocketDialogBase? = null
    /**
     * Both candidate dialogs are created lazily and reused, which lets
     * successMovieTicketDramaDialog test isShowing on the same instance.
     */
    internal val successMovieTicketDramaDialog1: MovieTicketDialog by lazy { MovieTicketDialog(this) }
    internal val successMovieTicketDramaDialog2: DramaSuccessDialog by lazy { DramaSuccessDialog(this) }
    private  val doubleItRedEnvelopeViewLargePayoutsModel: DoubleItRedEnvelopeView by lazy { findViewById(R.id.double_it_red_envelope_view_large_payouts_model) }

    override fun applyProgressRedpackBean(progressRedpack: ProgressRedpack) {
        // The view work runs through MainThreadDispatcher because presenter results may arrive on
        // another thread.
        MainThreadDispatcher.run {
            val view = doubleItRedEnvelopeViewLargePayoutsModel
            // When the progress packet is dismissed, the radar view takes its place and its radar
            // resumes; dismissAction below swaps them back.
            view.dismissCallback = {
                doubleItRedEnvelopeViewLargePayoutsModel.visibility = View.GONE
                doubleItRedEnvelopeViewLargeRebateModel.visibility = View.VISIBLE
                doubleItRedEnvelopeViewLargeRebateModel.resumeRadar()
            }
            view.clickListener = ProgressRedpackDoubleItCloseTrack(this)
            view.shownCallback = ProgressRedpackDoubleItShowTrack(this)
            view.exitCallback = ProgressRedpackDoubleItGiveUpTrack(this)
            view.secondCallback = ProgressRedpackDoubleItWatchTrack(this)
            view.readyCallback = ProgressRedpackSuccessShowTrack(this)
            view.emptyCallback = ProgressRedpackSuccessGoTrack(this)
            view.giveUpCallback = ProgressRedpackSuccessCloseTrack(this)
            view.toastCallback = ProgressRedpackCircleRewardTrack(this)
            view.setStartCallbackProvider(ProgressRedpackLoader(this, progressRedpack))
            // Starts only after every callback and the loader are set, so no event fires on an
            // unset callback.
            view.start(progressRedpack)
        }
    }

    private val doubleItRedEnvelopeViewLargeRebateModel: RadarRedPacketsView by lazy { findViewById(R.id.radar_red_packets_view) }
    override fun applyRadarRedpackBean(radarRedpack: RadarRedpack?) {
        // A null radar bean leaves the view untouched.
        radarRedpack ?: return
        MainThreadDispatcher.run {
            val view = doubleItRedEnvelopeViewLargeRebateModel
            view.balanceCallback = RadarRedpackWatchVideoLoader(this, radarRedpack)
            view.closeCallback = RadarRedpackAwardCloseTrack(this)
            view.awardTextCallback = RadarRedpackDoubleItWatchTrack(this)
            view.awardCallback = RadarRedpackDoubleItCloseTrack(this)
            view.addBalanceCallback = RadarRedpackAddBalanceTrack(this)
            view.clickFanliCallback = RadarRedpackAdLoader(this)
            view.balanceChangedCallback = RadarRedpackLoader(this)
            view.progressFinishedAction = RadarRedpackPresenterCallback(this)
            view.fullTipAction = RadarRedpackWatchVideoCloseTrack(this)
            // Records the tap, then opens the login-checked route.
            view.goAction = {
                RadarRedpackGoTrack(this).invoke()
                DramaRouter.checkLoginAndOpen(this)
            }
            // Hides the radar view, shows the progress view again and resumes its ring animation.
            view.dismissAction = {
                RadarRedpackWatchVideoGoTrack(this).invoke()
                doubleItRedEnvelopeViewLargePayoutsModel.visibility = View.VISIBLE
                doubleItRedEnvelopeViewLargeRebateModel.visibility = View.GONE
                doubleItRedEnvelopeViewLargePayoutsModel.resumeCirque()
            }
            view.onRedPacketCallback = RadarRedpackBigDialogShowTrack(this)
            view.startVideoCallback = RadarRedpackBigDialogCloseTrack(this)
            view.resultCallback = RadarRedpackBigDialogGoTrack(this)
            view.onWatchCallback = RadarRedpackWatchBigAwardTrack(this)
            view.successCallback = RadarRedpackWatchBigGoTrack(this)
            view.balanceClickCallback = RadarRedpackWatchBigCloseTrack(this)
            view.cacheCallback = RadarRedpackCacheReadyTrack(this)
            // Called last so the view displays the balance with all callbacks already wired.
            view.showBalanceNum(radarRedpack)
        }
    }

    /**
     * Views with running property animations; a LinkedHashSet keeps insertion order and stores
     * each view once, and onDestroy cancels each one.
     */
    private val animations = LinkedHashSet<View>()
    private val animationsHashMap = HashMap<View, AnimatorSet>()
    override fun receiveAward1Success(
            index: Int,
            awardResult: AwardResult
    ) {
        // Copies the award into the bean the reward dialogs use, with rewardType stored as
        // taskCount, before a dialog is chosen.
        val bean = WelfareData()
        // AwardResult 的 title 是奖励金额、message 是余额（DramaDataCenter.onAward），WelfareData 正相反（loadPage）
        bean.message = awardResult.title
        bean.title = awardResult.message
        bean.awardExp = awardResult.awardExp
        bean.userExp = awardResult.userExp
        bean.userLevel = awardResult.userLevel
        bean.awardBalance = awardResult.awardBalance
        bean.balance = awardResult.balance
        bean.totalBalance = awardResult.totalBalance
        bean.dramaInfo = awardResult.extraInfo
        bean.taskCount = awardResult.rewardType
        successMovieTicketDramaDialog(
            ReceiveAward1SuccessCallback(
                bean,
                this
            )
        )
    }


    /**==========================红包动画->end===================================*/

    internal val unlockDramaDialog: UnlockDramaDialog by lazy { UnlockDramaDialog(this) }

    /**
     * 关闭加载弹层
     */
    internal fun hideLoading() {
        // Cancels any pending show and the dot loop, clears the hint and dismisses; exceptions
        // such as a dismiss on a finishing window are dropped.
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * index 为 -1 时显示自动关闭的加载弹层
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLoadingEvent(event: PlayItem) {
        // Only index -1 shows the auto-hiding loading dialog with the event's name; any other
        // index is ignored.
        if (event.index == -1) {
            var name = event.name
            showLoadingAutoHide(name)
        }
    }

    /**
     * 提现引导事件，在 onResume 中处理
     */
    private var needDealWithdrawGuideEvent = false
    /**
     * Only sets a flag; the work waits for the next onResume, so an event posted while already
     * resumed waits until the screen resumes again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun withdrawGuideEvent(event: DramaPlayPageEvent) {
        needDealWithdrawGuideEvent = true
    }

    /**
     * Restarts the balance and red-packet animations that onPause or a background move stopped.
     */
    override fun onResume() {
        super.onResume()
        dramaBalanceView.playAnimation()
        doubleItRedEnvelopeViewLargePayoutsModel.resumeCirque()
        doubleItRedEnvelopeViewLargeRebateModel.resumeRadar()
        if (needDealWithdrawGuideEvent) {
            // The flag is cleared before acting so a later resume does not repeat the
            // withdraw-guide steps.
            needDealWithdrawGuideEvent = false
            dramaBalanceView.stopAnimation()
            EventBus.getDefault().post(PlayPosition(1))
            if (isWithdrawGuideTest3CurrentEpisode != null && isWithdrawGuideTest3CurrentMovieTicketBalanceBean != null) {
                presenter.checkMovieTicketEligibility(
                    isWithdrawGuideTest3CurrentEpisode!!,
                    isWithdrawGuideTest3CurrentMovieTicketBalanceBean!!
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing the ring and radar keeps them from running while the screen is not visible;
        // onResume restarts them.
        doubleItRedEnvelopeViewLargePayoutsModel.pauseCirque()
        doubleItRedEnvelopeViewLargeRebateModel.pauseRadar()
    }

    /**
     * Held in a field so onDestroy can unregister the same instance that initView registered.
     */
    private val onAppStatusChangedListener: Utils.OnAppStatusChangedListener = object : Utils.OnAppStatusChangedListener {
        override fun onForeground(activity: Activity) {
            dramaBalanceView.playAnimation()
        }

        override fun onBackground(activity: Activity) {
            dramaBalanceView.stopAnimation()
        }
    }

    override fun onDestroy() {
        // Teardown order: stop outside listeners, record the exit, cancel and clear animations,
        // release both red-packet views, unregister EventBus, then drop pending handler work
        // before super.onDestroy.
        AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener)
        EventTracker.trackStringAlt(dramaItem, moduleName, moduleOrder, searchKeywords, com.syvetor.vipgift.l.li1llI1ll(byteArrayOf(), byteArrayOf()))
        // Each view's own property animator is cancelled so no listener runs against a destroyed
        // activity.
        for (a in animations) {
            a.animate()?.cancel()
        }
        flAni.removeAllViews()
        animations.clear()
        doubleItRedEnvelopeViewLargePayoutsModel.release()
        doubleItRedEnvelopeViewLargeRebateModel.release()
        EventBus.getDefault().unregister(this)
        // Clearing both handlers stops the dot loop and the auto-hide from touching dialogs after
        // destruction.
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    /**
     * 升级弹层展示
     */
    internal val upLevelDramaDialog: UpLevelDramaDialog by lazy { UpLevelDramaDialog(this,)  }
    /**
     * A single lazily created Runnable, so the same reference can be posted to a handler and later
     * removed from it.
     */
    internal val upLevelDramaDialogRunnable: Runnable by lazy { Runnable { upLevelDramaDialog.show() } }


    /**
     * 全圈存结束弹层
     */
    internal val dramaOverDramaDialog: DramaOverDramaDialog by lazy { DramaOverDramaDialog(this) }

    /**
     * 播放页回调
     */
    interface DramaPlayCallBack {
        /**
         * DramaPlayCallBackImpl, created with this activity, implements these methods, and both
         * player fragments receive that same instance.
         */
        fun onUnlockRequired()

        fun onDramaFinished()

        fun onEpisodeChanged(index: Int)

        fun onEpisodeSelected(episode: DramaInfo.Episode)

        fun onDramaChanged(drama: DramaInfo)

        fun onRefreshRequested()

        fun onBackRequested()

        fun onProgressUpdated(progress: Int)

        fun onEpisodeUnlocked(episode: DramaInfo.Episode)

        fun onDramaUpdated(drama: DramaInfo)
    }

}
