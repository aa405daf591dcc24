/*
 * Saves the summed experience, raising the level by exactly one when the total reaches the pair's
 * second value (for example 450 against 200 still gives only one level); a null pair keeps the
 * level.
 */
package com.syvetor.drama.datacenter

/**
 * 等级升级判断回调
 */
internal class ExpLevelCallback(
    private val dataCenter: DramaDataCenter,
    private val totalExp: Long,
    private val curLevel: Int
) : (Pair<Long, Long>?) -> Unit {

    override fun invoke(pair: Pair<Long, Long>?) {
        val isUpgrade = pair?.let {
            totalExp >= it.second
        } ?: false

        dataCenter.saveState(totalExp, if (isUpgrade) curLevel + 1 else curLevel)
    }
}
