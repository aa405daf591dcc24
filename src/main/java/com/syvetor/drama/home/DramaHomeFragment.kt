/*
 * Builds the drama home screen: a pull-to-refresh page with a search entry, a balance and withdraw
 * button, a user level badge, a horizontal row of recently watched dramas, and a tab strip paired
 * with a ViewPager2 of category pages. The fragment asks its DramaHomeDataLoader for data in
 * onViewCreated, on pull-to-refresh and in onResume. The loader answers through the callback
 * methods, which fill the shared lists recentWatchList and dramaListByHeatList and update the
 * views. Bound recent-watch holders are kept in pageItemViewHolder so that resume and scroll-stop
 * signals reach them. An EventBus subscription, held while the view exists, reloads the balance.
 */
package com.syvetor.drama.home

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.CoverImageLoader
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.constant.DramaRouter
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.datacenter.DramaResult
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DimenUtil
import com.syvetor.drama.web.DramaWindowHolder
import com.syvetor.vipgift.StringDecoder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ChannelFilter
import unnamed.EventTracker
import unnamed.GlideHolder
import unnamed.Placeholder
import unnamed.SearchClickHandler

/**
 * Serves as the view for its presenter and as the loader's callback target; newBasePresenter
 * connects the loader back to this fragment.
 */
class DramaHomeFragment : BasePresenterFragment<DramaHomeDataLoader>(), DramaHomeView, DramaHomeCallback {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Created in initRecentWatchRecyclerView and null before then, so the notify calls in
     * dramaListHistoryCallback do nothing until the row is set up.
     */
    private var recentWatchAdapter: RecyclerView.Adapter<RecentWatchHolder>? = null
    /**
     * Backing data for the recent-watch adapter. dramaListHistoryCallback replaces it wholesale,
     * and its first item is compared to skip updates that change nothing.
     */
    private val recentWatchList: MutableList<DramaInfo> = mutableListOf()

