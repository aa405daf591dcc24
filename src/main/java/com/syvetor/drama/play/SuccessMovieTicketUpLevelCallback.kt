/*
 * Handles the result of a withdraw request. With no withdraw info it posts play position 1.
 * Otherwise it gives the upgrade dialog its close and agree handlers and the info, then schedules
 * the dialog to show.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserInfo.WithdrawInfo
import org.greenrobot.eventbus.EventBus
import unnamed.DataCallback
import unnamed.MainThreadDispatcher

/**
 * 提现后的升级逻辑
 */
internal class SuccessMovieTicketUpLevelCallback(private val activity: DramaPlayActivity) : DataCallback<WithdrawInfo?, Unit> {

    override fun invoke(withdrawInfo: WithdrawInfo?) {
        if (withdrawInfo == null) {
            EventBus.getDefault().post(PlayPosition(1))
        } else {
            activity.upLevelDramaDialog.closeRunnable = { SuccessMovieTicketCloseCallback(activity).invoke() }
            activity.upLevelDramaDialog.iSeeRunnable = SuccessMovieTicketISeeCallback(activity)
            activity.upLevelDramaDialog.refreshWithdrawInfo(withdrawInfo)
            // Removing any pending post first keeps only one delayed show queued, and that show
            // runs 800 ms later.
            MainThreadDispatcher.removeCallbacks(activity.upLevelDramaDialogRunnable)
            MainThreadDispatcher.postDelayed(activity.upLevelDramaDialogRunnable, 800)
        }
    }
}
