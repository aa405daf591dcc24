/*
 * Creates a new UpLevelDramaDialog for the activity each time it is invoked.
 */
package com.syvetor.drama.play

import unnamed.ViewProvider

internal class UpLevelDramaDialogProvider(private val activity: DramaPlayActivity) : ViewProvider<UpLevelDramaDialog> {

    override fun invoke(): UpLevelDramaDialog {
        return UpLevelDramaDialog(activity)
    }
}
