package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.UserStatusCache

 class CanNotUserMovieTicketLambda4_1(
    private val activity: DramaPlayActivity,
    private val forceShow: Boolean,
    private val unLockEpisode: DramaInfo.Episode,
) : unnamed.DataCallback<UserInfo.StatisticalData, Unit> {
    override fun invoke(it: UserInfo.StatisticalData) {
        UserStatusCache.whenStatusCode(CanNotUserMovieTicketLambda4_1_1(it,
            activity,
            forceShow,
            unLockEpisode))
    }
}
