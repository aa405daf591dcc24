/*
 * Passes the presenter's radar redpack id to the given function, skipping the call entirely when
 * that id is null.
 */
package com.syvetor.drama.play

import unnamed.DataCallback

class RadarRedpackLoader(private val activity: DramaPlayActivity) : DataCallback<(String) -> Unit, Unit> {

    override fun invoke(value: (String) -> Unit) {
        activity.presenter.getRadarRedpackId()?.let(value)
    }
}
