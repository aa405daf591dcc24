/*
 * Creates a fresh FanliSuccessRedEnvelopeViewDialog for the held context each time it is invoked.
 */
package com.syvetor.drama.play

import android.content.Context

class FanliSuccessDialogFactory(private val context: Context) : () -> FanliSuccessRedEnvelopeViewDialog {
    override fun invoke(): FanliSuccessRedEnvelopeViewDialog = FanliSuccessRedEnvelopeViewDialog(context)
}
