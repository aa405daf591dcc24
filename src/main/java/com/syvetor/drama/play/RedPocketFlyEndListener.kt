/*
 * When the fly animation ends or is cancelled, hides the flying pocket and then runs the given
 * action.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class RedPocketFlyEndListener(private val view: RadarRedPacketsView, private val action: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.flyingRedPocketView?.visibility = View.INVISIBLE
        action()
    }
}
