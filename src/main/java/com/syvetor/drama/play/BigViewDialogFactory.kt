/*
 * Creates a fresh RadarRedPacketsBigViewDialog for the held context each time it is invoked.
 */
package com.syvetor.drama.play

import android.content.Context

class BigViewDialogFactory(private val context: Context) : () -> RadarRedPacketsBigViewDialog {
    override fun invoke(): RadarRedPacketsBigViewDialog = RadarRedPacketsBigViewDialog(context)
}
