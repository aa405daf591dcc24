/*
 * Forwards each invocation to the activity's presenter to start observing redpack progress.
 */
package com.syvetor.drama.play

import unnamed.ViewProvider

class ObserveRedpackProgressAction(private val activity: DramaPlayActivity) : ViewProvider<Unit> {

    override fun invoke() {
        activity.presenter.observeRedpackProgress()
    }
}
