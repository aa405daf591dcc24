/*
 * Callbacks the main screen implements to show tabs, new-user tips, the inner-buy page and award
 * results.
 */
package com.syvetor.drama.main

import com.syvetor.drama.model.AwardResult

interface MainView {
    fun showTabPage(mainTabs: MutableList<MainTabItem>)
    fun showNewUserTip(show: Boolean)
    fun showNewUserUnLockSuccessTip()

    fun goToInnerBuyPage(isNewUser: Boolean)
    /**
     * 领取⾦币成功后的回调
     */
    fun receiveAwardSuccess(awardResult: AwardResult)
}
