/*
 * Zero-argument function object that starts the presenter's observation of redpack progress.
 */
package com.syvetor.drama.play

internal class RadarRedpackPresenterCallback (private val activity: DramaPlayActivity) : () -> Unit{
    override fun invoke() {
        activity.presenter.observeRedpackProgress()
    }

}
