/*
 * On each call it first shows the animated loading view. It then asks presenter.loadRedpackAd for
 * the bean's activityType and the given progress, passing a HideLoadingAction for the activity and
 * a StartWatchCallback that wraps startWatchVideo.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.RadarRedpack

 class RadarRedpackWatchVideoLoader(
    private val activity: DramaPlayActivity,
    private val radarRedpackBean: RadarRedpack,
) : unnamed.BooleanIntListener<Int, (String?) -> Unit, Unit>{
    override fun invoke(progress: Int, startWatchVideo: (String?) -> Unit) {
        activity.showLoadingWithAni()
        activity.presenter.loadRedpackAd(
            radarRedpackBean.activityType,
            progress,
            HideLoadingAction(activity),
            StartWatchCallback(activity, startWatchVideo)
        )
    }
}
