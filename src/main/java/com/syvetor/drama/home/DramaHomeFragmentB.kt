/*
 * Drives a drama home screen. On view creation it shows a loading view and asks
 * DramaHomeDataLoader for heat-ranked categories, and on every resume it asks for the watch
 * history. The loader answers through the DramaHomeCallback methods here: one fills
 * recentWatchList for a horizontal RecyclerView, the other fills dramaListByHeatList for a
 * ViewPager2 whose tabs TabLayoutMediator rebuilds on each answer. Pull-to-refresh repeats the
 * category request and sets isRefresh, so the next callback ends the refresh animation. Live row
 * holders are kept in pageItemViewHolder so that scroll stops and resumes can be passed on to
 * them.
 */
package com.syvetor.drama.home

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.CoverImageLoader
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.widget.SpaceItemDecoration
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.datacenter.DramaResult
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.play.DramaBalanceView
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.search.DramaSearchActivity
import com.syvetor.drama.util.DimenUtil
import com.syvetor.drama.util.UserStatusCache
import com.syvetor.vipgift.StringDecoder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.AnalyticsTracker
import unnamed.EventTracker
import unnamed.SensorsEventTracker
import unnamed.StatusBarUtil2

class DramaHomeFragmentB : BasePresenterFragment<DramaHomeDataLoader>(), DramaHomeView, DramaHomeCallback {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * These getters run findViewById on every access and return null before the view exists or
     * after it is destroyed, which is why every use goes through safe calls.
     */
    private val refreshLayout: SmartRefreshLayout? get() = view?.findViewById(R.id.refresh_layout)
    private val searchIconV: View? get() = view?.findViewById(R.id.search_icon_v)
    private val recentWatchTitleTv: TextView? get() = view?.findViewById(R.id.recent_watch_title_tv)
    private val recentWatchRecyclerView: RecyclerView? get() = view?.findViewById(R.id.recent_watch_recycler_view)
    private val dramaViewPager: ViewPager2? get() = view?.findViewById(R.id.drama_view_pager)
    private val tabLayout: TabLayout? get() = view?.findViewById(R.id.drama_tab_layout)
    private val pageLoadingView: View? get() = view?.findViewById(R.id.page_loading)
    private val dramaBalanceView: DramaBalanceView? get() = view?.findViewById(R.id.drama_balance_view)

