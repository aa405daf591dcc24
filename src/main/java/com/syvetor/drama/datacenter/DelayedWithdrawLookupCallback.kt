/*
 * Searches the data center's withdrawal list for an entry matched against the given int, then
 * reports that entry or null on the main thread.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserInfo
import unnamed.BooleanIntListener
import unnamed.DataCallback
import unnamed.MainThreadDispatcher

class DelayedWithdrawLookupCallback(
    private val dataCenter: DramaDataCenter,
    private val withdrawInfoFun: DataCallback<UserInfo.WithdrawInfo?, Unit>
) : BooleanIntListener<Long, Int, Unit> {

    override fun invoke(p1: Long, p2: Int) {
        var withdrawInfo: UserInfo.WithdrawInfo? = null

        // First open type-3 withdrawal whose first condition is type 4 and exceeds p2
        dataCenter.getDramaList()?.takeIf { it.isNotEmpty() }?.run {
            for (value in this) {
                if (value.withdrawStatus == 0) {
                    // Only the first withdrawal condition is checked, and targetNum must strictly
                    // exceed p2: with targetNum 5, a p2 of 4 matches but 5 does not.
                    if (value.type == 3 && value.withdrawConditions?.takeIf { it.isNotEmpty() }?.let { it[0] }?.run {
                            conditionType == 4 && targetNum > p2
                        } == true) {
                        withdrawInfo = value
                        break
                    }
                }
            }
        }

        // Posted even when nothing matched, so the callback runs once with null for a missing or
        // empty list.
        MainThreadDispatcher.post(Runnable {
            withdrawInfoFun(withdrawInfo)
        })
    }
}
