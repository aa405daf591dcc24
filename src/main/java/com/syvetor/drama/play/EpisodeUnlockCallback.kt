/*
 * Handles the result of an unlock attempt. Success reports the episode as rewarded. Failure shows
 * a loading indicator and asks the presenter whether a movie ticket can unlock the episode.
 */
package com.syvetor.drama.play

import com.syvetor.drama.datacenter.DramaInfo
import kotlin.jvm.internal.Lambda
import unnamed.DataCallback

internal class EpisodeUnlockCallback(private val activity: DramaPlayActivity,
                                     private val episode: DramaInfo.Episode) : Lambda<Unit>(1), DataCallback<Boolean, Unit> {
    override fun invoke(unlockEpisodeSuccess: Boolean) {
        if (unlockEpisodeSuccess) {
            activity.dramaRewardArrived(episode, null)
        } else {
            activity.showLoading("")
            activity.presenter.checkMovieTicketEligibility(episode, null)
        }
    }
}
