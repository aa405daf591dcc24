/*
 * Checks withdrawal eligibility in two steps: missing withdraw info reports false at once;
 * otherwise the saved balance is loaded and WithdrawConditionCallback compares it with the
 * withdraw amount.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserInfo

/**
 * 取得提现信息后再加载余额
 */
internal class WithdrawCheckCallback(
    private val couldWithDrawFun: (Boolean) -> Unit,
    private val dataCenter: DramaDataCenter
) : (UserInfo.WithdrawInfo?) -> Unit {
    override fun invoke(info: UserInfo.WithdrawInfo?) {
        if (info == null) {
            couldWithDrawFun(false)
        } else {
            val withdrawInfo = info
            dataCenter.loadSavedInfo(WithdrawConditionCallback(withdrawInfo, couldWithDrawFun))
        }
    }
}
