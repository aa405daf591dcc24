/*
 * Handles a video request's result: null shows a loading message dismissed one second later, while
 * a URL hides loading and goes to the wrapped start function. Both paths then post PlayPosition(0)
 * on the default EventBus.
 */
package com.syvetor.drama.play

import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

internal class StartWatchCallback(private val activity: DramaPlayActivity,
                                 private val startWatchVideoFunctionIt : (String) -> Unit) : (String?) -> Unit{
    override fun invoke(videoUrl: String?) {
        if (videoUrl == null) {
            activity.showLoading(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // No ad available: keep the loading dialog up briefly, then dismiss it
            activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
            activity.loadingV2DialogNoADHandler.postDelayed({ activity.hideLoading() }, 1000)
        } else {
            activity.hideLoading()
            startWatchVideoFunctionIt.invoke(videoUrl)
        }
        EventBus.getDefault().post(PlayPosition(0))
    }

}
