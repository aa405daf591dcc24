/*
 * Acts as a completion callback: it ignores the Boolean result and, on the main thread, reports
 * the current and then the total movie ticket counts, both read when the posted block runs.
 */
package com.syvetor.drama.datacenter

import unnamed.MainThreadDispatcher

/**
 * 完成后在主线程回传数据中心的两个计数
 */
internal class BalanceReportCallback(
    private val callback: (Int, Int) -> Unit,
    private val dataCenter: DramaDataCenter
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        MainThreadDispatcher.post {
            callback(dataCenter.getCurrMovieTicket(), dataCenter.getTotalMovieTicket())
        }
    }
}
