/*
 * Creates a new MovieTicketDialog for the activity each time it is invoked.
 */
package com.syvetor.drama.play

import unnamed.ViewProvider

internal class SuccessMovieTicketDialog1Provider(private val activity: DramaPlayActivity) : ViewProvider<MovieTicketDialog> {

    override fun invoke(): MovieTicketDialog {
        return MovieTicketDialog(activity)
    }
}
