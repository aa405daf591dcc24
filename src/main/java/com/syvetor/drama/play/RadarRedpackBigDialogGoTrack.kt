/*
 * Each call of this three-argument callback sends one EventTracker.trackThreeStrings event. The
 * event carries the activity's drama item, module name, module order, search keywords, two decoded
 * strings and, last, cacheValue.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import unnamed.EventTracker

internal class RadarRedpackBigDialogGoTrack(private val activity: DramaPlayActivity) : (String?, String, Boolean) -> Unit{
    override fun invoke(addBalance: String?, cacheValue: String, active: Boolean) {
        // The branch, picked by active, decides only which pair of decoded strings is sent. The
        // activity fields and cacheValue go out unchanged either way, so an edit to those
        // arguments belongs in both branches.
        if (active) {

            EventTracker.trackThreeStrings(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), cacheValue
            )
        } else {
            EventTracker.trackThreeStrings(
                activity.dramaItem,
                activity.moduleName,
                activity.moduleOrder,
                activity.searchKeywords,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), cacheValue
            )
        }
    }


}
