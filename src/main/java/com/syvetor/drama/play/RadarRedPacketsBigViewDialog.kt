/*
 * Shows a pop-up for a red packet reward. It displays the added balance and grows the content from
 * a chosen point with a 0 to 1.2 to 1 scale, while the go button keeps pulsing. Callers set
 * addBalance, the callbacks and xy() before the dialog starts, because onStart reads them. Each
 * button records the red packet image bounds and passes them to its callback after the dialog is
 * dismissed: close shrinks the content first, go dismisses at once. onStop cancels the running
 * animator sets.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.widget.TextView

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.util.ViewLocationUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import kotlin.math.abs

import unnamed.DataCallback

class RadarRedPacketsBigViewDialog(ctx: Context) : NavBarColor000000Dialog(ctx, R.style.drama_common_animation_dialog) {

    /**
     * Copied into the balance text only in onStart, so a value set after the dialog is showing is
     * not displayed.
     */
    var addBalance: String? = null
    /**
     * Called after the close shrink ends and the dialog is dismissed, with the red packet bounds,
     * or null when that view is absent.
     */
    var closeRunnable: DataCallback<IntArray?, Unit>? = null
    /**
     * Called right after the go button dismisses the dialog, with the same kind of bounds that
     * closeRunnable gets.
     */
    var goRunnable: DataCallback<IntArray?, Unit>? = null

    override fun getInAnimation(): AnimationSet? {
        return null
    }

    override fun getOutAnimation(): AnimationSet? {
        return null
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_radar_red_packets_big_success_dialog
    }

    private val clRoot: View? by lazy { findViewById(R.id.cl_root) }
    private val ivGo: View? by lazy { findViewById(R.id.iv_go) }
    private val ivRedPocket: View? by lazy { findViewById(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val tvTotalBalanceNum: TextView? by lazy { findViewById(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc: TextView? by lazy { findViewById(R.id.tv_total_balance_desc) }


    /**
     * Indices 0 and 1 give a start point and indices 2 and 3 a size that is halved for the pivot,
     * so the array needs at least four entries.
     */
    private var xy: IntArray? = null
    /**
     * Last bounds read from the red packet view. It is null until a button is pressed and keeps
     * its value between clicks.
     */
    private var ivRedPocketPosition: IntArray? = null

    /**
     * Kept so that a later onStart or onStop can cancel the running animation.
     */
    private var clRootAni: AnimatorSet? = null
    private var ivGoAni: AnimatorSet? = null


    override fun init() {
        super.init()
        // The dialog can only be closed through its two buttons, not by back or by a touch
        // outside.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_close)?.setOnClickListener { view ->
            ivRedPocket?.let {
                // The bounds are read before the shrink begins and before the dialog is dismissed.
                ivRedPocketPosition = ViewLocationUtil.getViewBounds(it)
            }
            clRoot?.let {
                it.animate().setDuration(300).scaleX(0f).scaleY(0f).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        dismissNoAnimation()
                        // The view reuses one property animator, so the listener is cleared to
                        // keep it from firing on a later animate() call.
                        it.animate().setListener(null)
                        closeRunnable?.invoke(ivRedPocketPosition)
                    }
                }).start()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener { view ->
            ivRedPocket?.let {
                ivRedPocketPosition = ViewLocationUtil.getViewBounds(it)
            }
            // Go dismisses without the shrink that close uses.
            dismissNoAnimation()
            goRunnable?.invoke(ivRedPocketPosition)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onStart() {
        super.onStart()
        // A null balance leaves the layout's own text unchanged.
        addBalance?.let { tvBalanceNum?.text = it }

        clRoot?.let {
            it.scaleX = 0f
            it.scaleY = 0f
            // Scale in from the centre of the area passed to xy()
            xy?.let { pos ->
                it.pivotX = pos[0] + abs(pos[2] / 2f)
                // Example: xy of [100, 200, 50, 80] gives a pivot of (125, 240). abs makes a
                // negative size add the same offset as a positive one.
                it.pivotY = pos[1] + abs(pos[3] / 2f)
            }
            clRootAni?.cancel()
            val set = AnimatorSet()
            // Overshoots to 1.2, then settles at 1 over 300 ms. With evenly spaced keyframes each
            // leg takes about 150 ms.
            val va = ValueAnimator.ofFloat(0f, 1.2f, 1f).apply {
                interpolator = LinearInterpolator()
                duration = 300
                addUpdateListener { va ->
                    val value = va.animatedValue as Float
                    clRoot?.scaleX = value
                    clRoot?.scaleY = value
                }
            }

            set.playTogether(va)
            set.start()
            clRootAni = set
        }


        ivGoAni?.cancel()
        val set = AnimatorSet()
        val va = ValueAnimator.ofFloat(0f, 1.2f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 300
            addUpdateListener { va ->
                val value = va.animatedValue as Float
                ivGo?.scaleX = value
                ivGo?.scaleY = value
            }
        }
        // Starts together with the intro and repeats 1 to 1.2 to 1 every 880 ms until cancelled.
        // During the first 300 ms both animators write the same scale.
        val vaLoop = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
            interpolator = LinearInterpolator()
            duration = 880
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { va ->
                val value = va.animatedValue as Float
                ivGo?.scaleX = value
                ivGo?.scaleY = value
            }
        }

        set.playTogether(va, vaLoop)
        set.start()
        ivGoAni = set
    }

    override fun onStop() {
        super.onStop()

        // The pulse repeats forever, so it must be cancelled here. onStart builds fresh sets on
        // the next show.
        clRootAni?.cancel()
        ivGoAni?.cancel()
    }

    /**
     * Must be called before the dialog starts for the pivot to take effect.
     */
    fun xy(xy: IntArray) {
        this.xy = xy
    }


}
