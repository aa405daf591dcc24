/*
 * Returns a new Handler bound to the main looper on each call.
 */
package com.syvetor.drama.innerbuy

import android.os.Handler
import android.os.Looper

internal object InnerBuyLoadingV2DialogHandler : () -> Handler {
    override fun invoke(): Handler =
        Handler(Looper.getMainLooper())
}
