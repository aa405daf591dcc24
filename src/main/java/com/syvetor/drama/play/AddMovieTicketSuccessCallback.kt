/*
 * Takes an id reported once a movie ticket is added and, unless there is nothing to report, opens
 * the activity's success dialog for the current episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.WelfareData
import unnamed.DataCallback

class AddMovieTicketSuccessCallback(
    private val movieTicketBalanceBean: WelfareData,
    private val activity: DramaPlayActivity,
    private val episode: DramaInfo.Episode
) : DataCallback<String?, Unit> {

    override fun invoke(id: String?) {
        // The dialog is skipped only when DramaDataCenter has no withdraw marker for this id and
        // currMovieTicket is zero. For example, an id with no marker and three tickets still shows
        // it.
        if (!DramaDataCenter.getInstance().containsWithdrawMarker(id) && movieTicketBalanceBean.currMovieTicket == 0) {
            return
        }
        activity.successMovieTicketDramaDialog(
            MovieTicketDialogCallback(
                movieTicketBalanceBean,
                activity,
                episode
            )
        )
    }
}
