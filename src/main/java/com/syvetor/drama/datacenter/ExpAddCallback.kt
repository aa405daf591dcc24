/*
 * Adds a fixed experience amount to the starting experience, then asks the data center for the
 * current level's pair so that ExpLevelCallback can save the new state.
 */
package com.syvetor.drama.datacenter

/**
 * 增加经验值
 */
internal class ExpAddCallback(
    private val addExp: Long,
    private val dataCenter: DramaDataCenter
) : (Long, Int) -> Unit {

    override fun invoke(initExp: Long, curLevel: Int) {
        val newVipState = initExp + addExp
        dataCenter.getPairByLevel(curLevel, ExpLevelCallback(dataCenter, newVipState, curLevel))
    }
}
