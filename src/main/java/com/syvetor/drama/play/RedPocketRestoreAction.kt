/*
 * Restores the animation area: calls showRadarRedPacket, resets flAniLayout's background to a
 * color from StringDecoder, and removes all its child views.
 */
package com.syvetor.drama.play

import android.graphics.Color
import com.syvetor.vipgift.StringDecoder
import unnamed.ViewProvider

class RedPocketRestoreAction(private val showRadarRedPacket: () -> Unit, private val view: RadarRedPacketsView) : ViewProvider<Unit> {
    override fun invoke() {
        showRadarRedPacket()
        view.flAniLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        view.flAniLayout.removeAllViews()
    }
}
