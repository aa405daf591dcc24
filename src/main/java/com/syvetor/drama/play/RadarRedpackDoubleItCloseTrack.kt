/*
 * Each call, whatever the addBalance value including null, sends one event. It passes the
 * activity's drama item, module name, module order, search keywords and two decoded strings to
 * EventTracker.trackTwoStrings.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder

 class RadarRedpackDoubleItCloseTrack(
    private val activity: DramaPlayActivity,
) : unnamed.DataCallback<String?, Unit>{
    override fun invoke(addBalance: String?) {
        unnamed.EventTracker.trackTwoStrings(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            , StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
    }
}
