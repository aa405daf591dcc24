/*
 * Shows a dialog offering to double a red-pack reward. It fills its amount labels from the
 * ProgressRedpack set before showing, spins the red-pack image while visible, and routes each
 * button to a callback supplied by the caller. Callers assign progressRedpackBean before the
 * dialog starts, because onStart reads it; the click handlers read the callbacks only at click
 * time. Each button dismisses the dialog first, then runs its callback, then reports the click to
 * the Sensors Data tracker.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.ViewLocationUtil
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.DataCallback
import unnamed.ViewProvider

class DoubleItRedEnvelopeViewDialog constructor(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {
    /**
     * Created in init, started in onStart and cancelled in onStop, so the spin runs only while the
     * dialog is on screen.
     */
    private var animator: ValueAnimator? = null

    var closeRunnable: ViewProvider<Unit>? = null
    var watchVideoRunnable: ViewProvider<Unit>? = null
    var giveUpRunnable: DataCallback<IntArray?, Unit>? = null
    var progressRedpackBean: ProgressRedpack? = null

    private val ivRedPack: View? by lazy { findViewById(R.id.iv_red_pack_ani) }
    private val ivRedPocket: View? by lazy { findViewById(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val tvRedEnvelopeBottom: TextView? by lazy { findViewById(R.id.tv_red_envelope_bottom) }
    private val tvGiveUup: TextView? by lazy { findViewById(R.id.give_up) }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_dialog
    }

    override fun init() {
        super.init()
        // Back press and outside taps are disabled, so the user can leave only through the buttons
        // wired below.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Endless full turn of the red pack every 10 seconds
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            duration = 10000
            // Rotation is taken from animatedFraction, not animatedValue, scaled to degrees; for
            // example, fraction 0.25 gives 90 degrees.
            addUpdateListener { animation ->
                ivRedPack?.rotation = animation.animatedFraction * 360f
            }
        }

        findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener { v ->
            dismiss()
            watchVideoRunnable?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        findViewById<View>(R.id.iv_close)?.setOnClickListener { v ->

            dismiss()
            closeRunnable?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        tvGiveUup?.setOnClickListener { v ->
            // Location of the red pocket is handed on to the callback
            val bounds = ivRedPocket?.let { ViewLocationUtil.getViewBounds(it) }
            // Bounds are read before dismiss() so they come from the layout while it is still
            // showing; if the pocket view is missing, the callback receives null.
            dismiss()
            giveUpRunnable?.invoke(bounds)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun onStart() {
        super.onStart()
        // With no bean set, no labels change, but the animation still starts below.
        progressRedpackBean?.let {
            val list = it.achieveCondition.circleAward
            // With a null or empty circleAward list, the balance and give-up labels keep their
            // layout text; otherwise the last element is shown, e.g. [0.5, 1.2] displays the
            // formatted 1.2.
            if (list != null && list.isNotEmpty()) {
                val double = list[list.size - 1]
                val formatDouble = DecimalMath.formatDouble(double)
                tvBalanceNum?.text = "+$formatDouble"
                tvGiveUup?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}$formatDouble"
            }
            // Set whenever a bean is present, whether or not circleAward had entries.
            tvRedEnvelopeBottom?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${DecimalMath.formatDouble(it.awardNumber)}"
        }

        animator?.start()
    }

    override fun onStop() {
        super.onStop()
        animator?.cancel()
    }
}
