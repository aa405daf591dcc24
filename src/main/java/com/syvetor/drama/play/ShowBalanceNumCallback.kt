/*
 * Takes a multiple coefficient and shows floating text from the stored shown balance, anchored at
 * the red pocket view.
 */
package com.syvetor.drama.play

import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.ViewLocationUtil

class ShowBalanceNumCallback(val view: DoubleItRedEnvelopeView, val balanceInfo: UserInfo.BalanceInfo) :
    (String) -> Unit {
    override fun invoke(multipleCoefficient: String) {
        view.showFloatingText(
            balanceInfo.showBalance,
            multipleCoefficient,
            ViewLocationUtil.getViewBounds(view.ivRedPocket),
            8F,
        )
    }
}
