/*
 * A (Boolean) -> Unit callback whose work is the same for either Boolean. Each call first hands
 * the activity's drama item, module name, module order, search keywords and two decoded strings to
 * EventTracker.trackTwoStrings. Only then does it post PlayPosition(1) on the default EventBus.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.EventTracker

// 与 MovieTicketDialogCallback.kt 同名的另一个回调，改名分开
internal class MovieTicketDialogResumeCallback(private val activity: DramaPlayActivity) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        EventTracker.trackTwoStrings(
            activity.dramaItem,
            activity.moduleName,
            activity.moduleOrder,
            activity.searchKeywords,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        EventBus.getDefault().post(PlayPosition(1))
    }
}
