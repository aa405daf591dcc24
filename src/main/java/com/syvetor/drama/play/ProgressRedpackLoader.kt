/*
 * Loads a redpack ad for a progress redpack while a loading animation runs. If no content comes
 * back, a message shows briefly. Otherwise the content goes to the supplied watch-video function
 * and a tracking event is recorded. In both cases a PlayPosition(0) event is then posted on the
 * default EventBus.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.DataCallback
import unnamed.EventTracker
import unnamed.ViewProvider

class ProgressRedpackLoader(
    private val activity: DramaPlayActivity,
    private val progressRedpackBean: ProgressRedpack
) : DataCallback<(String?) -> Unit, Unit> {

    override fun invoke(startWatchVideoFunctionIt: (String?) -> Unit) {

        activity.showLoadingWithAni()
        activity.presenter.loadRedpackAd(
            progressRedpackBean.activityType,
            -2,
            object : ViewProvider<Unit> {
                // Hides the loading UI whenever loadRedpackAd invokes this provider, separately
                // from the content callback below.
                override fun invoke() {
                    activity.hideLoading()
                }
            },
            object : DataCallback<String?, Unit> {
                override fun invoke(content: String?) {
                    if (content == null) {
                        // Nothing returned: show a message for a second, then hide it
                        activity.showLoading(
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            )
                        )
                        // Pending callbacks are cleared first so an earlier delayed hide cannot
                        // fire and cut this one-second message short.
                        activity.loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
                        val handler = activity.loadingV2DialogNoADHandler
                        handler.postDelayed({
                            activity.hideLoading()
                        }, 1000L)
                    } else {
                        // Loading is hidden before the caller's function receives the content.
                        activity.hideLoading()
                        startWatchVideoFunctionIt.invoke(content)

                        EventTracker.trackTwoValues(
                            activity.dramaItem,
                            activity.moduleName,
                            activity.moduleOrder,
                            activity.searchKeywords,
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            content
                        )
                    }
                    // Posted for null and non-null content alike, after either branch finishes.
                    EventBus.getDefault().post(PlayPosition(0))
                }
            }
        )
    }
}
