/*
 * Looks up the radar red packets view on the play screen at each call, giving null when the id is
 * absent.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R
import kotlin.jvm.internal.Lambda
import unnamed.ViewProvider

internal class DoubleItLargeRebateProvider(private val activity: DramaPlayActivity) : ViewProvider<RadarRedPacketsView?>, Lambda<RadarRedPacketsView?>(0) {
    override fun invoke(): RadarRedPacketsView? {
        return activity.findViewById(R.id.radar_red_packets_view)
    }
}
