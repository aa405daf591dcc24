/*
 * Given the login state, loads a logged-in user's statistics and reports an exposure of the
 * current drama item only when the user has watched no episodes yet; logged-out users trigger
 * nothing.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.UserInfo
import kotlin.jvm.internal.Lambda
import unnamed.AnalyticsTracker
import unnamed.DataCallback

internal class RewardCheckCallback(private val activity: DramaPlayActivity) : Lambda<Unit>(1), DataCallback<Boolean, Unit> {
    override fun invoke(isLogin: Boolean) {
        if (isLogin) {
            DramaDataCenter.getInstance().loadDetail { statisticalData: UserInfo.StatisticalData ->
                if (statisticalData.totalViewEpisode == 0) {
                    AnalyticsTracker.reportItemExposure(activity.dramaItem)
                }
            }
        }
    }
}
