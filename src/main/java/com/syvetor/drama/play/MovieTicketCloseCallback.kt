/*
 * Runs when the upgrade dialog that WithdrawInfoCallback set up is closed. It records a tracking
 * event, posts PlayPosition(1) and reruns the movie-ticket eligibility check for the same episode
 * and balance data.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.WelfareData
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.DataCallback
import unnamed.EventTracker

internal class MovieTicketCloseCallback(
    var activity: DramaPlayActivity,
    var episode: DramaInfo.Episode,
    var movieTicketBalanceBean: WelfareData
) : DataCallback<Boolean, Unit> {
    /**
     * The Boolean argument is not read, so every close takes the same path.
     */
    override fun invoke(t: Boolean) {
        EventTracker.trackTwoStrings(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        EventBus.getDefault().post(PlayPosition(1))
        activity.presenter.checkMovieTicketEligibility(episode, movieTicketBalanceBean)
    }
}
