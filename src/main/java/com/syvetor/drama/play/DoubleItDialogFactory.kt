/*
 * Creates a fresh DoubleItRedEnvelopeView2Dialog for the held context each time it is invoked.
 */
package com.syvetor.drama.play

import android.content.Context

class DoubleItDialogFactory(private val context: Context) : () -> DoubleItRedEnvelopeView2Dialog {
    override fun invoke(): DoubleItRedEnvelopeView2Dialog = DoubleItRedEnvelopeView2Dialog(context)
}
