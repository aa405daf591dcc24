/*
 * Handles the withdrawal result. A null result falls back to PlayPosition(1) and the eligibility
 * check. Otherwise the upgrade dialog gets its close and I-see handlers and the new withdraw info,
 * and the activity's dialog runnable is scheduled on the main thread.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.model.WelfareData
import org.greenrobot.eventbus.EventBus
import unnamed.DataCallback
import unnamed.MainThreadDispatcher

internal class WithdrawInfoCallback(
    var activity: DramaPlayActivity, var episode: DramaInfo.Episode, var movieTicketBalanceBean: WelfareData
) : DataCallback<UserInfo.WithdrawInfo?, Unit> {
    override fun invoke(withdrawInfo: UserInfo.WithdrawInfo?) {
        if (withdrawInfo == null) {
            EventBus.getDefault().post(PlayPosition(1))
            activity.presenter.checkMovieTicketEligibility(episode, movieTicketBalanceBean)
        } else {
            // The handlers and the withdraw info are set before the runnable is scheduled, so they
            // are already in place when it runs 800 ms later.
            activity.upLevelDramaDialog.closeRunnable = MovieTicketCloseCallback(activity, episode, movieTicketBalanceBean)
            activity.upLevelDramaDialog.iSeeRunnable = MovieTicketISeeCallback(activity, episode, movieTicketBalanceBean)
            activity.upLevelDramaDialog.refreshWithdrawInfo(withdrawInfo)

            MainThreadDispatcher.removeCallbacks(activity.upLevelDramaDialogRunnable)
            MainThreadDispatcher.postDelayed(activity.upLevelDramaDialogRunnable, 800)
        }
    }
}
