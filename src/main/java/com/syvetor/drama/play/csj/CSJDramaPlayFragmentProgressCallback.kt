/*
 * Turns playback progress into a delay and schedules one data-center request for the moment the
 * episode counts as watched. Each call cancels the pending runnable before it posts a new one, so
 * only the latest progress value is acted on.
 */
package com.syvetor.drama.play.csj

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import unnamed.MainThreadDispatcher

/**
 * 进度回调：按进度计算观看完成时间，到时后请求数据中心
 */
class CSJDramaPlayFragmentProgressCallback(
    private val fragment: CSJDramaPlayFragment,
    private val videoDuration: Int,
    private val dramaItem: DramaInfo,
    private val current: Int
) : (Double) -> Unit {
    override fun invoke(p1: Double) {
        // Example: with p1 0.5, videoDuration 60 and cumulativeViewsMiss 5000, this gives 30000 −
        // 5000 = 25000 ms.
        fragment.currentViewFinishEpisode = ((p1 * videoDuration) * 1000).toLong() - fragment.cumulativeViewsMiss
        // The watch time passed to the finish callback is worked out now, in whole seconds (25000
        // → 25), and not when the runnable fires.
        val vt = (fragment.currentViewFinishEpisode!! / 1000)

        // Cancelling the earlier runnable stops a stale progress value from sending a second
        // request.
        fragment.viewDramaFinishRunnable?.let {
            MainThreadDispatcher.removeCallbacks(it)
        }

        fragment.currentViewFinishEpisode?.let {
            fragment.viewDramaFinishRunnable = Runnable {
                // 到达观看完成时间后请求数据中心，成功后标记本集已看完
                fragment.currentViewFinishEpisode = null
                // Without gzdpDrama the runnable returns and sends no request.
                val drama = dramaItem.gzdpDrama ?: return@Runnable
                val dataCenter = DramaDataCenter.getInstance()
                dataCenter.requestPlayInfo(
                    dramaItem,
                    drama.dramaId,
                    current,
                    2,
                    drama.title,
                    drama.dramaType,
                    1,
                    CSJDramaPlayFragmentViewFinishCallback(
                        dramaItem, current, fragment, vt
                    ),
                    CSJDramaPlayFragmentEmptyStringCallback
                )
            }
            MainThreadDispatcher.postDelayed(fragment.viewDramaFinishRunnable!!, it)
        }
    }
}
