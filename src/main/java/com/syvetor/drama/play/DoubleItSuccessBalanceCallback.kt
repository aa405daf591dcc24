/*
 * Given the balance after a successful doubling, shows floating text that starts from that balance
 * minus addBalance, the figure before the gain, at the given position.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.DecimalMath

class DoubleItSuccessBalanceCallback(
        val view: DoubleItRedEnvelopeView,
        val addBalance: String,
        val position: IntArray) : (UserInfo.BalanceInfo) -> Unit {
    override fun invoke(newInfo: UserInfo.BalanceInfo) {
        view.showFloatingText(
                DecimalMath.subtractPrecise(newInfo.showBalance, addBalance).toString(),
                addBalance,
                position,
                1f,
        )
    }

}
