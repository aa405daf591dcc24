/*
 * A floating progress badge counts completed sweep circles toward a goal, floats each circle's
 * reward over a running balance, and opens a doubling dialog once the goal is reached. start()
 * reads the bean's achieve condition into maxCount and currentCount and runs the cirque sweep.
 * Each finished circle raises currentCount and calls showBalanceNum, and the finish callback
 * reveals the full-tip views. Taps go through onSuccessClick, which opens redPocketDialog when
 * full and otherwise shows a three-second tip. The dialog's watch-video path continues through
 * startCallbackProvider into successDialog, and release() cancels animations and pending messages
 * and clears the callbacks.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.DimenUtil
import com.syvetor.drama.util.ViewLocationUtil
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import unnamed.DataCallback
import unnamed.MainThreadDispatcher
import unnamed.ViewProvider
import java.util.LinkedHashSet

class DoubleItRedEnvelopeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Invoked with the current bean when the doubling dialog's close action runs.
     */
    var clickListener: ((ProgressRedpack?) -> Unit)? = null
    /**
     * Invoked when the user gives up doubling, before the base reward is loaded and floated.
     */
    var exitCallback: ((ProgressRedpack?) -> Unit)? = null
    /**
     * Invoked when the dialog's watch-video action is chosen, just before startWatchVideo runs.
     */
    var secondCallback: ((ProgressRedpack?) -> Unit)? = null
    /**
     * Invoked right before redPocketDialog is shown.
     */
    var shownCallback: ((ProgressRedpack?) -> Unit)? = null
    /**
     * Invoked after the start provider returns a non-null reward, before successDialog is shown.
     */
    var readyCallback: (() -> Unit)? = null
    var emptyCallback: (() -> Unit)? = null
    var giveUpCallback: (() -> Unit)? = null
    /**
     * Receives the message that loadBalance returns after each circle is reported.
     */
    var toastCallback: ((String?) -> Unit)? = null

    /**
     * Invoked at the end of doubleItSuccessRedEnvelopeViewDone, without waiting for the balance
     * load.
     */
    var dismissCallback: (() -> Unit)? = null
    /**
     * Replaced on every start() call, even with null, and read by the click, dialog and reporting
     * paths.
     */
    private var redPocketBean: ProgressRedpack? = null
    /**
     * onSuccessClick compares maxCount with currentCount to choose between the doubling dialog and
     * the not-full tip, and both start at 0.
     */
    private var maxCount: Int = 0
    private var currentCount: Int = 0

    /**
     * These lazy lookups only resolve because init inflates the layout into this view before any
     * of them is first read.
     */
    private val cirqueView by lazy { findViewById<DoubleItRedEnvelopeCirqueView>(R.id.double_it_red_envelope_cirque_view) }
    private val tvCircle by lazy { findViewById<TextView>(R.id.tv_circle) }
    private val tvNoFullTip by lazy { findViewById<TextView>(R.id.tv_no_full_tip) }
    internal val tvBalanceNum by lazy { findViewById<TextView>(R.id.tv_balance_num) }
    private val tvBalanceAdd by lazy { findViewById<TextView>(R.id.tv_balance_add) }
    private val llBalanceNum by lazy { findViewById<View>(R.id.ll_balance_num) }
    private val llBalanceAddTip by lazy { findViewById<View>(R.id.ll_balance_add_tip) }
    private val flAni by lazy { findViewById<ViewGroup>(R.id.fl_ani) }
    private val ivBalanceNum by lazy { findViewById<View>(R.id.iv_balance_num) }
    internal val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }

    private val tvNoFullTipArrow by lazy { findViewById<View>(R.id.tv_no_full_tip_arrow) }
    private val ivFullTip by lazy { findViewById<View>(R.id.iv_full_tip) }
    private val ivFullTipBg by lazy { findViewById<View>(R.id.iv_full_tip_bg) }
    private val tvFullTip by lazy { findViewById<View>(R.id.tv_full_tip) }

    /**
     * Holds only the delayed fade of the not-full tip, so clearing it cancels just that fade.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val balanceHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Receives a reward callback from startWatchVideo and is expected to call it with a reward
     * string or null.
     */
    private var startCallbackProvider: (((String?) -> Unit) -> Unit)? = null

    fun getStartCallbackProvider(): (((String?) -> Unit) -> Unit)? {
        return startCallbackProvider
    }

    fun setStartCallbackProvider(startCallbackProvider: (((String?) -> Unit) -> Unit)?) {
        this.startCallbackProvider = startCallbackProvider
    }


    /**
     * Created once and reused, so its runnables are reassigned on every full-progress tap to
     * capture the current bean.
     */
    private val redPocketDialog by lazy { DoubleItRedEnvelopeViewDialog(context) }
    /**
     * Starting translationY of the "+amount" tip, which rises from here to 0.
     */
    private val balanceOffsetY: Float =
        DimenUtil.getDimen(R.dimen.gz_dp_64)

    init {
        // The view stays invisible until start() receives a bean with status 0 and an achieve
        // condition.
        View.inflate(context, R.layout.gz_drama_view_doubleit_red_envelope, this)
        visibility = INVISIBLE

        // Taps on the full tip and on the ring take the same path, then report the click to the
        // analytics tracker.
        ivFullTip.setOnClickListener {
            onSuccessClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(
                it
            )
        }
        cirqueView.setOnClickListener {
            onSuccessClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(
                it
            )
        }
    }


    private val successDialog by lazy { DoubleItSuccessRedEnvelopeViewDialog(context) }


    /**
     * 点击红包：进度已满时弹出翻倍弹窗，否则显示未满提示
     */
    private fun onSuccessClick() {
        // When progress is full, the doubling dialog opens; otherwise the not-full tip is shown
        // for three seconds.
        if (currentCount == maxCount) {
            alpha = 1f
            redPocketDialog.progressRedpackBean = redPocketBean

            // PlayPosition(0) is posted when the dialog opens, and PlayPosition(1) is posted on
            // each way out of it: close, give up, and the success dialog's done path.
            EventBus.getDefault().post(PlayPosition(0))
            redPocketDialog.closeRunnable = ViewProvider {
                EventBus.getDefault().post(PlayPosition(1))
                this.clickListener?.invoke(redPocketBean)
            }
            // 放弃翻倍：领基础奖励
            redPocketDialog.giveUpRunnable = DataCallback { location ->
                EventBus.getDefault().post(PlayPosition(1))
                exitCallback?.invoke(redPocketBean)
                // With a null bean, nothing is loaded or floated, but exitCallback has already
                // run.
                redPocketBean?.let {
                    DramaDataCenter.getInstance()
                        .loadBalance(it.activityType, -1, 0, null) { reward ->
                            if (reward != null) {
                                // The label's current text is the starting balance, and the
                                // dialog-supplied location is where the flying icons start.
                                showFloatingText(tvBalanceNum.text.toString(), reward, location, 1f)
                            }
                        }
                }
            }

            redPocketDialog.watchVideoRunnable = ViewProvider {
                secondCallback?.invoke(redPocketBean)
                startWatchVideo()
            }
            shownCallback?.invoke(redPocketBean)
            redPocketDialog.show()
        } else {
            alpha = 1f
            // Cancels a pending fade so that repeated taps restart the three-second timer instead
            // of hiding the tip early.
            mainHandler.removeCallbacksAndMessages(null)
            // Registered so that release() can cancel this view's property animation, and the set
            // ignores repeated adds.
            shownViews.add(tvNoFullTip)
            // The running fade is cancelled before alpha is reset so that an old fade-out cannot
            // override the new fade-in.
            tvNoFullTip.animate().cancel()
            tvNoFullTip.alpha = 0f
            tvNoFullTip.visibility = VISIBLE
            tvNoFullTip.animate()
                .setDuration(300)
                .alpha(1f)
                .start()

            shownViews.add(tvNoFullTipArrow)
            tvNoFullTipArrow.animate().cancel()
            tvNoFullTipArrow.alpha = 0f
            tvNoFullTipArrow.visibility = VISIBLE
            tvNoFullTipArrow.animate()
                .setDuration(300)
                .alpha(1f)
                .start()

            // After 3000 ms both tip views fade to alpha 0 over 300 ms while staying VISIBLE, and
            // the whole badge dims to 0.6.
            mainHandler.postDelayed({
                tvNoFullTip.animate()
                    .setDuration(300)
                    .alpha(0f)
                    .start()
                tvNoFullTipArrow.animate()
                    .setDuration(300)
                    .alpha(0f)
                    .start()
                alpha = 0.6f

            }, 3000)

        }
    }


    /**
     * Passes through to the ring, for example so a host can pause or resume the sweep with
     * playback.
     */
    fun pauseCirque() {
        cirqueView.pauseSweep()
    }

    fun resumeCirque() {
        cirqueView.resumeSweep()
    }


    /**
     * Shows the badge and runs a sweep without touching the bean or the counts, so each circle
     * only makes tvCircle visible.
     */
    fun showTest() {
        visibility = VISIBLE

        cirqueView.runSweep(3, 1000, {
            tvCircle.visibility = VISIBLE
        }, {
        })


    }

    /**
     * Both animator sets are kept so that a new showFloatingText call cancels the previous run
     * before reusing the same views.
     */
    private var tipAnimator: AnimatorSet? = null
    private var balanceAnimator: AnimatorSet? = null
    private val shownViews = LinkedHashSet<View>()
    /**
     * Positions are read as [x, y, width, height], as flyRedPocket indexes them. The balance label
     * and the "+amount" tip always animate, while the flying icons and the count-up run only when
     * both reward_tasks and ivBalanceNum's bounds are non-null.
     */
    internal fun showFloatingText(
        balanceAmount: String,
        earnAmount: String,
        reward_tasks: IntArray?,
        finalRotation: Float
    ) {
        tvBalanceNum.text = balanceAmount
        tvBalanceAdd.text = "+$earnAmount"
        shownViews.add(llBalanceNum)
        tipAnimator?.cancel()
        llBalanceNum.alpha = 0f
        llBalanceNum.visibility = VISIBLE
        // Timeline: the label fades in from 0 to 150 ms, holds, then fades out from 1150 to 1300
        // ms.
        tipAnimator = AnimatorSet().apply {
            playTogether(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 150
                    addUpdateListener { animation ->
                        llBalanceNum.alpha = animation.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    startDelay = 1150
                    duration = 150
                    addUpdateListener { animation ->
                        llBalanceNum.alpha = animation.animatedValue as Float
                    }
                }
            )
            start()
        }

        balanceAnimator?.cancel()
        llBalanceAddTip.alpha = 0f
        llBalanceAddTip.visibility = VISIBLE
        llBalanceAddTip.translationY = balanceOffsetY
        // Timeline: a 400 ms delay, a 100 ms fade-in, a 1000 ms rise from balanceOffsetY to 0, and
        // a 100 ms fade-out, ending at 1600 ms.
        balanceAnimator = AnimatorSet().apply {
            playSequentially(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener { animation ->
                        llBalanceAddTip.alpha = animation.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(balanceOffsetY, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 1000
                    addUpdateListener { animation ->
                        llBalanceAddTip.translationY = animation.animatedValue as Float
                    }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    duration = 100
                    addUpdateListener { animation ->
                        llBalanceAddTip.alpha = animation.animatedValue as Float
                    }
                }
            )
            startDelay = 400
            start()
        }


        val bottom = ViewLocationUtil.getViewBounds(ivBalanceNum)
        // Icons left over from the previous call stay in flAni until this point or until
        // release().
        flAni.removeAllViews()
        if (reward_tasks != null && bottom != null) {
            // Three icons start 0, 100 and 200 ms apart, and each flies for 500 ms.
            flyRedPocket(reward_tasks, bottom, finalRotation, 0)
            flyRedPocket(reward_tasks, bottom, finalRotation, 100)
            flyRedPocket(reward_tasks, bottom, finalRotation, 200)
            // Starts after 500 ms, as the first icon arrives, and pulses the balance icon 1 to 1.2
            // to 1 over 100 ms. With repeatCount 1 the pulse plays twice, 200 ms in total.
            AnimatorSet().apply {
                playTogether(
                    ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                        interpolator = LinearInterpolator()
                        repeatCount = 1
                        duration = 100
                        addUpdateListener {
                            ivBalanceNum.scaleX = it.animatedValue as Float
                            ivBalanceNum.scaleY = it.animatedValue as Float
                        }
                    },
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        interpolator = LinearInterpolator()
                        duration = 200
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // At the end, the length-adjusted intermediate text is replaced by
                                // the exact formatted sum.
                                tvBalanceNum.text = DecimalMath.addToFormattedString(balanceAmount, earnAmount)
                            }
                        })
                        addUpdateListener {
                            // 计算当前金额
                            val currentAmount =
                                DecimalMath.multiplyPrecise(
                                    earnAmount,
                                    it.animatedValue.toString()
                                )
                                    .toString()

                            var addAmount =
                                DecimalMath.addToFormattedString(
                                    balanceAmount,
                                    currentAmount,
                                )
                            // 补0数量
                            val modDiff = balanceAmount.toString().length - addAmount.length
                            if (modDiff > 0) {
                                // 补0
                                for (i in 0 until modDiff) {
                                    addAmount += "0"
                                }
                            } else {
                                // 移除最后的位数
                                addAmount =
                                    addAmount.substring(
                                        0,
                                        balanceAmount.toString().length
                                    )
                            }
                            tvBalanceNum.text = addAmount
                        }
                    })
                startDelay = 500
            }.start()
        }
    }

    /**
     * 从起点位置飞向余额图标的红包动画
     */
    private fun flyRedPocket(start: IntArray, target: IntArray, tension: Float, delay: Long) {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        // Added icons are not removed after their animation and stay at scale 0 until flAni is
        // cleared.
        flAni.addView(imageView, FrameLayout.LayoutParams(start[2], start[3]))
        val startY = start[1].toFloat()
        val endY = target[1] - (start[3] - target[3]) / 2f
        val startX = start[0].toFloat()
        val endX = target[0] - (start[2] - target[2]) / 2f
        val set = AnimatorSet()
        imageView.translationY = startY
        imageView.translationX = startX
        set.playTogether(
            ValueAnimator.ofFloat(startY, endY).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener {
                    imageView.translationY = it.animatedValue as Float
                }
            },
            ValueAnimator.ofFloat(startX, endX).apply {
                interpolator = OvershootInterpolator(tension)
                duration = 500
                addUpdateListener {
                    imageView.translationX = it.animatedValue as Float
                }
            },
            ValueAnimator.ofFloat(1f, 0f).apply {
                interpolator = LinearInterpolator()
                duration = 500
                addUpdateListener {
                    imageView.scaleX = it.animatedValue as Float
                    imageView.scaleY = it.animatedValue as Float
                }
            }
        )
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
            }
        })
        set.startDelay = delay
        set.start()
    }

    private fun startWatchVideo() {
        // When the provider is null or yields a null reward, no success dialog appears.
        startCallbackProvider?.invoke { reward ->
            if (reward != null) {
                successDialog.progressRedpackBean = redPocketBean
                // Both success-dialog actions get callbacks that hold this view and the reward
                // string.
                successDialog.closeRunnable = StartWatchVideoCancelCallback(this, reward)
                successDialog.goRunnable = StartWatchVideoSuccessCallback(this, reward)
                readyCallback?.invoke()
                successDialog.show()
            }
        }
    }

    /** 翻倍成功弹窗关掉：继续播放，余额加上翻倍的奖励 */
    internal fun doubleItSuccessRedEnvelopeViewDone(location: IntArray?, reward: String) {
        EventBus.getDefault().post(PlayPosition(1))
        // The balance is reloaded before floating, so the doubled reward is added to the saved
        // balance rather than to the label text.
        DramaDataCenter.getInstance().loadSavedInfo { balance ->
            showFloatingText(balance.showBalance, reward, location, 1f)
        }
        dismissCallback?.invoke()
    }

    /**
     * 开始转圈计数，进度满后展示翻倍入口
     */
    fun start(bean: ProgressRedpack?) {
        // Stored before the status check, so click paths see this bean even when the sweep does
        // not start.
        redPocketBean = bean
        // Only a non-null bean with status 0 and a non-null achieveCondition starts anything;
        // otherwise the visibility and counts stay as they were.
        if (bean != null && bean.status == 0) {
            bean.achieveCondition?.apply {
                this@DoubleItRedEnvelopeView.visibility = VISIBLE
                maxCount = requireCircles
                currentCount = currCircle
                tvCircle.text = "$currentCount/$maxCount"
                // The remaining count, maxCount minus currentCount, is placed between two decoded
                // fragments.
                tvNoFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (maxCount - currentCount) +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvCircle.visibility = VISIBLE
                // The full-tip views stay hidden at alpha 0 until the sweep's finish callback
                // fades them in.
                ivFullTip.alpha = 0f
                ivFullTipBg.alpha = 0f
                tvFullTip.alpha = 0f
                ivFullTip.visibility = INVISIBLE
                ivFullTipBg.visibility = INVISIBLE
                tvFullTip.visibility = INVISIBLE
                // The second argument is one less than the remaining circles; with requireCircles
                // 5 and currCircle 2 it is 2. The first lambda runs per circle and the second runs
                // at the end.
                cirqueView.runSweep(circleTime, maxCount - currentCount - 1, {
                    currentCount += 1
                    showBalanceNum(this)
                    tvCircle.visibility = VISIBLE
                }, {
                    // If the per-circle ticks stopped short, for example at 4 of 5, the finish
                    // step sets the count to 5 and reports that circle once. At full count,
                    // showBalanceNum skips the floating text and only reports.
                    if (currentCount != maxCount) {
                        currentCount = maxCount
                        showBalanceNum(this)
                    }
                    this@DoubleItRedEnvelopeView.alpha = 1f
                    // Scheduled through MainThreadDispatcher rather than mainHandler, so the badge
                    // dims 15 s after reaching full.
                    MainThreadDispatcher.postDelayed({
                        this@DoubleItRedEnvelopeView.alpha = 0.6f
                    }, 15000L)
                    tvCircle.visibility = INVISIBLE
                    tvNoFullTip.visibility = INVISIBLE
                    ivFullTip.alpha = 0f
                    ivFullTipBg.alpha = 0f
                    tvFullTip.alpha = 0f
                    ivFullTip.visibility = VISIBLE
                    ivFullTipBg.visibility = VISIBLE
                    tvFullTip.visibility = VISIBLE
                    shownViews.add(ivFullTip)
                    ivFullTip.animate()
                        .setDuration(300)
                        .alpha(1f)
                        .start()
                    tvFullTip.animate()
                        .setDuration(300)
                        .alpha(1f)
                        .start()
                    ivFullTipBg.animate()
                        .setDuration(300)
                        .alpha(1f)
                        .start()
                })
            }
        }
    }

    /** 转完一圈：展示这一圈的奖励并上报本圈 */
    private fun showBalanceNum(progress: ProgressRedpack.ProgressAchieveCondition?) {
        progress?.apply {
            if (currentCount < maxCount) {
                DramaDataCenter.getInstance().loadSavedInfo { balance ->
                    this@DoubleItRedEnvelopeView.alpha = 0.6f
                    DramaDataCenter.getInstance()
                        .fetchRate(circleAward[currentCount - 1].toString()) { reward ->
                            showFloatingText(
                                balance.showBalance,
                                reward.toString(),
                                ViewLocationUtil.getViewBounds(ivRedPocket),
                                1f
                            )
                        }
                }
            }
            redPocketBean?.let {
                DramaDataCenter.getInstance()
                    .loadBalance(it.activityType, currentCount, 0, null) { message ->
                        toastCallback?.invoke(message)
                    }
            }
        }
        // The label and tip are refreshed even when progress is null.
        tvCircle.text = "$currentCount/$maxCount"
        tvNoFullTip.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (maxCount - currentCount) +
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Cancels registered view animations, both animator sets, the sweep and both handlers' queues,
     * and removes flying icons. It does not reset visibility or counts, and the callbacks must be
     * set again before reuse.
     */
    fun release() {
        for (view in shownViews) {
            view.animate()?.cancel()
        }
        shownViews.clear()
        tipAnimator?.cancel()
        balanceAnimator?.cancel()
        flAni.removeAllViews()
        cirqueView.cancelSweep()
        mainHandler.removeCallbacksAndMessages(null)
        balanceHandler.removeCallbacksAndMessages(null)
        shownCallback = null
        clickListener = null
        exitCallback = null
        secondCallback = null
        readyCallback = null
        emptyCallback = null
        giveUpCallback = null
        dismissCallback = null
        toastCallback = null
    }
}
