package com.syvetor.drama.play

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.syvetor.vipgift.StringDecoder

class RedPocketFlyAction(
    private val view: RadarRedPacketsView,
    private val endX: Float,
    private val startX: Float,
    private val endY: Float,
    private val startY: Float,
    private val showRadarRedPacket: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val ringRunning = view.ringAnimator?.isRunning == true
        if (ringRunning) {
            view.flAniView.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        }
        view.ringAnimator?.cancel()
        view.lottieView?.visibility = View.INVISIBLE
        view.centerLight?.visibility = View.INVISIBLE
        view.flyingRedPocket?.visibility = View.VISIBLE
        view.bigPocketAnimator?.cancel()

        val animatorSet = AnimatorSet()
        val animationX = ValueAnimator.ofFloat(endX, startX).apply {
            interpolator = AccelerateInterpolator()
            duration = 500
            addUpdateListener { animation ->
                view.flyingRedPocket?.translationX = animation.animatedValue as Float
            }
        }
        val animationY = ValueAnimator.ofFloat(endY, startY).apply {
            interpolator = AccelerateInterpolator()
            duration = 500
            addUpdateListener { animation ->
                view.flyingRedPocket?.translationY = animation.animatedValue as Float
            }
        }
        animatorSet.playTogether(animationX, animationY)
        animatorSet.addListener(RedPocketFlyEndListener(view, showRadarRedPacket))
        animatorSet.start()
        view.bigPocketAnimator = animatorSet
    }
}
