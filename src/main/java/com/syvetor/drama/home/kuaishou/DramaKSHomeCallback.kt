/*
 * Contract for receiving balance info on the channel home screen.
 */
package com.syvetor.drama.home.kuaishou

import com.syvetor.drama.model.UserInfo

interface DramaKSHomeCallback {
    fun balanceInfoCallback(balanceInfo: UserInfo.BalanceInfo)
}
