/*
 * Drives the main screen: it builds the bottom tabs, decides whether to show the new-user tip, the
 * coupon dialog and the in-app purchase page, and claims the welfare award. Each method starts an
 * asynchronous request on DramaDataCenter or UserStatusCache and passes the result to the nullable
 * view from inside the callback. A view must be assigned before these methods are called. If the
 * view is null when a callback fires, the result is dropped without error.
 */
package com.syvetor.drama.main

import android.app.Activity
import android.graphics.Color
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.config.bean.TipConfig
import com.syvetor.drama.util.AppSettings
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.cache.TipController
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.home.DramaHomeFragment
import com.syvetor.drama.home.DramaHomeFragmentB
import com.syvetor.drama.home.kuaishou.DramaKSHomeFragment
import com.syvetor.drama.mine.DramaMineFragment
import com.syvetor.drama.util.DramaConfigManager
import com.syvetor.drama.util.UserStatusCache
import com.syvetor.vipgift.StringDecoder
import unnamed.AnalyticsTracker
import unnamed.HomePresenterBase
import unnamed.LocalStore

/**
 * 除此之外的，所有逻辑都在这里进行实现
 */
class MainPresenter : HomePresenterBase {
    /**
     * Set from outside the presenter. Every callback reaches it through a safe call, so while it
     * is null all results are silently ignored.
     */
    var view: MainView? = null

    /**
     * Clearing the view here means callbacks that finish after destruction do nothing.
     */
    override fun onDestroy() {
        view = null
    }

    override fun onResume() {

    }


    override fun onPause() {

    }

    /**
     * 观察首页是否为简洁版
     */
    fun observeTabConfig() {
        // Two nested asynchronous lookups: the second callback value (named version here and level
        // in checkNewUserTip) picks the home fragment family, and homeType picks the variant.
        // Version 2 with homeType 1 gives DramaHomeFragmentB, and version 1 with homeType 1 gives
        // DramaHomeFragment. Any homeType other than 1 gives DramaKSHomeFragment whatever the
        // version.
        DramaDataCenter.getInstance().checkLotteryWithdrawWithLevel { _, version ->
            DramaDataCenter.getInstance().requestCount { homeType ->
                view?.run {
                    // A new list is built on every call, and its insertion order (home, welfare,
                    // mine) is the tab order passed to showTabPage.
                    val tabItems = ArrayList<MainTabItem>()
                    if (version == 2) {
                        if (homeType == 1) {
                            val itemHome = MainTabItem(DramaHomeFragmentB())
                            itemHome.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            // Only the home tab is marked selected, so it is the tab shown first.
                            itemHome.isSelected = true
                            // Color.parseColor throws IllegalArgumentException if the decoded text
                            // is not a valid colour string.
                            itemHome.selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            itemHome.normalColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            itemHome.selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                            itemHome.normalIcon = R.drawable.drama_main_tab_icon_home_unselected
                            tabItems.add(itemHome)
                        } else {
                            val itemHome = MainTabItem(DramaKSHomeFragment())
                            itemHome.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            itemHome.isSelected = true
                            itemHome.selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            itemHome.normalColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            itemHome.selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                            itemHome.normalIcon = R.drawable.drama_main_tab_icon_home_unselected
                            tabItems.add(itemHome)
                        }
                    } else {
                        if (homeType == 1) {
                            val itemHome = MainTabItem(DramaHomeFragment())
                            itemHome.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            itemHome.isSelected = true
                            itemHome.selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            itemHome.normalColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            itemHome.selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                            itemHome.normalIcon = R.drawable.drama_main_tab_icon_home_unselected
                            tabItems.add(itemHome)
                        } else {
                            val itemHome = MainTabItem(DramaKSHomeFragment())
                            itemHome.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            itemHome.isSelected = true
                            itemHome.selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            itemHome.normalColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            itemHome.selectedIcon = R.drawable.drama_main_tab_icon_home_selected
                            itemHome.normalIcon = R.drawable.drama_main_tab_icon_home_unselected
                            tabItems.add(itemHome)
                        }
                    }


                    // The welfare tab uses the withdraw icons and is left unselected.
                    val itemFuli = MainTabItem(DramaFuliFragment())
                    itemFuli.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    itemFuli.selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    itemFuli.normalColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    itemFuli.selectedIcon = R.drawable.drama_main_tab_icon_tixian_selected
                    itemFuli.normalIcon = R.drawable.drama_main_tab_icon_tixian_unselected
                    tabItems.add(itemFuli)

                    val itemMine = MainTabItem(DramaMineFragment())
                    itemMine.title = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    itemMine.selectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    itemMine.normalColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    itemMine.selectedIcon = R.drawable.drama_main_tab_icon_mine_selected
                    itemMine.normalIcon = R.drawable.drama_main_tab_icon_mine_unselected
                    tabItems.add(itemMine)
                    // Runs inside view?.run, so if the view was cleared while the requests were
                    // pending no tabs are shown.
                    showTabPage(tabItems)

                }

            }
        }
    }