    private val recentWatchList: MutableList<DramaInfo> = mutableListOf()
    private val dramaListByHeatList: MutableList<DramaResult> = mutableListOf()
    /**
     * Looked up by pager position in getCacheFragment.
     */
    private val fragments = HashMap<Int, DramaHomeDetailFragmentB>()
    private val dp73 = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_73)
    private val dp56 = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_56)
    private val dp49 = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_49)

    /**
     * Holders currently on screen in the recent-watch list, kept so scroll-stop and resume events
     * can be passed to each of them.
     */
    private val pageItemViewHolder: MutableList<BaseViewHolder> = ArrayList()

    /**
     * Set by pull-to-refresh so that checkRefresh knows a refresh animation is waiting to be
     * closed.
     */
    private var isRefresh = false

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_fragment_b
    }

    override fun newBasePresenter(): DramaHomeDataLoader {
        presenter = DramaHomeDataLoader()
        // Without this the loader's results would never reach the callback methods below.
        presenter.callback = this
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        showLoading()
        requestData()
        // Only a true status triggers the ready report, and that report runs on the component
        // service's executor rather than inline.
        UserStatusCache.whenStatusCode { status ->
            if (status) {
                ComponentProvider.getInstance().getService().execute {
                    AnalyticsTracker.reportReady()
                }
            }
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        refreshLayout?.setRefreshHeader(ClassicsHeader(this.context))
        // Reuses the same category request as the first load; the flag makes the next data
        // callback call finishRefresh.
        refreshLayout?.setOnRefreshListener {
            requestData()
            isRefresh = true
        }

        //搜索按钮
        searchIconV?.setOnClickListener {
            //点击跳转到搜索界面
            SensorsEventTracker.trackStart()
            activity?.let {
                DramaSearchActivity.startActivity(it)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        initRecentWatchRecyclerView()

        dramaBalanceView?.apply {
            (layoutParams as ConstraintLayout.LayoutParams).topMargin = StatusBarUtil2.getStatusBarHeight(activity)
            requestLayout()
        }

    }

    /**
     * 请求首页数据
     */
    private fun requestData() {
        presenter.loadAllDramaListByHeatType()
    }

    /**
     * Called at the start of both data callbacks, so whichever answer arrives first closes the
     * refresh header, and the flag stops a second finishRefresh.
     */
    private fun checkRefresh() {
        if (isRefresh) {
            refreshLayout?.finishRefresh()
            isRefresh = false
        }
    }

    /**
     * 最近观看列表（历史记录）数据回调
     */
    override fun dramaListHistoryCallback(dramaList: List<DramaInfo>) {
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()
        //首条记录未变化时不刷新
        if (dramaList.isNotEmpty() && recentWatchList.size > 0) {
            if (recentWatchList[0].gzdpDrama.dramaId == dramaList[0].gzdpDrama.dramaId
                && recentWatchList[0].gzdpDrama.currentEpisode == dramaList[0].gzdpDrama.currentEpisode
            ) {
                return
            }
        }

        // Removes before inserting so the adapter receives a matching pair of range notifications.
        // For example, 3 old items and 5 new ones give remove(0,3) then insert(0,5).
        if (recentWatchList.isNotEmpty()) {
            val itemCount = recentWatchList.size
            recentWatchList.clear()
            recentWatchAdapter?.notifyItemRangeRemoved(0, itemCount)
        }

        val itemCount = dramaList.size
        if (itemCount != 0) { //=0表示：为空是不刷新
            recentWatchList.addAll(dramaList)
            recentWatchAdapter?.notifyItemRangeInserted(0, itemCount)
        }

        // An empty result clears the list, so both the title and the list are hidden.
        if (recentWatchList.isEmpty()) {
            recentWatchTitleTv?.visibility = View.GONE
            recentWatchRecyclerView?.visibility = View.GONE
        } else {
            recentWatchTitleTv?.visibility = View.VISIBLE
            recentWatchRecyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * 按热度分类的全部剧集数据回调
     */
    override fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaResult>) {
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        checkRefresh()
        dramaListByHeatList.clear()
        dramaListByHeatList.addAll(dramaTypeList)
        // Tabs and pager are rebuilt from the new list on every answer, including refreshes, and
        // only this callback hides the loading view.
        initTabLayout()
        hideLoading()
    }

    override fun balanceInfoCallback(balanceInfo: UserInfo.BalanceInfo) {
    }

    override fun userBindInfoCallback(iconUrl: String?) {
    }

    override fun userLevelCallback(level: Int) {
    }

    override fun userModeCallback(mode: String?) {
    }

    /**
     * 初始化最近观看列表 RecyclerView
     */
    private fun initRecentWatchRecyclerView() {
        recentWatchRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The adapter reads recentWatchList directly, so callers must mutate that list and
            // then send the matching notify call.
            recentWatchAdapter = object :
                RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DramaHomeFragment.RecentWatchHolder {
                    val itemView: View = LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_holder_recent_watch, parent, false)
                    val recentWatchHolder = DramaHomeFragment.RecentWatchHolder(itemView)
                    // Holders join the tracked list when created and leave it when recycled.
                    pageItemViewHolder.add(recentWatchHolder)
                    recentWatchHolder.recyclerView = this@apply
                    return recentWatchHolder
                }

                override fun onViewRecycled(holder: DramaHomeFragment.RecentWatchHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }

                override fun getItemCount(): Int {
                    return recentWatchList.size
                }

                override fun onBindViewHolder(holder: DramaHomeFragment.RecentWatchHolder, position: Int) {
                    holder.onBind(recentWatchList[position], position)
                    // Remove-then-add keeps one entry per holder and moves it to the end, so a
                    // rebound holder is never listed twice.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }


            }
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // State 0 is RecyclerView's idle state. Because the last state starts at -1,
                    // the first idle report also notifies holders; after that, only a change from
                    // dragging or settling to idle does.
                    if (newState == 0 && recyclerViewOnScrollStateChangedLastState != 0) {
                        for (viewHolder in pageItemViewHolder) {
                            viewHolder.onScrollStop()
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


    private var recyclerViewOnScrollStateChangedLastState = -1

    private var recentWatchAdapter: RecyclerView.Adapter<DramaHomeFragment.RecentWatchHolder>? = null
    private var tabMediator: TabLayoutMediator? = null



    /**
     * 初始化 TabLayout 和 ViewPager
     */
    private fun initTabLayout() {
        //生成Tab
        tabLayout?.let { tabLayout ->
            val tabCount = dramaListByHeatList.size
            // One tab per category, each consuming long presses and reporting clicks to the
            // analytics helper.
            for (position in 0 until tabCount) {
                val tab = tabLayout.newTab()
                tab.view.setOnLongClickListener { true } //长按禁止弹出精彩文案
                tab.view.setOnClickListener {
                    SensorsDataAutoTrackHelper.trackViewOnClick(
                        it
                    )
                } // 点击埋点
                tabLayout.addTab(tab)
            }
        }

        //生产ViewPager
        dramaViewPager?.let { viewPager ->
            viewPager.offscreenPageLimit = 1
            // Pages are created on demand through getCacheFragment, and offscreenPageLimit 1 keeps
            // one neighbouring page alive on each side.
            viewPager.adapter = object : FragmentStateAdapter(this) {

                override fun createFragment(position: Int): Fragment {
                    return getCacheFragment(position)
                }

                override fun getItemCount(): Int {
                    return dramaListByHeatList.size
                }
            }
        }

        if (tabLayout != null && dramaViewPager != null) {
            val tabSize = dramaListByHeatList.size
            var paddingSpace = 0 //左右边距+中间间距，平分剩余空间
            var tabTextTotalWidth = 0F // tab文字总宽度
            // Width is 0 if the tab bar has not been laid out yet, which makes paddingSpace zero
            // or negative and sends every tab to the fixed-width branch.
            val tabViewGroup = tabLayout?.width ?: 0
            // With five or fewer tabs, the text widths are measured at 15dp and the leftover width
            // is split evenly. For example, a 1080px bar with 280px of text and 4 tabs gives
            // (1080-280)/4 = 200px.
            if (tabSize <= 5) {
                val tabTextPaint = TextPaint()
                tabTextPaint.textSize = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_15).toFloat()
                dramaListByHeatList.forEach {
                    tabTextTotalWidth += tabTextPaint.measureText(it.message)
                }
                if (tabSize > 0) {
                    paddingSpace = ((tabViewGroup - tabTextTotalWidth) / tabSize).toInt()
                }
            }
            val tabConfigurationStrategy: TabLayoutMediator.TabConfigurationStrategy =
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = dramaListByHeatList[position].message //设置tab文案
                tab.setCustomView(R.layout.gz_drama_home_tab)
                tab.customView?.let {
                    val customizeTabContentView = it.findViewById<RelativeLayout>(R.id.tab_content)
                    val underLine = it.findViewById<View>(R.id.line)
                    underLine.visibility = View.GONE
                    // Evenly spaced mode: tabs wrap their text, and every tab after the first gets
                    // paddingSpace as its left margin, so the first tab sits flush left.
                    if (tabSize <= 5 && paddingSpace > 0 && tabTextTotalWidth > 0) {
                        if (position == 0) {
                            val tabContentLp = customizeTabContentView.layoutParams
                            (tabContentLp as FrameLayout.LayoutParams).width = ViewGroup.LayoutParams.WRAP_CONTENT
                        } else {
                            val tabContentLp = customizeTabContentView.layoutParams
                            (tabContentLp as FrameLayout.LayoutParams).width = ViewGroup.LayoutParams.WRAP_CONTENT
                            tabContentLp.leftMargin = paddingSpace
                        }
                    } else {
                        // 首个tab居左，其余居中
                        if (position == 0) {
                            // Fixed-width mode for more than five tabs or no usable spacing: the
                            // first tab is dp73 wide and left-aligned, the others are dp56 wide
                            // and centred.
                            val tabContentLp = customizeTabContentView.layoutParams
                            (tabContentLp as FrameLayout.LayoutParams).gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                            it.layoutParams.width = dp73
                        } else {
                            val tabContentLp = customizeTabContentView.layoutParams
                            (tabContentLp as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                            it.layoutParams.width = dp56
                        }
                    }
                    it.requestLayout()
                }
                // The first tab starts in the selected style to match page 0, which the pager
                // shows first.
                updateTabTextView(tab, position == 0)
            }
            // 关联 TabLayout 和 ViewPager（先解开上次刷新的关联与选中监听）
            tabMediator?.detach()
            // Without the detach and clear, each refresh would stack another mediator and another
            // selection listener on the same tab bar.
            tabLayout?.clearOnTabSelectedListeners()
            tabMediator = TabLayoutMediator(
                tabLayout!!,
                dramaViewPager!!,
                tabConfigurationStrategy
            ).apply { attach() }

            // This listener keeps the bold/underline styling in step with the selection after the
            // mediator has built the tabs.
            tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { updateTabTextView(it, true) }
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.let { updateTabTextView(it, false) }

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }

    }


    /**
     * 是否选中字体样式修改
     */
    private fun updateTabTextView(tab: TabLayout.Tab, isSelect: Boolean) {
        tab.customView?.let {
            if (isSelect) {
                val textView = it.findViewById<TextView>(android.R.id.text1)
                val underLine = it.findViewById<View>(R.id.under_line)
                textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                underLine.visibility = View.VISIBLE

            } else {
                val textView = it.findViewById<TextView>(android.R.id.text1)
                val underLine = it.findViewById<View>(R.id.under_line)
                // INVISIBLE rather than GONE keeps the underline's space, so the text does not
                // shift when selection moves between tabs.
                underLine.visibility = View.INVISIBLE
                textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textView.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
            }
        }
    }


    /**
     * Returns the cached fragment for a position, or builds one with that category's title and
     * position and hands it the full heat list.
     */
    internal fun getCacheFragment(position: Int): Fragment {
        var fragment = fragments[position]
        if (fragment == null) {
            val title = dramaListByHeatList[position].message
            fragment = DramaHomeDetailFragmentB.newInstance(title, position)
            fragment.dramaList = dramaListByHeatList
        }
        return fragment
    }


    /**
     * Row holder for one watch-history entry, showing cover, title, last watched episode and
     * episode total.
     */
    class RecentWatchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv by lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }
        val titleTv: TextView? by lazy { itemView.findViewById(R.id.title_tv) }
        val watchedNoTv: TextView? by lazy { itemView.findViewById(R.id.watched_no_tv) }
        val totalNoTv: TextView? by lazy { itemView.findViewById(R.id.total_no_tv) }

        override fun onBind(dramaInfo: DramaInfo, position: Int) {
            super.onBind(dramaInfo, position)
            moduleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // Module order is one-based: position 0 is reported as 1, as are the click event and
            // the play launch below.
            moduleOrder = position + 1

            CoverImageLoader.loadImage(itemView.context, coverRiv, dramaInfo.gzdpDrama.coverImage)
            titleTv?.text = dramaInfo.gzdpDrama.title
            watchedNoTv?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${dramaInfo.lastViewNo}"
            totalNoTv?.text = "${dramaInfo.gzdpDrama.episodeTotal}"

            itemView.tag = position
            // On click the row is tracked, the drama is opened by its id as a string when the
            // clicked view is present, and the click is passed to the analytics helper.
            itemView.setOnClickListener { view: View? ->
                EventTracker.trackSimple(dramaInfo, StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1)
                view?.let {
                    DramaPlayActivity.launchDrama(dramaInfo.gzdpDrama.dramaId.toString(), StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1, "", itemView.context)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }

    }


    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    /**
     * 每次显示时重新加载最近观看数据并更新UI
     */
    override fun onResume() {
        super.onResume()
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Reloads the history on every resume, so returning from playback updates the recent list
        // through dramaListHistoryCallback.
        presenter.loadDramaList()
        for (viewHolder in pageItemViewHolder) {
            viewHolder.onResume()
        }
        dramaBalanceView?.playAnimation()
    }

    override fun getDramaDataTop(): Int {
        // Sums the two top offsets: a refresh layout at top 0 and a title at top 120 give 120;
        // either missing view counts as 0.
        return (refreshLayout?.top ?: 0) + (recentWatchTitleTv?.top ?: 0)
    }

}
