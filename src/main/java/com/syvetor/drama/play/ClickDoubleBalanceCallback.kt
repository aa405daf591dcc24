/*
 * Receives refreshed balance info and shows the floating gain text starting from the balance
 * before the gain, which is showBalance minus addBalance.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserInfo

class ClickDoubleBalanceCallback(
    val view: DoubleItRedEnvelopeView,
    val addBalance: String,
    val ivRedPocketPosition: IntArray
) : (UserInfo.BalanceInfo) -> Unit {
    override fun invoke(it: UserInfo.BalanceInfo) {
        // For example, a showBalance of 10.50 and an addBalance of 0.50 give a starting value of
        // 10.00.
        view.showFloatingText(
            com.syvetor.drama.util.DecimalMath.subtractPrecise(
                    it.showBalance,
                    addBalance
                ).toString(),
            addBalance,
            ivRedPocketPosition,
            1f,
        )
    }
}
