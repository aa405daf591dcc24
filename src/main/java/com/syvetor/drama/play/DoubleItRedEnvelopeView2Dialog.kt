/*
 * Non-cancellable dialog that offers to double a red envelope reward. It spins a red-pack image,
 * shows the amount as "+amount" and sends its two buttons to callbacks set by the caller. Callers
 * set addBalance and the runnables before the dialog starts. init wires the clicks and builds the
 * animator, onStart fills in the text and starts the spin, and onStop cancels it.
 */
package com.syvetor.drama.play

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DoubleItRedEnvelopeView2Dialog(context: Context) :
    NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {
    /**
     * Read in onStart; when null, the amount and bottom label keep their layout text.
     */
    var addBalance: String? = null
    /**
     * Runs after dismiss when the bottom area is tapped.
     */
    var watchVideoRunnable: (() -> Unit)? = null
    /**
     * Runs after dismiss when the close icon is tapped.
     */
    var closeRunnable: (() -> Unit)? = null

    private val ivRedPack by lazy { findViewById<View?>(R.id.iv_red_pack_ani) }
    private val tvBalanceNum by lazy { findViewById<TextView?>(R.id.tv_balance_num) }
    private val ivRedPocket by lazy { findViewById<View>(R.id.iv_red_pocket) }
    private val tvRedEnvelopeBottom by lazy { findViewById<TextView?>(R.id.tv_red_envelope_bottom) }
    /**
     * Built once in init, started in each onStart and cancelled in each onStop.
     */
    private var animator: ValueAnimator? = null

    override fun init() {
        super.init()
        // Back presses and outside taps do nothing, so only the two click handlers close the
        // dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Makes one full turn every 10 seconds and repeats forever. Rotation is 360 times the
        // fraction, so 2.5 seconds in gives 90 degrees.
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            duration = 10000L
            addUpdateListener { ivRedPack?.rotation = 360f * it.animatedFraction }
        }
        findViewById<View>(R.id.red_envelope_bottom)?.setOnClickListener {
            // Dismissing before the callback means the callback runs with the dialog already
            // closing.
            dismiss()
            watchVideoRunnable?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismiss()
            closeRunnable?.invoke()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun getLayoutResource(): Int = R.layout.gz_drama_doubleit_red_envelope2_dialog

    override fun onStart() {
        super.onStart()
        addBalance?.let {
            tvRedEnvelopeBottom?.setText(
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            // For example, an addBalance of "0.50" is shown as "+0.50".
            tvBalanceNum?.text = "+${it}"
        }
        animator?.start()
    }

    override fun onStop() {
        super.onStop()
        // Cancelling stops the infinite repeat so rotation updates end while the dialog is hidden.
        animator?.cancel()
    }
}
