/*
 * Supplies a new loading dialog tied to the play activity each time it is invoked.
 */
package com.syvetor.drama.play

import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R

internal class LoadingV2DialogFactory(private val activity: DramaPlayActivity) : () -> LoadingV2Dialog {

    override fun invoke(): LoadingV2Dialog {
        val loadingV2Dialog =
            LoadingV2Dialog(activity, R.color.color_000000)
        // Back presses and outside taps cannot dismiss it, so code must dismiss it explicitly.
        loadingV2Dialog.setCancelable(false)
        return loadingV2Dialog
    }
}