    /**
     * 是否需要展示新用户提示
     */
    fun checkNewUserTip() {
        // When level is 2 the tip is always hidden. Otherwise the tip is shown only when
        // whenLoggedIn reports true. The type value is not used.
        DramaDataCenter.getInstance().checkLotteryWithdrawWithLevel { type, level ->
            if (level == 2) {
                view?.showNewUserTip(false)
            } else {
                UserStatusCache.whenLoggedIn {
                    if (it) {
                        view?.showNewUserTip(true)
                    } else {
                        view?.showNewUserTip(false)
                    }
                }
            }
        }

    }

    /**
     * 判断是否展示弹窗
     */

    fun showCouponDialog(activity: Activity) {
        // If the setting is disabled, nothing is built and no dialog is attempted.
        if (AppSettings.getInstance().isEnabled) {
            val config = TipConfig()
            config.context = activity
            config.source = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Whether the tip actually appears is left to TipController.showIfReady.
            TipController(config).showIfReady()
        }
    }

    /**
     * 获取用户vip状态
     */
    fun checkVipStatus() {
        // If the detail is not loaded, or the app was already opened today, this falls back to
        // checkNewUserTip. Otherwise it forces a refresh, and only a false refresh result goes on
        // to the login check. If the forced refresh returns true, neither navigation nor the tip
        // check happens.
        DramaDataCenter.getInstance().checkDetailLoaded { isloaded ->
            if (isloaded) {
                if (!LocalStore.isTodayOpened()) {
                    DramaDataCenter.getInstance().refreshForced { isRefreshed ->
                        if (!isRefreshed) {
                            UserStatusCache.whenLoggedIn { isLogged ->
                                if (DramaConfigManager.getInstance().checkVersionMatch()) {
                                    // When the version check matches, the purchase page opens only
                                    // for a logged-in user.
                                    if (isLogged) {
                                        view?.goToInnerBuyPage(isLogged)
                                    }
                                } else {
                                    // When the version check does not match, the page opens
                                    // whatever the login state, and that state is passed along.
                                    view?.goToInnerBuyPage(isLogged)
                                }

                            }
                        }
                    }
                } else {
                    //校验新用户一次
                    checkNewUserTip()
                }

            } else {
                //校验新用户一次
                checkNewUserTip()
            }
        }
    }

    /**
     * 领取福利接口
     */
    fun receiveAward() {
        // refreshAward takes a success lambda and a trailing failure lambda.
        DramaDataCenter.getInstance().refreshAward({ award ->
            UserStatusCache.whenStatusCode {
                if (it) {
                    // The balance report is delayed until the main service signals launch
                    // complete, and only happens when whenStatusCode reports true.
                    ComponentProvider.getInstance().getMainService().addLaunchCompleteListener {
                        AnalyticsTracker.reportProgress(award.awardBalance)
                    }
                }
            }
            // The view is notified of every successful award whatever the status code, possibly
            // before the deferred report runs.
            view?.receiveAwardSuccess(award)
        }) {
            // On failure the error is only logged and the view is not told.
            LogUtils.l(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                it
            )
        }
    }


}
