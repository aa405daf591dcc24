/*
 * Once saved balance info arrives, dims the view and passes the prior balance and addBalance to
 * showBalanceAnimation, anchored at ivRedPocket's bounds.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.ViewLocationUtil

class ShowBalanceInfoCallback(private val view: RadarRedPacketsView, private val addBalance: String) : (UserInfo.BalanceInfo) -> Unit {
    override fun invoke(balanceInfo: UserInfo.BalanceInfo) {
        view.alpha = 0.6f
        // The prior balance is showBalance minus addBalance, so 12.5 and 2.5 give 10 before
        // formatting.
        val balance = DecimalMath.formatNumericString(DecimalMath.subtractPrecise(balanceInfo.showBalance, addBalance).toString())
        view.showBalanceAnimation(balance, addBalance, ViewLocationUtil.getViewBounds(view.ivRedPocket), 8f)
    }
}