    /**
     * Category list behind the tabs, with one tab and one pager page per entry. Each detail
     * fragment receives this same list instance, so it is cleared and refilled in place rather
     * than reassigned.
     */
    val dramaListByHeatList: MutableList<DramaResult> = mutableListOf()
    /**
     * Tab widths chosen in initTabLayout: dp80 for the first tab, dp49 for the last and dp69 for
     * every tab in between.
     */
    private val dp80 = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_80)
    private val dp69 = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_69)
    private val dp49 = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_49)

    /**
     * Each getter looks up the fragment's root view on every access and yields null when there is
     * no view, so a callback that arrives after the view is gone changes nothing.
     */
    private val refreshLayout get() = view?.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    private val searchLl get() = view?.findViewById<LinearLayout>(R.id.search_ll)
    private val amountTv get() = view?.findViewById<TextView>(R.id.amount_tv)
    private val recentWatchTitleTv get() = view?.findViewById<TextView>(R.id.recent_watch_title_tv)
    private val recentWatchRecyclerView get() = view?.findViewById<RecyclerView>(R.id.recent_watch_recycler_view)
    private val dramaViewPager get() = view?.findViewById<ViewPager2>(R.id.drama_view_pager)
    private val tabLayout get() = view?.findViewById<TabLayout>(R.id.drama_tab_layout)
    private val withdrawTv get() = view?.findViewById<TextView>(R.id.withdraw_tv)
    private val pageLoadingView get() = view?.findViewById<View>(R.id.page_loading)
    private val userLevelCl get() = view?.findViewById<ViewGroup>(R.id.user_level_cl)
    private val userHeadIv get() = view?.findViewById<ImageView>(R.id.user_head_iv)
    private val userLevelNumTv get() = view?.findViewById<TextView>(R.id.user_level_num_tv)

    override fun layoutResID() = R.layout.gz_drama_home_fragment

    /**
     * initView runs before requestData so that listeners and the recent-watch adapter exist before
     * any callback. The loading view stays up until allDramaListByHeatTypeCallback hides it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
        showLoading()
        requestData()
    }

    /**
     * Unregistering before super.onDestroyView stops main-thread balance events from reaching the
     * fragment once its views are being torn down.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Setting callback to this fragment routes the loader's results into the *Callback methods
     * below.
     */
    override fun newBasePresenter(): DramaHomeDataLoader {
        return DramaHomeDataLoader().apply {
            presenter = this
            callback = this@DramaHomeFragment
        }
    }

    private fun initView() {
        refreshLayout?.setRefreshHeader(ClassicsHeader(context))
        // Re-runs requestData and sets isRefresh, so the next callback that calls checkRefresh
        // closes the refresh header.
        refreshLayout?.setOnRefreshListener {
            requestData()
            isRefresh = true
        }
        searchLl?.setOnClickListener {
            SearchClickHandler.handle()
            activity?.let { context ->
                DramaSearchActivity.startActivity(context)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // isNoLogin starts as true, so when the fragment has no activity, startLogin is still
        // called. Only the branch where both checks match clears it.
        userLevelCl?.setOnClickListener {
            var isNoLogin = true
            activity?.let { context ->
                val userId = ComponentProvider.getInstance().getProvider().getUserInfo().getUserId()
                // When both checks match, only log and skip opening the level page
                if (ChannelFilter.isBlockedChannel(context) &&
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) == userId
                ) {
                    LogUtils.i(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    isNoLogin = false
                }
            }
            if (isNoLogin) {
                presenter.startLogin()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The withdraw window opens on the host activity only when the title that DramaDataCenter
        // hands to the lambda carries the withdraw marker; otherwise DramaRouter handles the login
        // check. Click tracking runs as soon as getTitle returns.
        withdrawTv?.setOnClickListener { clickedView ->
            DramaDataCenter.getInstance().getTitle {
                if (DramaDataCenter.getInstance().containsWithdrawMarker(it)) {
                    activity?.let {
                        DramaWindowHolder.getInstance().openWithdraw(it)
                    }
                } else {
                    DramaRouter.checkLoginAndOpen(activity)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
        }
        initRecentWatchRecyclerView()
    }

    /**
     * True only between a pull-to-refresh and the first following callback that calls
     * checkRefresh, whether that is the history, category or balance callback.
     */
    private var isRefresh = false
    /**
     * Loads only the categories and the user mode. Balance, user info and watch history are loaded
     * in onResume.
     */
    private fun requestData() {
        presenter.loadAllDramaListByHeatType()
        presenter.loadUserMode()
    }

    /**
     * Ends the refresh animation once per pull, then resets the flag so later callbacks leave the
     * header alone.
     */
    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    /**
     * 追剧记录
     */
    override fun dramaListHistoryCallback(dramaList: List<DramaInfo>) {
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()

        // Skips the update when the newest entry matches the current first entry by drama id and
        // episode. For example, if both lists start with drama 42 at episode 3, nothing is redrawn
        // even when later items differ. An empty dramaList never matches this test and falls
        // through to clear the row.
        if (dramaList.isNotEmpty() && recentWatchList.size > 0 &&
            recentWatchList[0].gzdpDrama.dramaId == dramaList[0].gzdpDrama.dramaId &&
            recentWatchList[0].gzdpDrama.currentEpisode == dramaList[0].gzdpDrama.currentEpisode
        ) {
            return
        }

        // Removal is notified before insertion so the adapter's count always agrees with the list.
        // Replacing 5 items with 3 sends removed(0, 5) and then inserted(0, 3).
        if (recentWatchList.isNotEmpty()) {
            val count = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, count)
        }
        val count = dramaList.size
        if (count != 0) {
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, count)
        }
        // The title and the row are hidden or shown together, so no header appears over an empty
        // row.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * 用户模式
     */
    override fun userModeCallback(userMode: String?) {
        // The same withdraw-marker check that gates the withdraw click decides here whether the
        // level badge is shown.
        if (DramaDataCenter.getInstance().containsWithdrawMarker(userMode)) {
            userLevelCl?.visibility = View.VISIBLE
        } else {
            userLevelCl?.visibility = View.GONE
        }
    }

    /**
     * 用户等级
     */
    override fun userLevelCallback(userLevel: Int) {
        userLevelNumTv?.text = "$userLevel"
    }

    /**
     * 用户信息
     */
    override fun userBindInfoCallback(userIconUrl: String?) {
        // A null or empty URL falls back to the default icon. Otherwise the image is loaded
        // through GlideHolder with Glide's CircleCrop transformation.
        if (userIconUrl.isNullOrEmpty()) {
            userHeadIv?.setImageResource(R.drawable.drama_user_head_default_icon)
        } else {
            userHeadIv?.let {
                GlideHolder.with(it.context).load(userIconUrl)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(it)
            }
        }
    }

    /**
     * Refills the category list in place, rebuilds the tabs and pager from it, and only then
     * removes the page loading view.
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaResult>) {
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()

        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)

        initTabLayout()

        hideLoading()
    }

    override fun balanceInfoCallback(balanceInfo: UserInfo.BalanceInfo) {
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()
        amountTv?.text = balanceInfo.showBalance
    }

    private fun initRecentWatchRecyclerView() {
        // The recyclerView@ label lets each new holder receive the RecyclerView itself through
        // this@recyclerView instead of the adapter.
        recentWatchRecyclerView?.apply recyclerView@{
            layoutManager = LinearLayoutManager(
                context, RecyclerView.HORIZONTAL, false
            )
            recentWatchAdapter = object : RecyclerView.Adapter<RecentWatchHolder>() {

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): RecentWatchHolder {
                    return RecentWatchHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    ).apply {
                        // Holders are registered when created and removed when recycled, so
                        // onResume and the scroll-stop signal reach only live holders.
                        pageItemViewHolder.add(this)
                        recyclerView = this@recyclerView
                    }
                }

                override fun onViewRecycled(holder: RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }

                override fun getItemCount() = recentWatchList.size

                override fun onBindViewHolder(holder: RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    // Removing and then re-adding keeps each holder in the list only once and
                    // moves a rebound holder to the end.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }
            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Fires only on a change into idle. A drag through dragging, settling and idle
                    // calls onScrollStop once, and a repeated idle report calls nothing.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        for (holder in pageItemViewHolder) {
                            holder.onScrollStop()
                        }
                    }

                    recyclerViewOnScrollStateChangedLastState = newState
                }
            })
            adapter = recentWatchAdapter
            setHasFixedSize(true)
            addItemDecoration(
                SpaceItemDecoration(
                    DimenUtil.getDimenPixelSize(R.dimen.gz_dp_8),
                    DimenUtil.getDimenPixelSize(R.dimen.gz_dp_12),
                    DimenUtil.getDimenPixelSize(R.dimen.gz_dp_8)
                )
            )
        }
    }

    /**
     * Starts at -1, which is not a RecyclerView scroll state, so the first idle report also counts
     * as a change into idle.
     */
    private var recyclerViewOnScrollStateChangedLastState = -1

    /**
     * Kept so that a rebuild can detach the previous mediator before attaching a new one.
     */
    private var tabMediator: TabLayoutMediator? = null

    private fun initTabLayout() {
        tabLayout?.apply {
            // Adds one tab per category. Long presses are consumed by returning true, and clicks
            // are only tracked.
            dramaListByHeatList.forEachIndexed { _, _ ->
                newTab().apply {
                    view.setOnLongClickListener {
                        true
                    }
                    view.setOnClickListener {
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                    addTab(this)
                }
            }
        }
        dramaViewPager?.apply {
            // Keeps one page on each side of the current page alive.
            offscreenPageLimit = 1
            // The page count follows dramaListByHeatList, and pages come from getCacheFragment, so
            // a position must stay within that list.
            adapter = object : FragmentStateAdapter(this@DramaHomeFragment) {
                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }

                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }
            }

        }
        // Detaching the old mediator and clearing tab listeners first keeps repeated rebuilds from
        // stacking duplicate selection listeners.
        if (tabLayout != null && dramaViewPager != null) {
            tabMediator?.detach()
            tabLayout?.clearOnTabSelectedListeners()
            // For each position, the tab gets the category message as its text, a custom layout,
            // and a gravity and width that depend on where it sits.
            tabMediator = TabLayoutMediator(tabLayout!!, dramaViewPager!!,
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    tab.text = dramaListByHeatList[position].message
                    tab.setCustomView(R.layout.gz_drama_home_tab)
                    tab.customView?.let {
                        val contentView = it.findViewById<RelativeLayout>(R.id.tab_content)
                        val underLine = it.findViewById<View>(R.id.line)

                        // Position 0 is matched first, so a single category gets the first-tab
                        // style. With 4 categories, tab 0 is left-aligned at dp80, tab 3 is
                        // right-aligned at dp49 with its line hidden, and tabs 1 and 2 are
                        // centered at dp69.
                        when (position) {
                            0 -> {
                                (contentView.layoutParams as FrameLayout.LayoutParams).gravity =
                                    Gravity.LEFT or Gravity.CENTER_VERTICAL
                                it.layoutParams.width = dp80

                                underLine.visibility = View.VISIBLE
                            }
                            dramaListByHeatList.size - 1 -> {
                                (contentView.layoutParams as FrameLayout.LayoutParams).gravity =
                                    Gravity.RIGHT or Gravity.CENTER_VERTICAL
                                it.layoutParams.width = dp49

                                underLine.visibility = View.INVISIBLE
                            }
                            else -> {
                                (contentView.layoutParams as FrameLayout.LayoutParams).gravity =
                                    Gravity.CENTER
                                it.layoutParams.width = dp69
                                underLine.visibility = View.VISIBLE
                            }
                        }
                        // A relayout is needed because the width and gravity changed on params
                        // that were already attached.
                        it.requestLayout()
                    }
                    // Only position 0 starts in the selected style, matching the pager's initial
                    // page.
                    updateTabTextView(tab, position == 0)
                }).apply { attach() }
            // Selection changes restyle the tabs, and reselecting a tab does nothing.
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, true)
                    }
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let {
                        updateTabTextView(it, false)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }
    }

    /**
     * Toggles bold text, one decoded color and the under_line view. This is a separate view from
     * R.id.line, which the mediator sets once per position.
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        tab.customView?.let {
            if (isSelect) {
                val textView = it.findViewById<TextView>(android.R.id.text1)
                val underLineView = it.findViewById<View>(R.id.under_line)
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                underLineView.visibility = View.VISIBLE
            } else {
                val textView = it.findViewById<TextView>(android.R.id.text1)
                val underLineView = it.findViewById<View>(R.id.under_line)
                underLineView.visibility = View.INVISIBLE
                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }

    /**
     * Checked by getCacheFragment before it makes a new detail fragment.
     */
    private var fragments = HashMap<Int, DramaHomeDetailFragment>()
    /**
     * Returns the fragment stored for this position, or makes a new one titled with the category
     * message and given the shared category list.
     */
    fun getCacheFragment(position: Int): Fragment {
        return fragments[position] ?: DramaHomeDetailFragment.newInstance(
            dramaListByHeatList[position].message
        ).also {
            it.dramaList = dramaListByHeatList
        }
    }

    /**
     * Holds one recent-watch card. Its bind sets the module fields and the click that opens
     * playback.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Each view is looked up on first access and then reused across later binds.
         */
        val coverRiv by lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }
        val titleTv by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val watchedNoTv by lazy { itemView.findViewById<TextView>(R.id.watched_no_tv) }
        val totalNoTv by lazy { itemView.findViewById<TextView>(R.id.total_no_tv) }

        override fun onBind(data: DramaInfo, position: Int) {
            super.onBind(data, position)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Order is 1-based, so position 0 becomes 1. The same number is passed to the tracker
            // and to the play launch.
            moduleOrder = position + 1
            CoverImageLoader.load(itemView.context, coverRiv, data.gzdpDrama.coverImage)
            titleTv?.text = data.gzdpDrama.title
            watchedNoTv?.text =
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + data.lastViewNo
            // The episode total is turned into text by string concatenation.
            totalNoTv?.text = "" + data.gzdpDrama.episodeTotal + ""

            // Stores the adapter position the card had when it was bound.
            itemView.tag = position

            // A click tracks the event, then launches playback with the drama id as a string, a
            // decoded source label, the 1-based position, an empty string and the item's context.
            itemView.setOnClickListener {
                EventTracker.trackSimple(
                    data, StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1
                )
                it?.let {
                    DramaPlayActivity.launchDrama(
                        data.gzdpDrama.dramaId.toString(),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        position + 1,
                        "",
                        itemView.context
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * Holders that are currently bound; onResume and scroll stops are forwarded to each of them.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    /**
     * Balance, user info and history reload on every resume, so the recent-watch row updates after
     * returning from playback. The first-item check in dramaListHistoryCallback avoids rebuilding
     * it when nothing changed.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        presenter.loadBalanceInfo()
        presenter.loadUserInfo(true)
        presenter.loadDramaList()
        presenter.observeLoginChange()
        for (holder in pageItemViewHolder) {
            holder.onResume()
        }
    }

    /**
     * Adds the refresh layout's top within its parent to the title's top within its parent; a
     * missing view counts as 0. For example, 120 + 36 gives 156 px.
     */
    override fun getDramaDataTop(): Int {
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    /**
     * Delivered on the main thread. The event's content is not read; any such event only reloads
     * the balance.
     */
    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: Placeholder) {
        presenter?.loadBalanceInfo()
    }
}
