package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.model.WelfareData
import unnamed.BooleanIntListener
import unnamed.DataCallback

class WithdrawLookupCallback(
    private val dataCenter: DramaDataCenter,
    private val withdrawInfoCallback: DataCallback<UserInfo.WithdrawInfo?, Unit>,
    private val movieTicketBalanceBean: WelfareData
) : BooleanIntListener<Long, Int, Unit> {

    override fun invoke(p1: Long, p2: Int) {
        var withdrawInfo: UserInfo.WithdrawInfo? = null

        // Only searched when the balance task count is below the given count;
        // picks the first open type-3 withdrawal whose first condition is type 4 and reaches p2
        dataCenter.getDramaList()?.takeIf { it.isNotEmpty() && movieTicketBalanceBean.taskCount < p2 }?.run {
            for (value in this) {
                if (value.withdrawStatus == 0) {
                    if (value.type == 3 && value.withdrawConditions?.takeIf { it.isNotEmpty() }?.let { it[0] }?.run {
                            conditionType == 4 && targetNum >= p2
                        } == true) {
                        withdrawInfo = value
                        break
                    }
                }
            }
        }

        withdrawInfoCallback.invoke(withdrawInfo)
    }
}
