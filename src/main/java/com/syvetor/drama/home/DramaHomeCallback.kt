/*
 * Contract a home screen implements to receive data results: balance, drama lists ranked by heat,
 * watch history, user level, user mode and bound-account icon URL.
 */
package com.syvetor.drama.home

import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.datacenter.DramaResult
import com.syvetor.drama.model.UserInfo

interface DramaHomeCallback {
    fun balanceInfoCallback(balanceInfo: UserInfo.BalanceInfo)
    fun allDramaListByHeatTypeCallback(dramaList: List<DramaResult>)
    fun dramaListHistoryCallback(dramaList: List<DramaInfo>)
    fun userLevelCallback(userLevel: Int)
    fun userModeCallback(userMode: String?)
    fun userBindInfoCallback(userIconUrl: String?)
}
