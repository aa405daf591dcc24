/*
 * When the watched animation starts, hands the stored int array and two newly built actions to
 * starter. One flies the red pocket from the end to the start coordinates. The other re-shows the
 * packet and clears the animation layout.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class RedPocketAnimStartListener(
    private val starter: (IntArray, () -> Unit, () -> Unit) -> Unit,
    private val ints: IntArray,
    private val view: RadarRedPacketsView,
    private val endX: Float,
    private val startX: Float,
    private val endY: Float,
    private val startY: Float,
    private val showRadarRedPacket: () -> Unit
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        starter(
            ints,
            RedPocketFlyAction(view, endX, startX, endY, startY, showRadarRedPacket),
            RedPocketRestoreAction(showRadarRedPacket, view)
        )
    }
}
