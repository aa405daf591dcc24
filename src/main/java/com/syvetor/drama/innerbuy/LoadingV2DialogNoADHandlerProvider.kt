/*
 * Each call returns a newly made Handler on the main looper, never a shared one.
 */
package com.syvetor.drama.innerbuy

import android.os.Handler
import android.os.Looper
import unnamed.ViewProvider

private object LoadingV2DialogNoADHandlerProvider : ViewProvider<Handler> {
    override fun invoke() = Handler(Looper.getMainLooper())
}
