/*
 * Rotating image that runs a radar sweep with two looping animators, both started by start(). One
 * animator only times cycles and calls onRepeat each time a cycle repeats. The other turns the
 * view. pause, resume and destory act on both together, and after destory the repeat callback no
 * longer fires.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.syvetor.drama.R

import unnamed.ViewProvider

class RadarRedPacketsCirqueView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Cycle timer set by start. It has no update listener, so it changes nothing on screen.
     */
    private var animator: ValueAnimator? = null
    private var onlyRotation: ValueAnimator? = null
    /**
     * Set by destory so that any later listener calls return without acting.
     */
    private var isDestory: Boolean = false
    /**
     * Current turn in degrees, kept equal to the view's rotation.
     */
    private var sweepAngle: Float = 0f

    init {
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(R.drawable.radar_red_packets_cirque_view_ani)

    }

    /**
     * Example: second = 6 gives a 6 s cycle, so onRepeat runs every 6 s while the view turns once
     * a second.
     */
    fun start(second: Int, repeatCount: Int, onRepeat: ViewProvider<Unit>) {
        val circleAni = ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (isDestory) return
                }

                override fun onAnimationRepeat(animation: Animator) {
                    super.onAnimationRepeat(animation)
                    if (isDestory) return
                    onRepeat.invoke()
                }
            })

        }


        // Repeats without end, so onAnimationRepeat keeps firing until the animator is cancelled.
        circleAni.repeatCount = ValueAnimator.INFINITE
        visibility = VISIBLE
        circleAni.duration = second * 1000L

        circleAni.start()

        animator = circleAni

        startScanMode(second)
    }

    private fun startScanMode(second: Int) {
        // Cancels any earlier sweep and resets the angle, so two sweeps never write the rotation
        // at once.
        onlyRotation?.cancel()
        rotation = 0f
        visibility = VISIBLE

        val valueAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            addUpdateListener { animation ->
                val progress = animation.animatedFraction
                // A fraction of 0.25 gives 90 degrees.
                sweepAngle = progress * 360
                rotation = sweepAngle
            }

            interpolator = LinearInterpolator()
            // Integer milliseconds: second = 1 gives 1000 / 6 = 166 ms per turn.
            val duration = 1000 * second / 6L
            repeatCount = ValueAnimator.INFINITE
            setDuration(duration)
        }

        valueAnimator.start()
        onlyRotation = valueAnimator
    }

    fun addCircle() {
        animator?.let {
            // Only a finite repeat count is changed. start sets it to infinite, and in that case
            // this returns at once.
            if (it.repeatCount == ValueAnimator.INFINITE) return@let
            it.repeatCount += 1
            // start() restarts the animation from its first cycle with the larger count.
            it.start()
        }

    }

    fun subCircle() {
        animator?.let {
            if (it.repeatCount == ValueAnimator.INFINITE) return@let
            val count = it.repeatCount - 1
            // Clamped at zero, which still plays one pass.
            it.repeatCount = if (count < 0) 0 else count
        }

    }

    fun pause() {
        onlyRotation?.pause()
        animator?.pause()
    }

    fun resume() {
        onlyRotation?.resume()
        animator?.resume()

    }

    /**
     * Stops both animators. The repeat callback stays silent even if they run again.
     */
    fun destory() {
        onlyRotation?.cancel()
        animator?.cancel()
        isDestory = true
    }


}
