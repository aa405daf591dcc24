/*
 * Flies the red pocket back. It stops the ring and big-pocket animations, swaps the lottie and
 * center-light views for the flying pocket, and moves the pocket from (endX, endY) to (startX,
 * startY) over 500 ms. The new set is kept in bigPocketAnimatorSet so a later run can cancel it.
 */
package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.syvetor.vipgift.StringDecoder
import unnamed.ViewProvider

class RedPocketFlyAction(
    private val view: RadarRedPacketsView,
    private val endX: Float,
    private val startX: Float,
    private val endY: Float,
    private val startY: Float,
    private val showRadarRedPacket: () -> Unit,
) : ViewProvider<Unit> {
    override fun invoke() {
        // Read before the cancel below, which would clear isRunning, so the background is reset
        // only if the ring was still animating.
        val ringRunning = view.ringAnimatorSet?.isRunning == true
        if (ringRunning) {
            view.flAniLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        }
        view.ringAnimatorSet?.cancel()
        view.lottieView?.visibility = View.INVISIBLE
        view.centerLightView?.visibility = View.INVISIBLE
        view.flyingRedPocketView?.visibility = View.VISIBLE
        view.bigPocketAnimatorSet?.cancel()

        val animatorSet = AnimatorSet()
        // Values go straight into translationX and translationY, so the coordinates are offsets
        // from the pocket's layout position, and the pocket speeds up as it nears the start.
        val animationX = ValueAnimator.ofFloat(endX, startX).apply {
            interpolator = AccelerateInterpolator()
            duration = 500
            addUpdateListener { animation ->
                view.flyingRedPocketView?.translationX = animation.animatedValue as Float
            }
        }
        val animationY = ValueAnimator.ofFloat(endY, startY).apply {
            interpolator = AccelerateInterpolator()
            duration = 500
            addUpdateListener { animation ->
                view.flyingRedPocketView?.translationY = animation.animatedValue as Float
            }
        }
        animatorSet.playTogether(animationX, animationY)
        animatorSet.addListener(RedPocketFlyEndListener(view, showRadarRedPacket))
        animatorSet.start()
        view.bigPocketAnimatorSet = animatorSet
    }
}
