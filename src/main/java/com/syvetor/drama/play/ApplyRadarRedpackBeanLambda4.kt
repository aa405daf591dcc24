package com.syvetor.drama.play

import com.syvetor.drama.model.RadarRedpack

 class ApplyRadarRedpackBeanLambda4(
    private val activity: DramaPlayActivity,
    private val radarRedpackBean: RadarRedpack,
) : unnamed.BooleanIntListener<Int, (String?) -> Unit, Unit>{
    override fun invoke(p1: Int, p2: (String?) -> Unit) {
        activity.showLoadingWithAni()
        activity.presenter.loadRedpackAd(
            radarRedpackBean.activityType,
            p1,
            HideLoadingAction(activity),
            StartWatchCallback(activity, p2)
        )
    }
}
