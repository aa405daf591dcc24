/*
 * Each invoke returns a new Handler bound to the main thread's looper.
 */
package com.syvetor.drama.play

import android.os.Handler
import android.os.Looper

object LlBalanceNumHandlerFactory : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
