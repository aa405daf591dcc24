/*
 * Handles the result of the withdraw-access check. When access is allowed, it requests a balance
 * withdrawal and passes the result to WithdrawInfoCallback; otherwise it falls back to the
 * eligibility check.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.WelfareData
import org.greenrobot.eventbus.EventBus
import unnamed.DataCallback

internal class MovieTicketBalanceCallback(
    var movieTicketBalanceBean: WelfareData, var activity: DramaPlayActivity, var episode: DramaInfo.Episode
) : DataCallback<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        if (p1) {
            DramaDataCenter.getInstance().withdrawBalance(
                    movieTicketBalanceBean, WithdrawInfoCallback(activity, episode, movieTicketBalanceBean))
        } else {
            // Posting PlayPosition(1) and then rerunning the eligibility check is the same
            // fallback pair used by the close, I-see-false and null withdraw-info paths.
            EventBus.getDefault().post(PlayPosition(1))
            activity.presenter.checkMovieTicketEligibility(episode, movieTicketBalanceBean)
        }
    }
}
