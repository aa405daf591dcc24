/*
 * Hosts the main drama screen: a tab row over a swipe-disabled ViewPager2, plus overlays for the
 * in-app purchase panel, the new-user tips, the guide page and a red-pocket reward dialog.
 * MainPresenter drives it through the MainView callbacks, starting with showTabPage after
 * observeTabConfig and then the new-user tip, award and purchase flows. EventBus events switch
 * tabs, show or hide the tab mask and open the guide. After each page change, and once the tip
 * check has finished, the floating window from DramaWindowHolder is pointed at the current page's
 * fragment class name. onBackPressed hands the back press to whichever overlay is on top.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.main.IMainService
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouter
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.guide.GuideViewFragment
import com.syvetor.drama.home.DramaHomeView
import com.syvetor.drama.innerbuy.AbDramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB
import com.syvetor.drama.model.AwardResult
import com.syvetor.drama.model.WelfareData
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.play.NewUserRedPocketDialog
import com.syvetor.drama.util.AppSettings
import com.syvetor.drama.util.FragmentUtil
import com.syvetor.drama.util.RankStyleHelper
import com.syvetor.drama.util.UserStatusCache
import com.syvetor.drama.view.NewUserTipUnlockSuccessView
import com.syvetor.drama.view.NewUserTipView
import com.syvetor.drama.web.DramaWindowHolder
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AnalyticsTracker
import unnamed.DramaDetailEvent
import unnamed.DramaMainEvent
import unnamed.DramaMainTabEvent
import unnamed.MainThreadDispatcher
import unnamed.RedPocketShowEvent
import unnamed.ResultCallback
import unnamed.StatusBarUtil2
import unnamed.TabClickTracker
import unnamed.VersionInfo

class DramaMainFragment : BasePresenterFragment<MainPresenter>(), MainView {

    private val viewPager by lazy { view?.findViewById<ViewPager2>(R.id.view_pager) }
    private val weatherTabContainer by lazy { view?.findViewById<RecyclerView>(R.id.weather_tab_container) }
    private val tabContainerMask by lazy { view?.findViewById<View>(R.id.tab_container_mask) }

    private var selectedPosition: Int = 0

    private var tabAdapter: MainTabAdapter? = null

    private var innerBuyFragment: AbDramaInnerBuyFragment<*>? = null

    private var newUserTipView: NewUserTipView? = null

    private var newUserTipUnlockSuccessView: NewUserTipUnlockSuccessView? = null

    private var checkTipShowFinish: Boolean = false

    private val redPocketDialog by lazy { NewUserRedPocketDialog(requireActivity()) }

    private var hasShowGuideViewFragment: Boolean = false

    private var guideViewFragment: GuideViewFragment? = null

    private var showTabMaskAnimationListener: Animator.AnimatorListener? = null
    private var hideTabMaskAnimationListener: Animator.AnimatorListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroy, so events can still arrive after the view
        // is destroyed and before the fragment is.
        EventBus.getDefault().register(this)
        StatusBarUtil2.setLightStatusBarIcons(activity)
        // Swiping is disabled, so pages change only through tab clicks or setCurrentItem calls
        // from events.
        viewPager?.isUserInputEnabled = false
        // Setting a click listener makes the mask clickable, so taps on the mask are consumed (and
        // tracked) instead of reaching the tabs beneath it.
        tabContainerMask?.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
        presenter.observeTabConfig()
        activity?.let {
            presenter.showCouponDialog(it)

            val lazy = DramaWindowHolder.getWindowLazy()
            lazy.onActivityChanged(it)
            // The window is shown in every case except an active VIP with style 2 and expireType
            // other than 1. For example, isVip=true, style=2, expireType=0 skips it, and
            // expireType=1 shows it.
            UserStatusCache.whenVipAndType { isVip, style, expireType ->
                if (!isVip || style != 2 || expireType == 1) {
                    DramaWindowHolder.getWindowLazy().show(it)
                }
                // An expireType of 1 clears the cached VIP flag and asks the presenter for the
                // award, which can end in receiveAwardSuccess.
                if (isVip && expireType == 1) {
                    UserStatusCache.vipStatus = false
                    presenter.receiveAward()
                }

            }
        }

    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_main_fragment
    }

    override fun newBasePresenter(): MainPresenter {
        // Gives the presenter a back reference so it can call the MainView methods on this
        // fragment.
        return MainPresenter().apply { view = this@DramaMainFragment }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the floating window on resume only after showNewUserTip has run once and no
        // new-user tip is on screen.
        if (checkTipShowFinish) {
            if (newUserTipView == null) {
                LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                pageChangeForFloatWindow()
            }
        }
    }

    override fun onDestroy() {
        // Listeners are detached before the window and presenter are released, so no event handler
        // runs against released objects.
        EventBus.getDefault().unregister(this)
        DramaWindowHolder.getWindowLazy().release()
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showTabPage(mainTabs: MutableList<MainTabItem>) {
        weatherTabContainer?.let { recyclerView ->
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, mainTabs.size)
            tabAdapter = MainTabAdapter().apply {
                setOnItemClickListener { adapter, view, position ->
                    viewPager?.setCurrentItem(position, false)
                    TabClickTracker.onTabClick(position)
                }
            }
            recyclerView.adapter = tabAdapter
            tabAdapter?.setNewData(mainTabs)
        }
        viewPager?.let {
            // A limit equal to the tab count keeps every tab page alive off screen, so switching
            // tabs does not recreate them.
            it.offscreenPageLimit = mainTabs.size
            it.adapter = TabNewsFragmentFragmentStateAdapter(
                this@DramaMainFragment,
                mainTabs
            )
            // 添加页面切换回调
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Lets the callback skip the floating-window update on the first onPageSelected
                // call and act only on later selections.
                private var viewpageInitFinish = false
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    refreshTabUI(mainTabs, position)
                    selectedPosition = position
                    if (viewpageInitFinish) {
                        LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        pageChangeForFloatWindow()
                    }
                    if (!viewpageInitFinish) {
                        viewpageInitFinish = true
                    }
                }
            })
        }
        // Runs after tabs and pager are set up, so the VIP check can rely on them.
        presenter.checkVipStatus()

    }

    private fun pageChangeForFloatWindow() {
        activity?.let {
            // The current tab fragment's simple class name is the identifier passed to the
            // floating window.
            val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)
            fragment?.let { fragment ->
                DramaWindowHolder.getWindowLazy().openUrl(it, fragment.javaClass.simpleName)
            }
        }
    }

    /**
     * Builds the purchase panel through ARouter on first use and caches it until the purchase
     * callback clears it. The B variant is chosen when AppSettings has a valid id. While cached,
     * the same instance is returned whatever isNewUser is.
     */
    private fun innerBuyFragment(isNewUser: Boolean): AbDramaInnerBuyFragment<*> {
        if (innerBuyFragment == null) {
            val adKeySource = if (isNewUser) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
            if (AppSettings.getInstance().hasAnyValidId()) {
                innerBuyFragment = ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adKeySource)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                    .navigation() as DramaInnerBuyFragmentB
            } else {
                innerBuyFragment =
                    ARouter.getInstance()
                        .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        .withString(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            adKeySource
                        )
                        .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                        .navigation() as DramaInnerBuyFragment
            }


        }
        return innerBuyFragment!!
    }

    override fun goToInnerBuyPage(isNewUser: Boolean) {
        val fragmentManager = parentFragmentManager
        val adSourceKey = if (isNewUser) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        innerBuyFragment = innerBuyFragment(isNewUser)
        innerBuyFragment?.let { innerBuy ->
            innerBuy.mInnerBuyCallback = (object : AbDramaInnerBuyFragment.InnerBuyCallback {
                // On failure the new-user tip check runs again. In either case the panel is
                // removed and the field is cleared, so the next goToInnerBuyPage builds a fresh
                // panel.
                override fun onBuyResult(innerBuyFragment: Fragment, buySuccess: Boolean) {
                    if (!buySuccess) {
                        presenter.checkNewUserTip()
                    }
                    fragmentManager.beginTransaction().remove(innerBuy).commitAllowingStateLoss()
                    this@DramaMainFragment.innerBuyFragment = null
                }
            })
            // The panel goes into the parent manager's fra_container and is capped at RESUMED.
            // commitAllowingStateLoss lets it commit after state is saved, at the cost of losing
            // the transaction if state is restored.
            fragmentManager
                .beginTransaction()
                .add(
                    R.id.fra_container,
                    innerBuy
                )
                .setMaxLifecycle(innerBuy, Lifecycle.State.RESUMED)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Only rows whose selection flag changes are redrawn. With three tabs, tab 0 selected and
     * position 2, items 0 and 2 are notified and item 1 is left alone.
     */
    private fun refreshTabUI(mainTabs: MutableList<MainTabItem>, position: Int) {
        mainTabs.forEachIndexed { index, item ->
            val selected = item.isSelected
            val tempSelected = index == position
            item.isSelected = tempSelected
            if (selected != tempSelected) {
                tabAdapter?.notifyItemChanged(index)
            }
        }
    }

    override fun showNewUserTip(show: Boolean) {
        if (show) {
            if (view is ViewGroup) {
                val context = context
                if (context != null) {
                    // The tip is built on the main thread. It adds itself to the root view through
                    // onTipShow and removes itself in onTipResult, which also clears
                    // newUserTipView.
                    MainThreadDispatcher.post {
                        newUserTipView = NewUserTipView(context)
                        newUserTipView!!.listener = (object : NewUserTipView.TipListener {
                            override fun onTipShow(tipView: View) {
                                val params = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                (view as? ViewGroup)?.addView(tipView, params)
                            }

                            override fun onTipClose() {
                                // Closing the tip leads straight into the unlock-success overlay.
                                showNewUserUnLockSuccessTip()
                            }

                            override fun onTipResult(tipView: View, confirm: Boolean) {
                                tipView.visibility = View.GONE
                                // A declined tip refreshes the floating window, which had been
                                // waiting on the tip.
                                if (!confirm) {
                                    LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    pageChangeForFloatWindow()
                                }
                                (view as? ViewGroup)?.removeView(tipView)
                                newUserTipView = null
                            }

                        })
                    }
                }
            }
        } else {
            LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            pageChangeForFloatWindow()
        }
        // Set in both branches, before the posted tip is even built; from then on, onResume may
        // refresh the floating window.
        checkTipShowFinish = true
    }


    override fun receiveAwardSuccess(awardResult: AwardResult) {
        // The dialog gets both the raw result and a WelfareData copy of it. Note that taskCount is
        // filled from rewardType.
        redPocketDialog.rewardInfo = awardResult
        redPocketDialog.redPocketInfo = (
            WelfareData().apply {
                message = awardResult.message
                title = awardResult.title
                awardExp = awardResult.awardExp
                userExp = awardResult.userExp
                userLevel = awardResult.userLevel
                awardBalance = awardResult.awardBalance
                balance = awardResult.balance
                totalBalance = awardResult.totalBalance
                dramaInfo = awardResult.extraInfo
                taskCount = awardResult.rewardType
            }
        )
        // Callbacks are set up through a chain: withdraw access first, then the rank helper's
        // first drama and type name, and the dialog is shown only once the main service is ready.
        DramaDataCenter.getInstance().verifyWithdrawAccess { isCanWithdraw ->
            redPocketDialog.goButtonShown = isCanWithdraw

            RankStyleHelper.onReady { firstDrama, typeName ->
                redPocketDialog.dismissCallback = { p1, p2 ->
                    UserStatusCache.whenStatusCode {
                        if (it) {
                            AnalyticsTracker.reportClickDetail(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()), firstDrama
                            )
                        }
                    }
                }

                redPocketDialog.showCallback = { p1, p2 ->
                    if (isCanWithdraw) {
                        val lazy2 = DramaWindowHolder.getWindowLazy()
                        lazy2.onMessage(1, 1, firstDrama.gzdpDrama.dramaId.toString())
                    } else {
                        context?.let {
                            DramaPlayActivity.launchDrama(
                                firstDrama.gzdpDrama.dramaId.toString(),
                                typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1, "",
                                it
                            )
                        }
                    }
                    UserStatusCache.whenStatusCode {
                        if (it) {
                            AnalyticsTracker.reportClickDetail(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()), firstDrama
                            )
                        }
                    }

                }

                val iMainService: IMainService =
                    ComponentProvider.getInstance().getMainService()
                iMainService.runWhenReady {
                    UserStatusCache.whenStatusCode {
                        if (it) {
                            AnalyticsTracker.reportClick(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                firstDrama
                            )
                        }
                    }
                    redPocketDialog.show()
                    //延迟300毫秒，
                    MainThreadDispatcher.postDelayedToDispatcher(Runnable {
                        EventBus.getDefault().post(RedPocketShowEvent())
                    }, 300)
                }
            }
        }
    }

    /**
     * The overlay covers the whole root view. When the first tab is a DramaHomeView reporting a
     * positive top offset, the animation margin is aligned to it.
     */
    override fun showNewUserUnLockSuccessTip() {
        if (view is ViewGroup) {
            context?.let {
                MainThreadDispatcher.post {
                    newUserTipUnlockSuccessView = NewUserTipUnlockSuccessView(it).apply {
                        viewPager?.let {
                            (it.adapter as TabNewsFragmentFragmentStateAdapter).getFragment(0)?.let {
                                if (it is DramaHomeView) {
                                    val i = it.getDramaDataTop()
                                    if (i > 0) {
                                        setAnimatorTopMargin(i)
                                    }
                                }
                            }
                        }
                        listener = (object : NewUserTipUnlockSuccessView.OnUnlockListener {
                            // Hides and removes the overlay, then clears the field so
                            // onBackPressed no longer routes to it.
                            override fun onUnlockSuccess(successView: View) {
                                successView.visibility = View.GONE
                                (view as? ViewGroup)?.removeView(successView)
                                newUserTipUnlockSuccessView = null
                            }
                        })
                    }
                    val params = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    (view as? ViewGroup)?.addView(newUserTipUnlockSuccessView, params)
                }
            }
        }
    }

    /**
     * Serves the fragment instances held in the tab items. getFragment returns the same instance
     * that createFragment hands to the pager, so the host can query the live page. A position
     * outside tabs throws IndexOutOfBoundsException.
     */
    class TabNewsFragmentFragmentStateAdapter(fragment: Fragment, val tabs: MutableList<MainTabItem>) :
        FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            return tabs[position].fragment
        }

        fun getFragment(position: Int): Fragment {
            return tabs[position].fragment
        }

        override fun getItemCount(): Int {
            return tabs.size
        }

    }

    /**
     * versionName is parsed as a color, and Color.parseColor throws on a string it cannot parse.
     * versionCode is the fade duration in milliseconds. The nav bar turns black while the mask
     * fades in.
     */
    private fun showTabMask(versionName: String?, animatorDuration: Long) {
        tabContainerMask?.let { mask ->
            if (!versionName.isNullOrEmpty()) {
                mask.setBackgroundColor(Color.parseColor(versionName))
            }
            mask.visibility = View.VISIBLE
            activity?.let { BarUtils.setNavBarColor(it, ContextCompat.getColor(mask.context, R.color.color_000000)) }
            mask.animate()?.apply {
                cancel()
                alpha(1.0f)
                // Clears any hide listener, so the end of this fade-in does not set the mask to
                // GONE.
                setListener(null)
                setDuration(animatorDuration)
                setInterpolator(LinearInterpolator())
                start()
            }
        }
    }

    /**
     * Fades the mask out, turns the nav bar white and sets the mask to GONE when the fade ends.
     */
    private fun hideTabMask(versionName: String?, animatorDuration: Long) {
        tabContainerMask?.let {
            if (!versionName.isNullOrEmpty()) {
                it.setBackgroundColor(Color.parseColor(versionName))
            }
            activity?.let { activity -> BarUtils.setNavBarColor(activity, ContextCompat.getColor(it.context, R.color.color_ffffff)) }
            it.animate()?.apply {
                cancel()
                alpha(0.0f)
                setListener(getHideTabMaskAnimationListener {
                    it.visibility = View.GONE
                })
                setDuration(animatorDuration)
                setInterpolator(DecelerateInterpolator(1f))
                start()
            }
        }
    }

    private fun getShowTabMaskAnimationListener(i: () -> Unit) =
        showTabMaskAnimationListener ?: ShowTabMaskListener(i).apply {
            showTabMaskAnimationListener = this
        }

    /**
     * The listener is created once and reused, so later calls keep the first callback. Since that
     * callback always targets the same mask view, this works.
     */
    private fun getHideTabMaskAnimationListener(i: () -> Unit) =
        hideTabMaskAnimationListener ?: HideTabMaskListener(i).apply {
            hideTabMaskAnimationListener = this
        }

    /**
     * Returns true once a layer consumes the back press. Layers are tried top-down, and a showing
     * floating window swallows the press without further action.
     */
    override fun onBackPressed(): Boolean {
        // 最高优先级：新人指南页
        guideViewFragment?.let { guide ->
            if (guide.isAdded && !guide.isRemoving) {
                guide.onBackPressed()
                return true
            }
        }
        // 第二优先级：悬浮窗
        if (DramaWindowHolder.getWindowLazy().isShowing()) {
            return true
        }
        // 第三优先级：充值详情面板
        innerBuyFragment?.let { innerBuy ->
            if (innerBuy.isAdded && !innerBuy.isRemoving) {
                innerBuy.onBackPressed()
                return true
            }
        }
        // 第四优先级：新人弹窗
        newUserTipView?.let { tipView ->
            tipView.notifyListenerStatus(false)
            return true
        }
        newUserTipUnlockSuccessView?.let { unlockSuccessView ->
            unlockSuccessView.notifyUnlockSuccess()
            return true
        }
        // 第五优先级：内Fragment处理
        val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)
        if (fragment is LayoutBaseFragment) {
            if (fragment.onBackPressed()) {
                return true
            }
        }
        // 最后执行：父类方法
        return super.onBackPressed()
    }


    /**
     * Sticky delivery means the last posted DramaMainEvent reaches this fragment as soon as it
     * registers. The first marker found in target wins and selects page 0, 1 or 2; no match leaves
     * the page unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun mainTransitEvent(event: DramaMainEvent) {
        val target = event.target
        if (target.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(0, false)
        } else if (target.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(1, false)
        } else if (target.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
            viewPager?.setCurrentItem(2, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabMaskEvent(event: VersionInfo) {
        // A forced update shows the mask unless downloadUrl is the settings or about path and the
        // current page's lowercased class name lacks the matching marker. A null downloadUrl falls
        // back to a decoded default.
        if (event.forceUpdate) {
            val lowerCase = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)
                ?.javaClass?.simpleName.orEmpty().lowercase(Locale.ROOT)
            val downloadUrl = event.downloadUrl ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())
            if (DramaRouter.settingsPath == downloadUrl && !lowerCase.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) return
            if (DramaRouter.aboutPath == downloadUrl && !lowerCase.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) return
            showTabMask(event.versionName, event.versionCode)
        } else {
            hideTabMask(event.versionName, event.versionCode)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newUserRedPocketMaskEvent(event: DramaMainTabEvent?) {
        LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        event ?: return
        if (FragmentUtil.isFragmentUnavailable(this)) return
        if (hasShowGuideViewFragment) return
        UserStatusCache.whenVipAndType { isVip, type, expireType ->
            if (!isVip || type != 2 || expireType == 1) {
                LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                return@whenVipAndType
            }
            if (guideViewFragment == null) {
                // When the guide finishes, DramaDetailEvent is posted and the floating window is
                // shown.
                guideViewFragment = GuideViewFragment.newInstance(object : ResultCallback<Boolean>() {
                    override fun onResult(obj: Boolean) {
                        EventBus.getDefault().post(DramaDetailEvent())
                        activity?.let { DramaWindowHolder.getWindowLazy().show(it) }
                    }
                })
            }
            val iMainService: IMainService = ComponentProvider.getInstance().getMainService()
            iMainService.runWhenReady {
                // runWhenReady may run later, so the fragment is checked again before the guide is
                // added to the parent's container.
                guideViewFragment?.takeIf { !FragmentUtil.isFragmentUnavailable(this@DramaMainFragment) }
                    ?.let {
                        it.setDramaHolderBUIDone(event)
                        parentFragmentManager.beginTransaction()
                            .add(R.id.fra_container, it)
                            .setMaxLifecycle(it, Lifecycle.State.RESUMED)
                            .commitAllowingStateLoss()
                        LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        hasShowGuideViewFragment = true
                    }
            }
        }
    }
}
