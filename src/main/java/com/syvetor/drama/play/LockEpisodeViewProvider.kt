/*
 * Looks up the locked-episode image view on the play screen at each call, null when absent.
 */
package com.syvetor.drama.play

import android.view.View
import com.syvetor.drama.R
import kotlin.jvm.internal.Lambda
import unnamed.ViewProvider

internal class LockEpisodeViewProvider(private val activity: DramaPlayActivity) : ViewProvider<View?>, Lambda<View?>(0) {
    override fun invoke(): View? {
        return activity.findViewById(R.id.iv_drama_play_lock_episode)
    }
}
