/*
 * Receives the user's StatisticalData and passes it, with the activity, the forceShow flag and the
 * episode, into a new UnlockDialogShowStatusCallback. That callback is handed to
 * UserStatusCache.whenStatusCode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.UserStatusCache

 class UnlockDialogShowUserStatCallback(
    private val activity: DramaPlayActivity,
    private val forceShow: Boolean,
    private val unLockEpisode: DramaInfo.Episode,
) : unnamed.DataCallback<UserInfo.StatisticalData, Unit> {
    override fun invoke(userStatisticalData: UserInfo.StatisticalData) {
        UserStatusCache.whenStatusCode(UnlockDialogShowStatusCallback(userStatisticalData,
            activity,
            forceShow,
            unLockEpisode))
    }
}
