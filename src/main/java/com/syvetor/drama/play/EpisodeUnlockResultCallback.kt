/*
 * Receives the Boolean result of presenter.loadEpisodeUnlock, as wired in
 * UnlockDialogOpenStatusCallback. True hides the loading view. False shows a self-hiding decoded
 * message, then calls dramaRewardArrivedFail with the stored episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.vipgift.StringDecoder

 class EpisodeUnlockResultCallback(
    private val activity: DramaPlayActivity,
    private val unLockEpisode: DramaInfo.Episode,
) : unnamed.DataCallback<Boolean, Unit> {

    override fun invoke(unlocked: Boolean) {
        if (unlocked) {
            activity.hideLoading()
        } else {
            activity.showLoadingAutoHide(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            activity.dramaRewardArrivedFail(unLockEpisode)
        }
    }
}
