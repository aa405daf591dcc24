/*
 * Runs a floating radar red-packet widget: a ring timer counts circles toward a goal, and clicks
 * or loaded ad caches turn into server rewards shown with flying-pocket and balance animations.
 * showBalanceNum is the entry point. It stores the RadarRedpack, clamps progress and starts the
 * cirque view, whose per-circle callback raises progress. On its first accepted call it also
 * registers the AdPreloader listeners. Clicks and ad results go through reportReward, which asks
 * DramaDataCenter for an amount using the current progress and passes it to callback objects that
 * open dialogs. Animators and temporary overlay views are held in fields so each new run cancels
 * the last, and release tears them down. The host supplies behaviour through the nullable function
 * fields.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.basis.componentprovider.config.bean.ValidCache
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.cache.TipController
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.RadarRedpack
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.DimenUtil
import com.syvetor.drama.util.ViewLocationUtil
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import unnamed.DataCallback
import unnamed.MainThreadDispatcher
import unnamed.TripleCallback
import unnamed.ViewProvider

/**
 * 雷达红包控件
 */
class RadarRedPacketsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    //---------- UI引用 ----------
    private val doubleItCirqueView: RadarRedPacketsCirqueView by lazy { findViewById(R.id.double_it_red_envelope_cirque_view) }
    /**
     * Views are found lazily in the layout inflated by init, so none may be read before init has
     * run. The internal ones can also be reached from other code in the module.
     */
    private val radarCirqueImage: ImageView by lazy { findViewById(R.id.iv_radar_red_envelope_cirque_view) }
    private val circleTextView: TextView by lazy { findViewById(R.id.tv_circle) }
    private val balanceNumTextView: TextView by lazy { findViewById(R.id.tv_balance_num) }
    /**
     * Shows the "+amount" text set by showBalanceAnimation.
     */
    internal val balanceAddTextView: TextView by lazy { findViewById(R.id.tv_balance_add) }
    private val llBalanceNum: View by lazy { findViewById(R.id.ll_balance_num) }
    private val llBalanceAddTip: View by lazy { findViewById(R.id.ll_balance_add_tip) }
    /**
     * Overlay that holds the short-lived flying pockets, the light and the Lottie view. Its
     * children are removed before each balance fly-in and on release.
     */
    internal val flAniLayout: ViewGroup by lazy { findViewById(R.id.fl_ani) }
    private val ivBalanceNum: View by lazy { findViewById(R.id.iv_balance_num) }
    /**
     * Small pocket icon. Its drawable switches between the normal and the big image as the cache
     * list changes, and its bounds are where the big-pocket flight starts.
     */
    internal val ivRedPocket: ImageView by lazy { findViewById(R.id.iv_red_pocket) }
    private val ivFullTip: View by lazy { findViewById(R.id.iv_full_tip) }
    private val tvFullTip: View by lazy { findViewById(R.id.tv_full_tip) }
    /**
     * Used only for its on-screen bounds, which are the landing target of the big-pocket flight.
     */
    private val ivRadarCenterAni: View by lazy { findViewById(R.id.iv_radar_red_pocket_center_ani) }

    //---------- 属性与状态 ----------
    var dismissAction: (() -> Unit)? = null
    var fullTipAction: (() -> Unit)? = null
    /**
     * Gets the current progress and a continuation. A null amount resumes the ring; a non-null one
     * opens the fanli success dialog (see startWatchVideo).
     */
    var balanceCallback: ((Int, ((String?) -> Unit)) -> Unit)? = null
    var closeCallback: ((String) -> Unit)? = null
    /**
     * The host answers with a TipController or null. Ad data inside it leads to a price report;
     * without it the ring resumes.
     */
    var clickFanliCallback: ((((TipController?) -> Unit)) -> Unit)? = null
    /**
     * The host delivers the new balance string, which is written into the balance text on each
     * finished circle.
     */
    var balanceChangedCallback: ((((String) -> Unit)) -> Unit)? = null
    /**
     * Invoked by advanceProgress only when progress already equals maxProgress.
     */
    var progressFinishedAction: (() -> Unit)? = null
    var onWatchCallback: ((String, Boolean) -> Unit)? = null
    var onRedPacketCallback: ((String, String, Boolean) -> Unit)? = null
    var successCallback: ((String, Boolean) -> Unit)? = null
    var awardTextCallback: ((String) -> Unit)? = null
    var goAction: (() -> Unit)? = null
    var startVideoCallback: ((String, String, Boolean) -> Unit)? = null
    var awardCallback: ((String) -> Unit)? = null
    var balanceClickCallback: ((String, Boolean) -> Unit)? = null
    var resultCallback: ((String, String, Boolean) -> Unit)? = null
    var addBalanceCallback: ((String) -> Unit)? = null
    /**
     * Receives each non-null cache that AdPreloader reports through onCacheReady.
     */
    var cacheCallback: ((ValidCache) -> Unit)? = null

    /**
     * Number of completed circles, kept within 0..maxProgress by showBalanceNum. It is also sent
     * as the level in reward and ad requests.
     */
    internal var progress = 0
    private var maxProgress = 0
    /**
     * Makes sure the AdPreloader listeners are assigned, and listening is started, only on the
     * first call to showBalanceNum that passes its data checks.
     */
    private var hasStartedBalanceCheck = false

    /**
     * Views animated with animate(), kept so release can cancel their property animators. Being a
     * set, repeated adds of the same view collapse to one.
     */
    private val floatingViews = mutableSetOf<View>()
    /**
     * Both sets are kept so a new balance animation can cancel the running one before resetting
     * alpha; otherwise the old update listeners would keep writing to the same views.
     */
    private var successAnimatorSet: AnimatorSet? = null
    private var floatAnimatorSet: AnimatorSet? = null
    /**
     * Distance below its resting place at which the "+amount" tip starts before sliding up to 0.
     */
    private val floatOffset = DimenUtil.getDimen(R.dimen.gz_dp_64).toFloat()
    private val noFullTipHandler: Handler by lazy { Handler() }
    private val llBalanceNumHandler: Handler by lazy { Handler() }

    /**
     * Set by release. After that, onLoadResult drops results.
     */
    private var isDestroyed = false
    /**
     * Views and animators of the current big-pocket run. The update helpers read these fields on
     * every frame instead of a captured view, so reassigning a field redirects any animation still
     * running.
     */
    internal var flyingRedPocketView: ImageView? = null
    internal var centerLightView: ImageView? = null
    internal var lottieView: LottieAnimationView? = null
    internal var bigPocketAnimatorSet: AnimatorSet? = null
    internal var ringAnimatorSet: AnimatorSet? = null
    /**
     * Last data passed to showBalanceNum, even when it was rejected. reportReward and
     * startWatchBigVideo do nothing while it is null.
     */
    private var redPacketData: RadarRedpack? = null

    // Data Dialogs
    internal val doubleItDialog: DoubleItRedEnvelopeView2Dialog by lazy { DoubleItRedEnvelopeView2Dialog(context) }
    internal val bigViewDialog: RadarRedPacketsBigViewDialog by lazy { RadarRedPacketsBigViewDialog(context) }
    internal val fanliSuccessDialog: FanliSuccessRedEnvelopeViewDialog by lazy { FanliSuccessRedEnvelopeViewDialog(context) }
    /**
     * Width and height of the centred light shown behind the opened pocket.
     */
    private val bigLightSize = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_638)

    init {
        // The layout is inflated into this FrameLayout, which stays invisible until showBalanceNum
        // accepts data or showTestRedPacket runs.
        View.inflate(getContext(), R.layout.gz_drama_view_doubleit_red_envelope2, this)
        setVisibility(INVISIBLE)
        // The full tip and the ring image share one handler, so either starts the same reward
        // flow.
        ivFullTip.setOnClickListener { handleClick(it) }
        radarCirqueImage.setOnClickListener { handleClick(it) }
    }

    //region Click handling

    private fun handleClick(v: View) {
        // Runs the reward flow first and then reports the click to the Sensors auto-track helper.
        handleFanliClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * A pending preloaded ad takes priority: the view becomes opaque, refresh(true) is called and
     * nothing else happens. Otherwise the click only acts when progress is above zero; at zero it
     * is ignored and the alpha stays as it was.
     */
    private fun handleFanliClick() {
        if (AdPreloader.getInstance().hasPendingAd()) {
            setAlpha(1F)
            AdPreloader.getInstance().refresh(true)
            return
        }
        if (progress > 0) {
            setAlpha(1F)
            val callback = clickFanliCallback
            if (callback != null) {
                callback.invoke { info ->
                    val ad = info?.adInfo?.data
                    if (ad != null) {
                        // The reported price is the ad's ecpm divided by 1000, so an ecpm of 2500
                        // becomes a value of 2.5 before toString.
                        val displayPrice = DecimalMath.divideDefault(ad.ecpm, 1000.0)
                        // Only a non-null award reaches ClickFanliBalanceCallback; a null one ends
                        // the flow here.
                        reportReward(displayPrice.toString()) { award -> award?.let(ClickFanliBalanceCallback(this)) }
                    } else {
                        // With no ad data the ring restarts, and PlayPosition(1) is posted through
                        // resumeCirque.
                        resumeCirque()
                    }
                }
            }
        }
    }

    //endregion

    //region Radar control

    fun pauseRadar() {
        // Pauses only the ring. Unlike pauseCirque, it posts no EventBus event.
        doubleItCirqueView.pause()
    }

    fun resumeRadar() {
        doubleItCirqueView.resume()
    }

    /**
     * pauseCirque and resumeCirque also post PlayPosition(0) or PlayPosition(1) on the default
     * EventBus so subscribers follow the ring state. Call them in pairs so the two stay in step.
     */
    internal fun pauseCirque() {
        doubleItCirqueView.pause()
        EventBus.getDefault().post(PlayPosition(0))
    }

    internal fun resumeCirque() {
        doubleItCirqueView.resume()
        EventBus.getDefault().post(PlayPosition(1))
    }

    /**
     * Shows the view and runs the big pocket with its opening wobble. The dialog's go and close
     * hooks call the fly-back and restore actions that showBigRedPocket creates, and cancelling
     * restores the big drawable on the small icon.
     */
    fun showTestRedPacket() {
        setVisibility(VISIBLE)
        showBigRedPocket(true, { startLoc, onClose, onGo ->
            bigViewDialog.addBalance = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            bigViewDialog.goRunnable = DataCallback { onGo() }
            bigViewDialog.closeRunnable = DataCallback { onClose() }
            bigViewDialog.xy(startLoc)
            bigViewDialog.show()
        }, {
            ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        })
    }

    //endregion

    //region Balance animation

    internal fun showBalanceAnimation(
            targetBalance: String,
            addAmount: String,
            startLoc: IntArray?,
            hitOffset: Float
    ) {
        // The given balance appears at once and is overwritten by the count-up from 500 ms on.
        // Timeline: the panel fades in over 0–150 ms and fades out over 1150–1300 ms. The
        // "+amount" tip starts at 400 ms, fades in for 100 ms, slides for 1000 ms and fades out
        // for 100 ms. Pockets launch at 0, 100 and 200 ms.
        balanceNumTextView.text = targetBalance
        balanceAddTextView.text = "+${addAmount}"

        // Registered so release can cancel the panel's property animators.
        floatingViews.add(llBalanceNum)
        successAnimatorSet?.cancel()
        llBalanceNum.alpha = 0F
        llBalanceNum.visibility = VISIBLE

        // Both fades sit in one playTogether. The 1150 ms start delay on the fade-out keeps them
        // apart, so the panel is fully shown from 150 to 1150 ms.
        val fadeInAnim = ValueAnimator.ofFloat(0F, 1F).apply {
            interpolator = LinearInterpolator()
            duration = 150
            addUpdateListener { fadeInFloatingView(it) }
        }
        val fadeOutAnim = ValueAnimator.ofFloat(1F, 0F).apply {
            interpolator = LinearInterpolator()
            startDelay = 1150
            duration = 150
            addUpdateListener { fadeOutFloatingView(it) }
        }
        successAnimatorSet = AnimatorSet().apply {
            playTogether(fadeInAnim, fadeOutAnim)
            start()
        }

        floatAnimatorSet?.cancel()
        llBalanceAddTip.alpha = 0F
        llBalanceAddTip.visibility = VISIBLE
        // The tip starts floatOffset lower; slideAnim brings translationY back to 0.
        llBalanceAddTip.translationY = floatOffset

        val showAnim = ValueAnimator.ofFloat(0F, 1F).apply {
            interpolator = LinearInterpolator()
            duration = 100
            addUpdateListener { fadeFloatingTip(it) }
        }
        val slideAnim = ValueAnimator.ofFloat(floatOffset, 0F).apply {
            interpolator = LinearInterpolator()
            duration = 1000
            addUpdateListener { slideFloatingTip(it) }
        }
        val hideAnim = ValueAnimator.ofFloat(1F, 0F).apply {
            interpolator = LinearInterpolator()
            duration = 100
            addUpdateListener { fadeOutFloatingTip(it) }
        }
        floatAnimatorSet = AnimatorSet().apply {
            playSequentially(showAnim, slideAnim, hideAnim)
            startDelay = 400
            start()
        }

        // Bounds of the balance icon, read as x, y, width and height by flyRedPocket.
        val targetLoc = ViewLocationUtil.getViewBounds(ivBalanceNum)

        flAniLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        // Clears every earlier overlay child, including views left by a big-pocket run, even when
        // no pockets fly.
        flAniLayout.removeAllViews()
        // If either location is missing, the text animations still run, but no pockets fly and no
        // pulse or count-up happens, so the balance text stays at the value set above.
        if (startLoc == null || targetLoc == null) return

        // Three pockets with the same path, staggered 100 ms apart.
        flyRedPocket(startLoc, targetLoc, hitOffset, 0)
        flyRedPocket(startLoc, targetLoc, hitOffset, 100)
        flyRedPocket(startLoc, targetLoc, hitOffset, 200)

        AnimatorSet().apply {
            // A 1 → 1.2 → 1 pulse of 100 ms repeated once lasts 200 ms, matching numberAnim's 200
            // ms count-up.
            val scaleAnim = ValueAnimator.ofFloat(1F, 1.2F, 1F).apply {
                interpolator = LinearInterpolator()
                repeatCount = 1
                duration = 100
                addUpdateListener { scaleBigPocket(it) }
            }
            val numberAnim = ValueAnimator.ofFloat(0F, 1F).apply {
                interpolator = LinearInterpolator()
                duration = 200
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                    }
                })
                // Counts from targetBalance up to targetBalance plus addAmount.
                addUpdateListener { updateBalanceText(targetBalance, addAmount, it) }
            }
            playTogether(scaleAnim, numberAnim)
            startDelay = 500
            start()
        }
    }


    //endregion

    //region Double callback

    internal fun onDoubleItSuccess(startLoc: IntArray?, addBalance: String) {
        // Resumes the ring and PlayPosition(1) before the async balance load.
        resumeCirque()
        DramaDataCenter.instance.loadSavedInfo { info ->
            val startBalance = DecimalMath.formatNumericString(DecimalMath.subtractPrecise(info.showBalance, addBalance).toString())
            showBalanceAnimation(startBalance, addBalance, startLoc, 1F)
        }
        // advanceProgress and refresh run right after the load request, not inside its callback.
        advanceProgress()
        AdPreloader.getInstance().refresh()
    }

    //endregion

    //region Big red pocket animation

    internal fun showBigRedPocket(enableButton: Boolean, onOpenCallback: ((IntArray, ViewProvider<Unit>, ViewProvider<Unit>) -> Unit)?, onCancelCallback: (() -> Unit)?) {
        // 显示大红包动画：飞行、旋转、打开等
        flAniLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        // Cancels the earlier flight and light spin so their listeners stop writing to views about
        // to be replaced, and resets the small icon to the normal drawable.
        bigPocketAnimatorSet?.cancel()
        ringAnimatorSet?.cancel()
        ivRedPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)

        val redPocketRect = ViewLocationUtil.getViewBounds(ivRedPocket)
        val centerRect = ViewLocationUtil.getViewBounds(ivRadarCenterAni)
        // Without both bounds it returns before any view is added, so onOpenCallback is never
        // called for this run.
        if (redPocketRect == null || centerRect == null) return

        val redPocketStartX = redPocketRect[0].toFloat()
        // Centres the pocket over the centre view. With centre x 300 and width 100 and a pocket
        // width of 160, the end x is 300 − 30 = 270, so both middles sit at 350. The same is done
        // for y with the heights.
        val centerEndX = centerRect[0] - (redPocketRect[2] - centerRect[2]) / 2.0F
        val redPocketStartY = redPocketRect[1].toFloat()
        val centerEndY = centerRect[1] - (redPocketRect[3] - centerRect[3]) / 2.0F

        // Views of the previous run are removed; any exception from removeView is swallowed so the
        // new run still starts.
        flyingRedPocketView?.let {
            try {
                flAniLayout.removeView(it)
            } catch (e: Exception) {
                // ignore
            }
        }
        lottieView?.let {
            try {
                flAniLayout.removeView(it)
            } catch (e: Exception) {
                // ignore
            }
        }
        centerLightView?.let {
            try {
                flAniLayout.removeView(it)
            } catch (e: Exception) {
                // ignore
            }
        }
        ringAnimatorSet?.cancel()

        // The new pocket has the small icon's size and is placed by translation at the icon's
        // location.
        val redPocketView = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
        }
        flAniLayout.addView(redPocketView, FrameLayout.LayoutParams(redPocketRect[2], redPocketRect[3]))

        redPocketView.translationX = redPocketStartX
        redPocketView.translationY = redPocketStartY

        val animators = mutableListOf<Animator>()
        var flyDelay = 0L

        // With the button, the pocket pops and wobbles twice, over 0–700 ms and 850–1550 ms, and
        // the flight waits until 1700 ms. Without it, the pocket flies at once at full scale.
        if (enableButton) {
            redPocketView.scaleX = 0F
            redPocketView.scaleY = 0F

            animators += ValueAnimator.ofFloat(0F, 1F, 1.2F, 1F).apply {
                interpolator = LinearInterpolator()
                duration = 700
                addUpdateListener { scaleFlyingPocket(it) }
            }
            animators += ValueAnimator.ofFloat(0F, 1F, 1.2F, 1F).apply {
                interpolator = LinearInterpolator()
                duration = 700
                startDelay = 850
                addUpdateListener { scaleFlyingPocket(it) }
            }
            // Wobble of ±15 degrees that ends back at 0.
            animators += ValueAnimator.ofFloat(0F, -15F, 15F, -15F, 15F, 0F).apply {
                interpolator = LinearInterpolator()
                duration = 700
                addUpdateListener { rotateFlyingPocket(it) }
            }
            animators += ValueAnimator.ofFloat(0F, -15F, 15F, -15F, 15F, 0F).apply {
                interpolator = LinearInterpolator()
                duration = 700
                startDelay = 850
                addUpdateListener { rotateFlyingPocketBack(it) }
            }
            flyDelay = 1700L
        }

        // X and Y each take 500 ms with acceleration. Only the Y animator's end listener starts
        // the next stage.
        animators += ValueAnimator.ofFloat(redPocketStartX, centerEndX).apply {
            interpolator = AccelerateInterpolator()
            duration = 500
            startDelay = flyDelay
            addUpdateListener { translateFlyingPocketX(it) }
        }
        animators += ValueAnimator.ofFloat(redPocketStartY, centerEndY).apply {
            interpolator = AccelerateInterpolator()
            duration = 500
            startDelay = flyDelay
            addUpdateListener { translateFlyingPocketY(it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    flAniLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                    // On landing, the flying pocket hides and the full-screen Lottie view takes
                    // its place and plays.
                    flyingRedPocketView?.visibility = INVISIBLE
                    lottieView?.visibility = VISIBLE
                    lottieView?.imageAssetsFolder = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    lottieView?.setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    lottieView?.playAnimation()

                    ringAnimatorSet?.cancel()
                    ringAnimatorSet = AnimatorSet().apply {
                        // The light grows from 0 to full size in 300 ms. When that ends, the
                        // host's onOpenCallback gets the centre bounds, a fly-back action with the
                        // reversed coordinates and a plain restore action; both end by running
                        // onCancelCallback.
                        val burstAnim = ValueAnimator.ofFloat(0F, 1F).apply {
                            interpolator = LinearInterpolator()
                            duration = 300
                            addUpdateListener { scaleBigLight(it) }
                            addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    // When the dialog closes: the red pocket flies back to its place, or is simply restored
                                    val restore = { onCancelCallback?.invoke(); Unit }
                                    onOpenCallback?.invoke(
                                        centerRect,
                                        RedPocketFlyAction(this@RadarRedPacketsView, centerEndX, redPocketStartX, centerEndY, redPocketStartY, restore),
                                        RedPocketRestoreAction(restore, this@RadarRedPacketsView)
                                    )
                                }
                            })
                        }
                        // The light turns a full circle every 10 s and never ends on its own; it
                        // stops only when ringAnimatorSet is cancelled by the next run or by
                        // release.
                        val rotateAnim = ValueAnimator.ofFloat(0F, 360F).apply {
                            interpolator = LinearInterpolator()
                            repeatCount = ValueAnimator.INFINITE
                            duration = 10000
                            addUpdateListener { spinBigLight(it) }
                        }
                        playTogether(burstAnim, rotateAnim)
                        // The light starts 800 ms after landing, while the Lottie animation is
                        // playing.
                        startDelay = 800
                        start()
                    }
                }
            })
        }

        bigPocketAnimatorSet = AnimatorSet().apply {
            // All animators start together; their start delays create the order.
            playTogether(animators)
            start()
        }

        // Set after start(); the update helpers read this field on each frame, so the new pocket
        // is the one that moves.
        flyingRedPocketView = redPocketView

        // Starts at scale 0, so it stays unseen until the burst animator grows it.
        val centerLightView = ImageView(context).apply {
            scaleX = 0F
            scaleY = 0F
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(R.drawable.gz_drama_radar_red_packets_big_dialog_light)
        }
        val lightLayoutParams = FrameLayout.LayoutParams(bigLightSize, bigLightSize).apply {
            gravity = Gravity.CENTER
        }
        flAniLayout.addView(centerLightView, lightLayoutParams)
        this.centerLightView = centerLightView

        // Fills the overlay but stays hidden until the flight lands.
        val lottieView = LottieAnimationView(context)
        flAniLayout.addView(lottieView, FrameLayout.LayoutParams(-1, -1))
        lottieView.visibility = INVISIBLE
        this.lottieView = lottieView
    }

    //endregion

    //region Progress / Tips

    private fun advanceProgress() {
        // At maxProgress it only calls progressFinishedAction and does not resume the ring.
        // Otherwise progress drops by one when above zero, so 3/5 becomes 2/5, and the ring
        // resumes.
        val current = progress
        if (current == maxProgress) {
            val action = progressFinishedAction
            action?.invoke()
        } else {
            if (progress > 0) {
                progress--
                circleTextView.text = "$progress/$maxProgress"
            }
            doubleItCirqueView.resume()
        }
    }

    private fun dimView() {
        // Dims to 60% opacity. It is posted 15 s after showing, and a click restores full opacity.
        setAlpha(0.6F)
    }

    private fun setClose() {
        // Used when the cache list is null or empty.
        ivRedPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    //endregion

    //region Watch video

    /** Plays the high-price cached reward video; the reward after watching goes to [WatchBigAwardCallback] */
    internal fun startWatchBigVideo(cache: ValidCache, active: Boolean, onFinish: ViewProvider<Unit>) {
        // Needs redPacketData. It shows the ad on the top activity with the activity id and
        // current progress; without data, onFinish is not called here.
        val data = redPacketData
        if (data != null) {
            val topActivity: Activity = ActivityUtils.getTopActivity()
            AdPreloader.getInstance().showAd(topActivity, cache, data.activityId, progress, WatchBigAwardCallback(onFinish, this, cache, active))
        }
    }

    /**
     * Asks the host for an amount with the current progress. Null resumes the ring. Otherwise the
     * success dialog gets the amount: close reports it to closeCallback, and go runs
     * onDoubleItSuccess from the dialog's position. The ring is paused before the dialog shows.
     */
    private fun startWatchVideo() {
        val callback = balanceCallback
        if (callback != null) {
            callback.invoke(progress) { number ->
                if (number == null) {
                    resumeCirque()
                } else {
                    fanliSuccessDialog.awardNumber = number

                    fanliSuccessDialog.closeRunnable = {
                        val closeCallback = closeCallback
                        closeCallback?.invoke(number)
                    }
                    fanliSuccessDialog.goRunnable = { position ->
                        onDoubleItSuccess(position, number)
                    }

                    val goAction = goAction
                    goAction?.invoke()

                    pauseCirque()
                    fanliSuccessDialog.show()
                }

            }
        }
    }

    //endregion

    //region Public data API

    fun showBalanceNum(info: RadarRedpack?) {
        // Data is stored before the checks. Only status 0 with an achieveCondition goes on;
        // anything else leaves the view unchanged.
        redPacketData = info
        if (info == null || info.status != 0) return

        val rewardInfo = info.achieveCondition
        if (rewardInfo == null) return

        setVisibility(VISIBLE)
        // Progress is clamped. With requireCircles 5, a currCircle of 7 becomes 5 and −1 becomes
        // 0.
        this.maxProgress = rewardInfo.requireCircles
        this.progress = rewardInfo.currCircle
        if (this.progress < 0) {
            this.progress = 0
        }
        if (this.progress > maxProgress) {
            this.progress = maxProgress
        }
        circleTextView.setText("$progress/$maxProgress")
        circleTextView.setVisibility(VISIBLE)
        // When the goal is already reached, the full tip shows instead of the counter. Otherwise
        // the tip hides and the view dims after 15 s.
        if (this.progress >= maxProgress) {
            ivFullTip.alpha = 1F
            tvFullTip.alpha = 1F

            ivFullTip.visibility = VISIBLE
            tvFullTip.visibility = VISIBLE
            circleTextView.setVisibility(INVISIBLE)
        } else {
            ivFullTip.alpha = 0F
            tvFullTip.alpha = 0F
            ivFullTip.visibility = INVISIBLE
            tvFullTip.visibility = INVISIBLE
            setAlpha(1F)
            MainThreadDispatcher.postDelayed({
                dimView()
            }, 15000)
        }
        // The second argument is the remaining circles minus one, so 2/5 passes 2 and a full 5/5
        // passes −1. Each finished circle raises progress up to the maximum. Reaching it switches
        // to the full-tip state with a 300 ms fade-in and a new 15 s dim timer.
        doubleItCirqueView.start(rewardInfo.circleTime, maxProgress - progress - 1) {
            if (this.progress < maxProgress) {
                this.progress++
                showBalanceNumFor(rewardInfo)
                circleTextView.visibility = VISIBLE
                if (this.progress == maxProgress) {
                    setAlpha(1F)
                    MainThreadDispatcher.postDelayed({
                        dimView()
                    }, 15000)
                    circleTextView.visibility = INVISIBLE
                    ivFullTip.alpha = 0F
                    tvFullTip.alpha = 0F
                    ivFullTip.visibility = VISIBLE
                    tvFullTip.visibility = VISIBLE
                    // Registered so release can cancel the fade started below.
                    floatingViews.add(ivFullTip)
                    ivFullTip.animate().setDuration(300).alpha(1F).start()
                    tvFullTip.animate().setDuration(300).alpha(1F).start()
                }
            }
        }
        // Listeners are assigned once per view instance, so later calls with new data keep the
        // first set.
        if (!hasStartedBalanceCheck) {
            // With a high-price cache the big red pocket shows; the first new cache goes to cacheCallback
            AdPreloader.getInstance().onCacheListChanged = DataCallback {
                // An empty or null list shows the normal pocket; any cache shows the big one.
                if (it.isNullOrEmpty()) {
                    setClose()
                } else {
                    ivRedPocket.setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
                }
            }
            AdPreloader.getInstance().onCacheReady = DataCallback { cache -> cache?.let { cacheCallback?.invoke(it) } }
            // Results after release, or without a cache, are dropped. Otherwise the ring pauses
            // and a price computed from validCache.adId is reported. A non-null award goes to
            // StartAwardTextCallback with the success flag, the cache and onFinish, or a no-op
            // provider when onFinish is null.
            AdPreloader.getInstance().onLoadResult = TripleCallback { success, validCache, onFinish ->
                if (isDestroyed || validCache == null) {
                    return@TripleCallback
                }
                LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                pauseCirque()
                reportReward(
                        DecimalMath.subtractPrecise(validCache.adId.toString(), StringDecoder.decode(byteArrayOf(), byteArrayOf())).toString()
                ) { award -> award?.let(StartAwardTextCallback(this, success, validCache, onFinish ?: ViewProvider { })) }
            }
            // Listening starts 1 s later, after all three callbacks above are in place.
            MainThreadDispatcher.postDelayed({
                AdPreloader.getInstance().startListening()
            }, 1000)
            hasStartedBalanceCheck = true
        }
    }



    /** Reports the ad price to the server in exchange for a reward and hands back the reward amount */
    private fun reportReward(price: String, callback: (String?) -> Unit) {
        // With no data it returns without invoking the callback. Otherwise the activity type and
        // the current progress go with the price to loadBalance.
        val data = redPacketData ?: return
        DramaDataCenter.instance.loadBalance(data.activityType, progress, 0, price, callback)
    }

    private fun showBalanceNumFor(condition: RadarRedpack.RadarAchieveCondition) {
        // Only with stored data does it ask the host for the new balance and refresh the counter
        // text.
        val info = redPacketData
        if (info != null) {
            val balanceChanged = balanceChangedCallback
            balanceChanged?.invoke { balance -> balanceNumTextView.text = balance }
            circleTextView.setText("$progress/$maxProgress")
        }
    }

    //endregion

    //region Release

    fun release() {
        // Set first so any load result arriving during or after teardown is ignored.
        isDestroyed = true
        for (view in floatingViews) {
            view.animate()?.cancel()
        }
        floatingViews.clear()
        successAnimatorSet?.cancel()
        floatAnimatorSet?.cancel()
        // Removes every overlay view, including the flying pockets and the Lottie view.
        flAniLayout.removeAllViews()
        flAniLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        // Stops the ring and the AdPreloader listening started in showBalanceNum.
        doubleItCirqueView.destory()
        AdPreloader.getInstance().stopListening()
        noFullTipHandler.removeCallbacksAndMessages(null)
        llBalanceNumHandler.removeCallbacksAndMessages(null)
        balanceCallback = null
        progressFinishedAction = null
        clickFanliCallback = null
        balanceChangedCallback = null
        closeCallback = null
        awardCallback = null
        awardTextCallback = null
        goAction = null
        dismissAction = null
        fullTipAction = null
        // Cancels the big-pocket flight and the endless light spin, which would otherwise keep
        // running.
        bigPocketAnimatorSet?.cancel()
        ringAnimatorSet?.cancel()
    }

    private fun fadeInFloatingView(it: ValueAnimator) {
        // Every helper below casts animatedValue to Float; this holds because each animator in
        // this class is built with ofFloat.
        llBalanceNum.alpha = it.animatedValue as Float
    }

    private fun fadeOutFloatingView(it: ValueAnimator) {
        llBalanceNum.alpha = it.animatedValue as Float
    }

    private fun fadeFloatingTip(it: ValueAnimator) {
        llBalanceAddTip.alpha = it.animatedValue as Float
    }

    private fun slideFloatingTip(it: ValueAnimator) {
        llBalanceAddTip.translationY = it.animatedValue as Float
    }

    private fun fadeOutFloatingTip(it: ValueAnimator) {
        llBalanceAddTip.alpha = it.animatedValue as Float
    }

    private fun setViewTranslationY(imageView: ImageView, it: ValueAnimator) {
        imageView.translationY = it.animatedValue as Float
    }

    private fun setViewTranslationX(imageView: ImageView, it: ValueAnimator) {
        imageView.translationX = it.animatedValue as Float
    }

    private fun setViewScale(imageView: ImageView, it: ValueAnimator) {
        imageView.scaleX = it.animatedValue as Float
        imageView.scaleY = it.animatedValue as Float
    }

    private fun scaleBigPocket(it: ValueAnimator) {
        // Pulses the balance icon, the landing target of the flying pockets.
        ivBalanceNum.scaleX = it.animatedValue as Float
        ivBalanceNum.scaleY = it.animatedValue as Float
    }

    private fun scaleBigLight(it: ValueAnimator) {
        // Does nothing while no big-pocket run has created the light.
        centerLightView?.scaleX = it.animatedValue as Float
        centerLightView?.scaleY = it.animatedValue as Float
    }

    private fun spinBigLight(it: ValueAnimator) {
        centerLightView?.rotation = it.animatedValue as Float
    }

    private fun scaleFlyingPocket(it: ValueAnimator) {
        flyingRedPocketView?.scaleX = it.animatedValue as Float
        flyingRedPocketView?.scaleY = it.animatedValue as Float
    }

    private fun rotateFlyingPocket(it: ValueAnimator) {
        flyingRedPocketView?.rotation = it.animatedValue as Float
    }

    private fun rotateFlyingPocketBack(it: ValueAnimator) {
        flyingRedPocketView?.rotation = it.animatedValue as Float
    }

    private fun translateFlyingPocketX(it: ValueAnimator) {
        flyingRedPocketView?.translationX = it.animatedValue as Float
    }

    private fun translateFlyingPocketY(it: ValueAnimator) {
        flyingRedPocketView?.translationY = it.animatedValue as Float
    }

    private fun updateBalanceText(targetBalance: String, addAmount: String, it: ValueAnimator) {
        // The value is the start balance plus the fraction of the award, then padded with zeros or
        // cut to the start text's length so the width stays fixed. With "10.20", "0.30" and
        // fraction 0.5, the sum is 10.35; a result of "10.3" would be padded to "10.30", and
        // "10.350" cut to "10.35".
        var current =
                DecimalMath.addPrecise(
                        targetBalance,
                        DecimalMath.multiplyPrecise(addAmount, it.animatedValue.toString()).toString()
                ).toString()
        val diff = targetBalance.length - current.length
        if (diff > 0) {
            for (i in 0 until diff) {
                current += "0"
            }
        } else {
            current = current.substring(0, targetBalance.length)
        }
        balanceNumTextView.text = current
    }

    private fun flyRedPocket(
            startLoc: IntArray,
            endLoc: IntArray,
            hitOffset: Float,
            delay: Long
    ) {
        // One pocket copy, sized like the start rect, flies in 500 ms to the centre of the target
        // rect while shrinking from 1 to 0. The vertical path is linear. The horizontal path uses
        // OvershootInterpolator(hitOffset), so it passes the target x and settles back. The view
        // stays in flAniLayout until the next removeAllViews.
        val imageView =
                ImageView(context).apply {
                    scaleType = ImageView.ScaleType.FIT_XY
                    setImageResource(R.drawable.hh_drama_detail_red_pocket)
                }
        flAniLayout.addView(imageView, FrameLayout.LayoutParams(startLoc[2], startLoc[3]))
        val startY = startLoc[1].toFloat()
        val endY = endLoc[1] - (startLoc[3] - endLoc[3]) / 2.0F
        val startX = startLoc[0].toFloat()
        val endX = endLoc[0] - (startLoc[2] - endLoc[2]) / 2.0F

        AnimatorSet().apply {
            imageView.translationY = startY
            imageView.translationX = startX
            val upAnim = ValueAnimator.ofFloat(startY, endY).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener { setViewTranslationY(imageView, it) }
            }
            val slideAnim = ValueAnimator.ofFloat(startX, endX).apply {
                interpolator = OvershootInterpolator(hitOffset)
                duration = 500
                addUpdateListener { setViewTranslationX(imageView, it) }
            }
            val fadeOutAnim = ValueAnimator.ofFloat(1F, 0F).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener { setViewScale(imageView, it) }
            }
            playTogether(upAnim, slideAnim, fadeOutAnim)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                }
            })
            // The start delay staggers the copies launched by showBalanceAnimation.
            startDelay = delay
            start()
        }
    }

    //endregion
}
