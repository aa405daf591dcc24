package com.syvetor.drama.play

import android.graphics.Color
import com.syvetor.vipgift.StringDecoder

class RedPocketRestoreAction(private val showRadarRedPacket: () -> Unit, private val view: RadarRedPacketsView) : () -> Unit {
    override fun invoke() {
        showRadarRedPacket()
        view.flAniView.setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        view.flAniView.removeAllViews()
    }
}
