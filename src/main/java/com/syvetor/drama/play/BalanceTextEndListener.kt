/*
 * When an animation ends, adds the two captured amount strings with DecimalMath and shows the
 * formatted sum in the view's balance-add text.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.syvetor.drama.util.DecimalMath

class BalanceTextEndListener(private val text1: String, private val text2: String, private val view: RadarRedPacketsView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val finalText = DecimalMath.addToFormattedString(text1, text2)
        view.balanceAddTextView.text = finalText
    }
}
