/*
 * Receives the VIP and type result from UserStatusCache and starts the withdraw-access check. It
 * passes the stats, dialog, balance data and episode to MovieTicketDialogShowCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.WelfareData
import com.syvetor.drama.model.UserInfo
import unnamed.TripleCallback

internal class MovieTicketStatisticsCallback(
    var userStatisticalData: UserInfo.StatisticalData,
    var movieTicketBalanceBean: WelfareData,
    var successMovieTicketDramaDialog: RedPocketDialogBase,
    var activity: DramaPlayActivity,
    var episode: DramaInfo.Episode
) : TripleCallback<Boolean, Int, Int, Unit> {
    override fun invoke(p1: Boolean, p2: Int, p3: Int) {
        // Only the third value is used. It becomes the withdraw guide test value that
        // MovieTicketDialogShowCallback compares with 3, and the Boolean and the second Int are
        // not read.
        DramaDataCenter.getInstance().verifyWithdrawAccess(
            MovieTicketDialogShowCallback(
                userStatisticalData,
                p3,
                movieTicketBalanceBean, successMovieTicketDramaDialog, activity, episode
            )
        )
    }
}
