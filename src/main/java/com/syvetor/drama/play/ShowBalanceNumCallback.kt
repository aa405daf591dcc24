package com.syvetor.drama.play

import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.ViewLocationUtil

class ShowBalanceNumCallback(val view: DoubleItRedEnvelopeView, val balanceInfo: UserInfo.BalanceInfo) :
    (String) -> Unit {
    override fun invoke(multipleCoefficient: String) {
        DoubleItRedEnvelopeView.playRedEnvelopeAnimation(
            view,
            balanceInfo.balance,
            multipleCoefficient,
            ViewLocationUtil.getViewBounds(DoubleItRedEnvelopeView.getRedPocketView(view)),
            8F,
        )
    }
}
