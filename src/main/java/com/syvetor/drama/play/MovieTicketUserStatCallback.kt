/*
 * Takes the user's statistical data from the detail load and asks UserStatusCache for VIP and type
 * information. It forwards the stats, together with the dialog, balance data and episode, to
 * MovieTicketStatisticsCallback.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.model.WelfareData
import com.syvetor.drama.util.UserStatusCache
import unnamed.DataCallback

internal class MovieTicketUserStatCallback(
    var movieTicketBalanceBean: WelfareData,
    var successMovieTicketDramaDialog: RedPocketDialogBase,
    var activity: DramaPlayActivity,
    var episode: DramaInfo.Episode
) : DataCallback<UserInfo.StatisticalData, Unit> {
    override fun invoke(userStatisticalData: UserInfo.StatisticalData) {
        UserStatusCache.whenVipAndType(
            MovieTicketStatisticsCallback(userStatisticalData, movieTicketBalanceBean, successMovieTicketDramaDialog, activity, episode)
        )
    }
}
