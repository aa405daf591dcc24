/*
 * Looks up the drama balance layout as a RedPocketAnimation on the play screen at each call, null
 * if absent.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R
import kotlin.jvm.internal.Lambda
import unnamed.ViewProvider

internal class DramaBalanceViewProvider(private val activity: DramaPlayActivity) : ViewProvider<RedPocketAnimation?>, Lambda<RedPocketAnimation?>(0) {
    override fun invoke(): RedPocketAnimation? {
        return activity.findViewById(R.id.id_drama_balance_layout_detail)
    }
}
