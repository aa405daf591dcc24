/*
 * Creates a new UnlockDramaDialog for the activity each time it is invoked.
 */
package com.syvetor.drama.play

import unnamed.ViewProvider

internal class UnlockDramaDialogProvider(private val activity: DramaPlayActivity) : ViewProvider<UnlockDramaDialog> {

    override fun invoke(): UnlockDramaDialog {
        return UnlockDramaDialog(activity)
    }
}
