/*
 * When the attached animation ends, writes balance plus amount into the view's balance text.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.syvetor.drama.util.DecimalMath

class TextSetAnimationListener(
        private val balance:String,
        private val amount:String,
        private val view : DoubleItRedEnvelopeView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // For example, a balance of 10.00 and an amount of 0.50 show 10.50. A cancelled animator
        // also reaches onAnimationEnd, so the sum is shown then too.
        val addValue = DecimalMath.addToFormattedString(balance, amount)
        view.tvBalanceNum.text = addValue
    }
}
