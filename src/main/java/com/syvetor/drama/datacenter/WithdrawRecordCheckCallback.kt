/*
 * Looks for the first pending withdrawal whose first condition can take the given count, and posts
 * the match or null to the main thread. The drama list comes from the data center when invoke is
 * called, so the result reflects its current contents.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserInfo.WithdrawInfo
import unnamed.BooleanIntListener
import unnamed.DataCallback
import unnamed.MainThreadDispatcher

/**
 * 遍历提现列表，查找首个符合条件的提现项，并在主线程回调结果（未找到时回调 null）
 */
internal class WithdrawRecordCheckCallback(
    private val dataCenter: DramaDataCenter,
    private val withdrawInfoFun: DataCallback<WithdrawInfo?, Unit>,
) : BooleanIntListener<Long, Int, Unit> {

    override fun invoke(taskId: Long, count: Int) {
        val dramaList = dataCenter.getDramaList()
        // A null or empty list still answers the caller, with null.
        if (dramaList.isNullOrEmpty()) {
            MainThreadDispatcher.post { withdrawInfoFun.invoke(null) }
            return
        }
        for (item in dramaList) {
            // Only items with withdrawStatus 0 and type 3 are candidates; the list order decides
            // which match wins.
            if (item.withdrawStatus == 0 && item.type == 3) {
                val conditions = item.withdrawConditions
                if (conditions?.isNotEmpty() == true) {
                    val first = conditions[0]
                    // Only the first condition is checked. With targetNum 5, a count of 3 matches
                    // and a count of 6 does not.
                    if (first.conditionType == 4 && first.targetNum >= count) {
                        // Returning here keeps the callback to one post per call, as on the other
                        // two paths.
                        MainThreadDispatcher.post { withdrawInfoFun.invoke(item) }
                        return
                    }
                }
            }
        }
        MainThreadDispatcher.post { withdrawInfoFun.invoke(null) }
    }
}
