/*
 * Each call creates a new DoubleItSuccessRedEnvelopeViewDialog with the stored context, so every
 * showing gets its own dialog.
 */
package com.syvetor.drama.play

import android.content.Context

class DoubleItSuccessRedEnvelopeViewDialogProvider(
    val context: Context
) : () -> DoubleItSuccessRedEnvelopeViewDialog {
    override fun invoke(): DoubleItSuccessRedEnvelopeViewDialog {
        return DoubleItSuccessRedEnvelopeViewDialog(context)
    }
}
