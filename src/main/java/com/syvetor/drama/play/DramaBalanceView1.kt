/*
 * Shows two counter rows in an inflated layout, a ticket row and a balance row, each with a "+N"
 * tip that slides up. playFlyAnimation asks DramaDataCenter which mode applies, fills both rows,
 * and runs a counting animation on each row whose award is positive. It then clears the overlay
 * group and launches three staggered rounds of icons flying from given source bounds onto the row
 * icons. The animators map stores the running counter set per view, so a repeat call cancels the
 * previous one and detaching from the window cancels them all.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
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
import com.syvetor.drama.model.WelfareData
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.DimenUtil
import com.syvetor.drama.util.ViewLocationUtil
import com.syvetor.vipgift.StringDecoder

/**
 * 余额样式1
 */
class DramaBalanceView1 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs),RedPocketAnimation{

    /**
     * Start offset for the tip's upward slide, resolved on first use and reused for every later
     * run.
     */
    private val dp64Px: Float by lazy {
        DimenUtil.getDimen(R.dimen.gz_dp_64)
    }

    /**
     * Holds the last AnimatorSet started for each row or tip view. playCounterAnimation cancels
     * the stored set before starting a new one on that view, so overlapping calls don't fight over
     * alpha or translation. Entries are overwritten and never removed.
     */
    private val animators = HashMap<View, AnimatorSet>()

    /**
     * These lookups are lazy and only resolve correctly because init inflates the layout into this
     * view during construction, before any field can be read.
     */
    private val llTicketNum: ViewGroup by lazy { findViewById(R.id.ll_ticket_num) }
    private val ivTicketNum: ImageView by lazy { findViewById(R.id.iv_ticket_num) }
    private val tvTicketNum: TextView by lazy { findViewById(R.id.tv_ticket_num) }
    private val tvTicketNumUnit: TextView by lazy { findViewById(R.id.tv_ticket_num_unit) }

    private val llBalanceNum: ViewGroup by lazy { findViewById(R.id.ll_balance_num) }
    private val llBalanceAddTip: View by lazy { findViewById(R.id.ll_balance_add_tip) }
    private val llExpAddTip: View by lazy { findViewById(R.id.ll_exp_add_tip) }
    private val ivExpAdd: ImageView by lazy { findViewById(R.id.iv_exp_add) }
    private val tvExpAdd: TextView by lazy { findViewById(R.id.tv_exp_add) }
    private val tvExpAddUnit: TextView by lazy { findViewById(R.id.tv_exp_add_unit) }
    private val tvBalanceAddUnit: TextView by lazy { findViewById(R.id.tv_balance_add_unit) }
    private val ivBalanceAdd: ImageView by lazy { findViewById(R.id.iv_balance_add) }

    private val ivBalanceNum: ImageView by lazy { findViewById(R.id.iv_balance_num) }
    private val tvBalanceNum: TextView by lazy { findViewById(R.id.tv_balance_num) }
    private val tvBalanceNumUnit: TextView by lazy { findViewById(R.id.tv_balance_num_unit) }
    private val tvBalanceAdd: TextView by lazy { findViewById(R.id.tv_balance_add) }

    init {
        View.inflate(context, R.layout.gz_drama_balance_1, this)
    }


