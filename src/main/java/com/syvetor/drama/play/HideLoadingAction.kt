/*
 * Zero-argument function object whose invocation dismisses the activity's loading indicator.
 */
package com.syvetor.drama.play

internal class HideLoadingAction(private val activity: DramaPlayActivity) : () -> Unit{
    override fun invoke() {
        activity.hideLoading()
    }

}
