/*
 * Reports through couldWithDrawFun whether the saved shown balance covers the withdraw amount.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.DecimalMath

/**
 * 判断提现金额是否够
 */
internal class WithdrawConditionCallback(
    private val withdrawInfo: UserInfo.WithdrawInfo,
    private val couldWithDrawFun: (Boolean) -> Unit
) : (UserInfo.BalanceInfo) -> Unit {

    override fun invoke(balanceInfo: UserInfo.BalanceInfo) {
        // Only a false result from the comparison allows withdrawal, so an amount equal to
        // showBalance passes while a larger one fails.
        if (DecimalMath.isGreaterThan(withdrawInfo.amount, balanceInfo.showBalance) == false) {
            couldWithDrawFun(true)
        } else {
            couldWithDrawFun(false)
        }
    }
}
