/*
 * Builds a new DramaOverDramaDialog for the play screen on every call rather than reusing one.
 */
package com.syvetor.drama.play

import kotlin.jvm.internal.Lambda
import unnamed.ViewProvider

internal class DramaOverDramaDialogProvider(private val activity: DramaPlayActivity) : ViewProvider<DramaOverDramaDialog>, Lambda<DramaOverDramaDialog>(0) {
    override fun invoke(): DramaOverDramaDialog = DramaOverDramaDialog(activity)
}
