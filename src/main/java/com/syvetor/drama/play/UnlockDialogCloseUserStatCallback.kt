/*
 * Receives the user's StatisticalData and builds an UnlockDialogCloseStatusCallback from it, the
 * activity and the episode. That callback is handed to UserStatusCache.whenStatusCode; this method
 * does nothing else.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.UserStatusCache

 class UnlockDialogCloseUserStatCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaInfo.Episode,
) : unnamed.DataCallback<UserInfo.StatisticalData, Unit> {
    override fun invoke(userStatisticalData: UserInfo.StatisticalData) {
        UserStatusCache.whenStatusCode(UnlockDialogCloseStatusCallback(userStatisticalData,
            activity,
            unLockEpisode))
    }
}
