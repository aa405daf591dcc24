/*
 * Looks up the fl_ani frame layout on the play screen at each call, giving null when absent.
 */
package com.syvetor.drama.play

import android.widget.FrameLayout
import com.syvetor.drama.R
import kotlin.jvm.internal.Lambda
import unnamed.ViewProvider

internal class FlAniProvider(private val activity: DramaPlayActivity) : ViewProvider<FrameLayout?>, Lambda<FrameLayout?>(0) {
    override fun invoke(): FrameLayout? {
        return activity.findViewById(R.id.fl_ani)
    }
}
