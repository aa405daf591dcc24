/*
 * Looks up the large-payouts double-it red envelope view on the play screen at each call, giving
 * null when the id is absent.
 */
package com.syvetor.drama.play

import com.syvetor.drama.R
import kotlin.jvm.internal.Lambda
import unnamed.ViewProvider

internal class DoubleItLargePayoutsProvider(private val activity: DramaPlayActivity) : ViewProvider<DoubleItRedEnvelopeView?>, Lambda<DoubleItRedEnvelopeView?>(0) {
    override fun invoke(): DoubleItRedEnvelopeView? {
        return activity.findViewById(R.id.double_it_red_envelope_view_large_payouts_model)
    }
}
