/*
 * Receives the login state, then loads the user's detail data and passes the state, the play
 * screen and the locked episode to UnlockDialogShowUserStatCallback, which decides how the unlock
 * dialog appears.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import kotlin.jvm.internal.Lambda
import unnamed.DataCallback

internal class CanNotUserMovieTicketCallback(private val activity: DramaPlayActivity,
                                             private val unLockEpisode: DramaInfo.Episode) : Lambda<Unit>(1), DataCallback<Boolean, Unit> {
    override fun invoke(isLogin: Boolean) {
        DramaDataCenter.getInstance()
            .loadDetail(UnlockDialogShowUserStatCallback(activity, isLogin, unLockEpisode))
    }
}
