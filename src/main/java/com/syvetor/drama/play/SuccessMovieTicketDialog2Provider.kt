/*
 * Creates a new DramaSuccessDialog for the activity each time it is invoked.
 */
package com.syvetor.drama.play

import unnamed.ViewProvider

internal class SuccessMovieTicketDialog2Provider(private val activity: DramaPlayActivity) : ViewProvider<DramaSuccessDialog> {

    override fun invoke(): DramaSuccessDialog {
        return DramaSuccessDialog(activity)
    }
}
