/*
 * Receives the success dialog and loads the user's statistical detail. It hands the dialog,
 * balance data and episode on to MovieTicketUserStatCallback, so later steps in the chain can
 * decide how to show the dialog.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.WelfareData
import unnamed.DataCallback

internal class MovieTicketDialogCallback(
    var movieTicketBalanceBean: WelfareData,
    var activity: DramaPlayActivity,
    var episode: DramaInfo.Episode
) : DataCallback<RedPocketDialogBase, Unit> {
    override fun invoke(successMovieTicketDramaDialog: RedPocketDialogBase) {
        DramaDataCenter.getInstance().loadDetail(MovieTicketUserStatCallback(movieTicketBalanceBean, successMovieTicketDramaDialog, activity, episode))
    }
}
