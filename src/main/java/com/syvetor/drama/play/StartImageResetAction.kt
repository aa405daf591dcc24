/*
 * Puts the big red pocket drawable back on the red pocket image each time it is invoked.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R
import unnamed.ViewProvider

class StartImageResetAction(private val view: RadarRedPacketsView) : ViewProvider<Unit> {
    override fun invoke() {
        view.ivRedPocket
            .setImageResource(R.drawable.hh_drama_detail_big_red_pocket)
    }
}