    /**
     * All filling and animation happens inside the checkLotteryWithdraw callback. The two target
     * bounds chosen there decide which flyers run: a null target skips that flyer in
     * startIvMoveTickectBalanceAni.
     */
    override fun playFlyAnimation(
        group: ViewGroup,
        ivMoveTickectLocation: IntArray?,
        ivRedPocketLocation: IntArray?,
        welfareData: WelfareData
    ) {
        DramaDataCenter.get().checkLotteryWithdraw { isLotteryWithdraw ->
            var ivTicketLocation: IntArray? = null
            var ivBalanceLocation: IntArray? = null
            if (isLotteryWithdraw) {
                // In this mode the rows swap roles. The ticket row shows the red pocket amount and
                // becomes the red pocket flyer's target. The balance row shows experience and
                // becomes the target of the experience flyer.
                ivBalanceLocation = ViewLocationUtil.getViewBounds(ivTicketNum)
                ivTicketLocation = ViewLocationUtil.getViewBounds(ivBalanceNum)
                ivTicketNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                ivExpAdd.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                // title is treated as the new total and message as the amount just added, matching
                // the subtraction used for the counter below.
                tvTicketNum.text = "${welfareData.title}"
                tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvExpAdd.text = "+${welfareData.message}"
                tvExpAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_exp)
                ivBalanceAdd.setImageResource(R.drawable.hh_drama_detail_exp)
                tvBalanceAdd.text = "+${welfareData.awardExp}"
                tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                // The row starts at the pre-award value, so the counter can climb to userExp. For
                // example, userExp 120 and awardExp 20 show 100 first.
                tvBalanceNum.text = "${welfareData.userExp - welfareData.awardExp}"
                // Clears units the other mode fills, since the same views are reused across calls.
                tvBalanceNumUnit.text = ""
                tvBalanceAddUnit.text = ""
                // With no experience award the row isn't animated, and nulling the target
                // suppresses its flyer.
                if (welfareData.awardExp > 0) {
                    playCounterAnimation(
                        llBalanceNum, ivBalanceNum, tvBalanceNum,
                        "${welfareData.userExp - welfareData.awardExp}",
                        "${welfareData.awardExp}", llBalanceAddTip, ""
                    )
                } else {
                    ivTicketLocation = null
                }

                if (welfareData.awardBalance > 0) {
                    // The counter starts at title minus message. For example, title 12.5 and
                    // message 2.5 start it at 10, and it counts back up by message.
                    playCounterAnimation(
                        llTicketNum, ivTicketNum, tvTicketNum,
                        DecimalMath.formatDouble(
                            DecimalMath.subtractPrecise(welfareData.title, welfareData.message)
                                .toDouble()
                        ),
                        welfareData.message, llExpAddTip, ""
                    )
                } else {
                    ivBalanceLocation = null
                }

            } else {
                // In this mode the ticket flyer lands on the ticket icon and the red pocket flyer
                // on the balance icon. Bounds are read before the counters start.
                ivTicketLocation = ViewLocationUtil.getViewBounds(ivTicketNum)
                ivBalanceLocation = ViewLocationUtil.getViewBounds(ivBalanceNum)
                tvBalanceNum.text = "${welfareData.title}"
                tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvBalanceAdd.text = "+${welfareData.message}"
                tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))

                ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)

                ivTicketNum.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                ivExpAdd.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                tvExpAdd.text = "+${welfareData.awardMovieTicket}"
                tvExpAddUnit.visibility = View.VISIBLE
                // Pre-award ticket count: currMovieTicket 8 with awardMovieTicket 3 shows 5, then
                // counts to 8.
                tvTicketNum.text = "${welfareData.currMovieTicket - welfareData.awardMovieTicket}"
                tvTicketNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

                if (welfareData.awardMovieTicket > 0) {
                    playCounterAnimation(
                        llTicketNum, ivTicketNum, tvTicketNum,
                        "${welfareData.currMovieTicket - welfareData.awardMovieTicket}",
                        "${welfareData.awardMovieTicket}", llExpAddTip, ""
                    )
                } else {
                    ivTicketLocation = null
                }

                if (welfareData.awardBalance > 0) {
                    playCounterAnimation(
                        llBalanceNum, ivBalanceNum, tvBalanceNum,
                        DecimalMath.formatDouble(
                            DecimalMath.subtractPrecise(welfareData.title, welfareData.message)
                                .toDouble()
                        ),
                        welfareData.message, llBalanceAddTip, ""
                    )
                } else {
                    ivBalanceLocation = null
                }
            }

            // Drops flyers left from an earlier call. Each call adds up to six ImageViews, which
            // stay in the group at scale 0 after landing.
            group.removeAllViews()
            // Three identical calls delayed 0, 100 and 200 ms give a short trail of three icons
            // per flyer kind.
            startIvMoveTickectBalanceAni(
                ivMoveTickectLocation,
                ivRedPocketLocation,
                ivTicketLocation,
                this@DramaBalanceView1,
                group,
                ivBalanceLocation,
                0
            )
            startIvMoveTickectBalanceAni(
                ivMoveTickectLocation,
                ivRedPocketLocation,
                ivTicketLocation,
                this@DramaBalanceView1,
                group,
                ivBalanceLocation,
                100
            )
            startIvMoveTickectBalanceAni(
                ivMoveTickectLocation,
                ivRedPocketLocation,
                ivTicketLocation,
                this@DramaBalanceView1,
                group,
                ivBalanceLocation,
                200
            )
        }
    }

    /**
     * Each location array is read as x, y, width and height. A flyer is created at the source's
     * size and position, then moved onto the target while shrinking to nothing. The ticket flyer
     * needs both ivMoveTickectLocation and ivTicketLocation, and the red pocket flyer needs both
     * ivRedPocketLocation and ivBalanceLocation. Either flyer runs without the other.
     */
    private fun startIvMoveTickectBalanceAni(
        ivMoveTickectLocation: IntArray?,
        ivRedPocketLocation: IntArray?,
        ivTicketLocation: IntArray?,
        container: DramaBalanceView1,
        group: ViewGroup,
        ivBalanceLocation: IntArray?,
        delay: Long
    ) {
        ivMoveTickectLocation?.let { ivMoveTickectLocation ->
            ivTicketLocation?.let {
                // Queries the mode again so the flyer shows the experience icon in lottery mode
                // and the movie ticket icon otherwise, matching the row it targets.
                DramaDataCenter.get().checkLotteryWithdraw {
                    //动画物体
                    val ivTicket = ImageView(container.context)
                    //layoutparam
                    val lpTicket =
                        FrameLayout.LayoutParams(
                            ivMoveTickectLocation[2],
                            ivMoveTickectLocation[3]
                        )
                    // FIT_XY stretches the drawable to the source's exact width and height.
                    ivTicket.scaleType = ImageView.ScaleType.FIT_XY
                    if (it) {
                        ivTicket.setImageResource(R.drawable.hh_drama_detail_exp)
                    } else {
                        ivTicket.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                    }

                    group.addView(ivTicket, lpTicket)

                    // 起点偏移
                    val startTransXTicket = ivMoveTickectLocation[0].toFloat()
                    val startTransYTicket = ivMoveTickectLocation[1].toFloat()

                    // 终点：考虑大小差异 → 居中对齐
                    val endTransXTicket =
                        ivTicketLocation[0] - (ivMoveTickectLocation[2] - ivTicketLocation[2]) / 2f
                    // The end point is shifted by half the size difference so the two centers line
                    // up. For a 100 px wide flyer and a 60 px wide target at x 300: endX = 300 -
                    // (100 - 60) / 2 = 280, so the flyer's center sits at 330, the target's
                    // center. Scaling about the default center pivot keeps it shrinking onto that
                    // point.
                    val endTransYTicket = ivTicketLocation[1] - (ivMoveTickectLocation[3] - ivTicketLocation[3]) / 2f

                    ivTicket.translationX = startTransXTicket
                    ivTicket.translationY = startTransYTicket

                    // 动画集合
                    AnimatorSet().apply {
                        // Over 800 ms, X overshoots past the target and settles back while Y moves
                        // linearly. Scale falls from 1 to 0, so the icon vanishes as it arrives.
                        playTogether(
                            ValueAnimator.ofFloat(startTransXTicket, endTransXTicket).apply {
                                interpolator = OvershootInterpolator()
                                duration = 800
                                addUpdateListener { ivTicket.translationX = it.animatedValue as Float }
                            },
                            ValueAnimator.ofFloat(startTransYTicket, endTransYTicket).apply {
                                interpolator = LinearInterpolator()
                                duration = 800
                                addUpdateListener { ivTicket.translationY = it.animatedValue as Float }
                            },
                            ValueAnimator.ofFloat(1f, 0f).apply {
                                interpolator = LinearInterpolator()
                                duration = 800
                                addUpdateListener {
                                    ivTicket.scaleX = it.animatedValue as Float
                                    ivTicket.scaleY = it.animatedValue as Float
                                }
                            }
                        )
                        // The delay applies to the whole set, so a staggered round only starts its
                        // motion once that delay has elapsed.
                        startDelay = delay
                        start()
                    }
                }
            }
        }

        // The red pocket flyer doesn't depend on the mode and takes 500 ms, so it lands before the
        // 800 ms ticket flyer launched in the same round.
        ivRedPocketLocation?.let { ivRedPocketLocation ->
            ivBalanceLocation?.let {
                //动画物体
                val ivRedPocket = ImageView(container.context)

                //layoutparam
                val lpRedPocket =
                    FrameLayout.LayoutParams(
                        ivRedPocketLocation[2],
                        ivRedPocketLocation[3]
                    )
                ivRedPocket.scaleType = ImageView.ScaleType.FIT_XY
                ivRedPocket.setImageResource(R.drawable.hh_drama_detail_red_pocket)

                group.addView(ivRedPocket, lpRedPocket)

                // 起点偏移
                val startTransXRedPocket = ivRedPocketLocation[0].toFloat()
                val startTransYRedPocket = ivRedPocketLocation[1].toFloat()

                // 终点：考虑大小差异 → 居中对齐
                val endTransXRedPocket =
                    ivBalanceLocation[0] - (ivRedPocketLocation[2] - ivBalanceLocation[2]) / 2f
                // Same center alignment as the ticket flyer, computed against the balance-side
                // target.
                val endTransYRedPocket =
                    ivBalanceLocation[1] - (ivRedPocketLocation[3] - ivBalanceLocation[3]) / 2f

                ivRedPocket.translationX = startTransXRedPocket
                ivRedPocket.translationY = startTransYRedPocket

                // 动画集合
                AnimatorSet().apply {
                    playTogether(
                        ValueAnimator.ofFloat(startTransXRedPocket, endTransXRedPocket).apply {
                            interpolator = OvershootInterpolator()
                            duration = 500
                            addUpdateListener { ivRedPocket.translationX = it.animatedValue as Float }
                        },
                        ValueAnimator.ofFloat(startTransYRedPocket, endTransYRedPocket).apply {
                            interpolator = LinearInterpolator()
                            duration = 500
                            addUpdateListener { ivRedPocket.translationY = it.animatedValue as Float }
                        },
                        ValueAnimator.ofFloat(1f, 0f).apply {
                            interpolator = LinearInterpolator()
                            duration = 500
                            addUpdateListener {
                                ivRedPocket.scaleX = it.animatedValue as Float
                                ivRedPocket.scaleY = it.animatedValue as Float
                            }
                        }
                    )
                    startDelay = delay
                    start()
                }
            }
        }
    }

    /**
     * Timeline from start: the row fades in over 0–150 ms and the number counts over 0–200 ms. The
     * icon pulses twice over 500–700 ms, and the row fades out over 1800–1950 ms. If background1
     * is given, the tip runs its own sequence on the side, from 400 to 1600 ms.
     */
    private fun playCounterAnimation(
        background: View, icon: View, text: TextView, remaining: String, added: String,
        background1: View?, unit: String
    ) {
        // Stops a still-running set on this row first; otherwise its fade-out could hide the row
        // mid-way through the new run.
        animators[background]?.cancel()
        AnimatorSet().apply {
            // Made visible before the alpha animator takes over; after the final fade it stays
            // VISIBLE at alpha 0.
            background.visibility = VISIBLE
            playTogether(
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 150
                    addUpdateListener { applyAlpha(background, it) }
                },
                ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
                    interpolator = LinearInterpolator()
                    repeatCount = 1
                    startDelay = 500
                    duration = 100
                    addUpdateListener { applyScale(icon, it) }
                },
                ValueAnimator.ofFloat(0f, 1f).apply {
                    interpolator = LinearInterpolator()
                    duration = 200
                    addListener(object : AnimatorListenerAdapter() {
                        // Frame updates truncate or pad to the starting value's length. This final
                        // assignment writes the untruncated sum, so the last text is exact even
                        // when the total gains a digit, such as 99 + 1.
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            text.text = DecimalMath.addToFormattedString(remaining,added) + unit
                        }
                    })
                    addUpdateListener { updateCounterText(remaining, added, text, unit, it) }
                },
                ValueAnimator.ofFloat(1f, 0f).apply {
                    interpolator = LinearInterpolator()
                    startDelay = 1800
                    duration = 150
                    addUpdateListener { applyFade(background, it) }
                }
            )
            animators[background] = this
        }.start()

        // The tip is reset to transparent and pushed down by dp64Px on every call, so a repeated
        // run starts from the same place.
        if (background1 != null) {
            background1.alpha = 0f
            background1.visibility = View.VISIBLE
            background1.translationY = dp64Px
            animators[background1]?.cancel()
            AnimatorSet().apply {
                playSequentially(
                    ValueAnimator.ofFloat(0f, 1f).apply {
                        interpolator = LinearInterpolator()
                        duration = 100
                        addUpdateListener { applyAlphaOnly(background1, it) }
                    },
                    ValueAnimator.ofFloat(dp64Px, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 1000
                        addUpdateListener { applyTranslationY(background1, it) }
                    },
                    ValueAnimator.ofFloat(1f, 0f).apply {
                        interpolator = LinearInterpolator()
                        duration = 100
                        addUpdateListener { applyAlphaFast(background1, it) }
                    }
                )
                // Sequence after the 400 ms delay: fade in over 100 ms, slide up to its rest
                // position over 1000 ms, then fade out over 100 ms.
                startDelay = 400
                animators[background1] = this
            }.start()
        }
    }

    /**
     * Each apply helper copies the animator's current value into one view property. The Float cast
     * holds because every caller builds its animator with ofFloat.
     */
    private fun applyAlpha(view: View, animator: ValueAnimator) {
        view.alpha = animator.animatedValue as Float
    }

    private fun applyScale(view: View, animator: ValueAnimator) {
        view.scaleX = animator.animatedValue as Float
        view.scaleY = animator.animatedValue as Float
    }

    private fun applyFade(view: View, animator: ValueAnimator) {
        view.alpha = animator.animatedValue as Float
    }

    private fun applyAlphaOnly(view: View, animator: ValueAnimator) {
        view.alpha = animator.animatedValue as Float
    }

    private fun applyTranslationY(view: View, animator: ValueAnimator) {
        view.translationY = animator.animatedValue as Float
    }

    private fun applyAlphaFast(view: View, animator: ValueAnimator) {
        view.alpha = animator.animatedValue as Float
    }

    // Pads with zeros or truncates so the counter keeps the length of the starting value
    private fun updateCounterText(remaining: String, added: String, text: TextView, unit: String, animator: ValueAnimator) {
        // The added amount is scaled by the animation fraction. For example, added 3 at fraction
        // 0.5 gives 1.5, and that partial amount is summed with remaining.
        val nowAdd = DecimalMath.multiplyPrecise(added, animator.animatedValue.toString()).toString()
        val next: String = DecimalMath.addToFormattedString(remaining,nowAdd)
        // For example, with remaining "10.00", a next value of "11.5" gets one zero appended to
        // become "11.50", while "11.525" is cut to "11.52". The width therefore stays fixed as the
        // number changes.
        val int: Int = (remaining.length - next.length)
        if (int > 0) {
            var target = next;
            for (i in 0 until int) {
                target += "0";
            }
            text.text = "$target$unit"
        } else
            text.text = "${next.substring(0, remaining.length)}$unit"
    }

    /**
     * Cancels every stored counter set so no listener keeps writing to this view's children after
     * it leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animators.forEach { it.value.cancel() }
    }

    override fun playAnimation() {

    }

    override fun stopAnimation() {

    }

    override fun setAnimationEnabled(enabled: Boolean) {

    }
}
