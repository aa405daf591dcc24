package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.vipgift.StringDecoder

 class CanNotUserMovieTicketLambda1_1_1_1_1(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaInfo.Episode,
) : unnamed.DataCallback<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        if (it) {
            activity.hideLoading()
        } else {
            activity.showLoadingAutoHide(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            activity.dramaRewardArrivedFail(unLockEpisode)
        }
    }
}
