/*
 * Close button action that posts a PlayPosition(1) event on the default EventBus.
 */
package com.syvetor.drama.play

import org.greenrobot.eventbus.EventBus

/**
 * 关闭按钮
 */
internal class SuccessMovieTicketCloseCallback(private val activity: DramaPlayActivity) : () -> Unit {

    override fun invoke() {
        EventBus.getDefault().post(PlayPosition(1))
    }
}
