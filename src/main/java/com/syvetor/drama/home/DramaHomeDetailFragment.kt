/*
 * Shows the dramas of one category in a two-column grid, as a fragment built by newInstance with
 * the category name in its arguments. onViewCreated reads that name, builds the grid and adapter,
 * then either uses a list already set on dramaList or asks the presenter to load all lists; the
 * callback keeps only the group whose message equals the name. The adapter keeps a list of live
 * view holders so that scroll stops and onResume can be passed on to each of them, and a scroll
 * listener fades the list background in as the user scrolls down.
 */
package com.syvetor.drama.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.utils.CoverImageLoader
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.datacenter.DramaResult
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.DimenUtil
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.RankStyleHelper
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.EventTracker

/**
 * DramaHomeDetailFragment - 短剧详情列表页
 *
 * 职责划分：
 * 1. 提供 Fragment 工厂方法创建新实例
 * 2. 初始化 RecyclerView 和 Adapter
 * 3. 处理列表项滚动监听和渐变效果
 */
class DramaHomeDetailFragment : BaseDramaHomeDetailFragment() {

    override fun layoutResID() = R.layout.gz_drama_home_detail_fragment

    companion object FragmentFactory {
        @JvmField
        val TYPE_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val MY_TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Puts the category name into the arguments bundle rather than a field, so the framework
         * can restore it when the fragment is recreated.
         */
        fun newInstance(typeName: String): DramaHomeDetailFragment {
            val fragment = DramaHomeDetailFragment()
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Looks the view up on every access, so it is null before onCreateView and after the view is
     * destroyed; callers use it through safe calls.
     */
    private val mRecyclerView: RecyclerView? get() = view?.findViewById(R.id.recycler_view)
    /**
     * When set before the view is created, requestData uses this list and skips the network load.
     */
    var dramaList: List<DramaResult>? = null
    var mTypeName: String = ""
    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null

    // 保留 viewHolder 列表，用于滚动停止及 onResume 时回调
    private val pageItemViewHolder: MutableList<BaseViewHolder> = ArrayList()

    /**
     * Running sum of every vertical scroll delta since the grid was built; it is never reset, so
     * it tracks the offset from the top.
     */
    private var recyclerViewScrollY: Int = 0
    /**
     * Read once when the fragment is constructed; it is the scroll distance over which the
     * background goes from transparent to opaque.
     */
    private val gradientHeight: Int = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_584)

    // 初始为 -1，表示尚未收到任何滚动状态
    protected var recyclerViewOnScrollStateChangedLastState = -1

    override fun newBasePresenter(): DramaHomePresenter {
        // Stores the new presenter in the base field and registers this fragment as its callback,
        // which is how allDramaListByHeatTypeCallback receives loaded lists.
        return DramaHomePresenter().also { presenter = it }.also { it.callback = this }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            mTypeName = it.getString(TYPE_NAME) ?: ""
        }
        // The grid and adapter must exist before requestData, because the callback can run at once
        // and calls notifyDataSetChanged on the adapter.
        initRecyclerView()
        requestData()
    }

    private fun requestData() {
        dramaList?.let {
            allDramaListByHeatTypeCallback(it)
            return
        }

        LogUtils.log(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName +
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        presenter.loadAllDramaList()
    }

    /**
     * Walks every group and acts on each whose message matches the category; if several match,
     * each clears the list, so the last non-empty one wins. A match with a null or empty list is
     * skipped, which leaves the current items on screen.
     */
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaResult>) {
        dramaList.forEach {
            if (it.message == mTypeName) {
                val dramaInfoList = it.dramas
                if (!dramaInfoList.isNullOrEmpty()) {
                    mDramaList.clear()
                    mDramaList.addAll(dramaInfoList)
                    checkCaseNumberItemAdd()
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun initRecyclerView() {
        mRecyclerView?.apply {
            layoutManager = getGridLayoutManager(2)
            addItemDecoration(
                GridSpaceItemDecoration(
                    2,
                    DimenUtil.getDimenPixelSize(R.dimen.gz_dp_10),
                    DimenUtil.getDimenPixelSize(R.dimen.gz_dp_4),
                    DimenUtil.getDimenPixelSize(R.dimen.gz_dp_12),
                    DimenUtil.getDimenPixelSize(R.dimen.gz_dp_12)
                )
            )

            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {
                override fun getItemViewType(position: Int): Int {
                    return getRecyclerViewItemViewType(position)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                    val holder: BaseViewHolder
                    // The view type from getRecyclerViewItemViewType decides between the
                    // case-number holder and the regular drama card.
                    holder = if (isHolderTypeCaseNumber(viewType)) {
                        getDramaCaseNumberHolder(parent)
                    } else {
                        DramaHolder(
                            LayoutInflater.from(parent.context)
                                .inflate(R.layout.gz_drama_holder_home_detail, parent, false)
                        )
                    }
                    // Every created holder joins the tracked list; onViewRecycled removes it
                    // again, so the list holds the holders that are bound or waiting to be bound.
                    pageItemViewHolder.add(holder)
                    // Gives the holder a reference to the RecyclerView that hosts it.
                    holder.recyclerView = this@apply
                    return holder
                }

                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }

                override fun getItemCount(): Int {
                    return mDramaList.size
                }

                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    // Only DramaHolder takes the category name, which it uses for tracking and for
                    // the play screen; other holders get the plain base bind.
                    if (holder is DramaHolder) {
                        holder.onBind(mDramaList[position], mTypeName, position)
                    } else {
                        holder.onBind(mDramaList[position], position)
                    }
                    // Removing before adding keeps a single entry per holder and moves it to the
                    // end of the list, even when it is rebound.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }
            }

            // 添加滚动监听
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // 如果是停止状态，并且上一个状态不是停止状态
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                        // 执行 onScrollStop
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 处理背景渐变透明度
                    recyclerViewScrollY += dy
                    val alpha = if (recyclerViewScrollY <= gradientHeight) {
                        // Integer math scales the offset into the 0 to 255 range. For example,
                        // with a gradient height of 1000 px and an offset of 400 px, 400 * 255 /
                        // 1000 gives 102; any offset past the height stays at 255.
                        recyclerViewScrollY * 255 / gradientHeight
                    } else {
                        255
                    }
                    LogUtils.log(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + alpha
                    )
                    recyclerView.background?.alpha = alpha
                }
            })
            // Starts the background fully transparent so that it matches a scroll offset of zero
            // before any scroll event arrives.
            mRecyclerView?.background?.alpha = 0
            adapter = mAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.log(
            MY_TAG,
            mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        // Passes the fragment's resume on to each tracked holder, so visible cards can refresh
        // their own state.
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    inner class DramaHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: ImageView? by lazy { itemView.findViewById(R.id.cover_riv) }
        val hotTv: TextView? by lazy { itemView.findViewById(R.id.hot_tv) }
        val noV: View? by lazy { itemView.findViewById(R.id.no_v) }
        val tipTv: TextView? by lazy { itemView.findViewById(R.id.tip_tv) }
        val titleTv: TextView? by lazy { itemView.findViewById(R.id.title_tv) }
        val descTv: TextView? by lazy { itemView.findViewById(R.id.desc_tv) }

        fun onBind(dramaInfo: DramaInfo, typeName: String, position: Int) {
            super.onBind(dramaInfo, position)

            // Builds the tracking module name from the category, and the order is one-based, so
            // the first card reports 1.
            moduleName =
                typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            moduleOrder = position + 1

            if (position < 3) {
                noV?.background
            }

            noV?.let {
                // Styles the rank badge by position, so the first cards can look different from
                // the rest.
                RankStyleHelper.applyBackgroundStyle(it, position)
            }

            tipTv?.let { tipText ->
                RankStyleHelper.applyTipStyle(tipText, dramaInfo.type, dramaInfo.gzdpDrama.dramaType)
            }

            CoverImageLoader.load(itemView.context, coverRiv, dramaInfo.gzdpDrama.coverImage)

            hotTv?.let { it.text = DecimalMath.formatCount(dramaInfo.heatNum) }
            titleTv?.let { it.text = dramaInfo.gzdpDrama.title }
            descTv?.let { it.text = dramaInfo.gzdpDrama.description }

            // A click first reports the tracking event, then opens the play screen with the drama
            // id as a string, the module name and the one-based position, and finally reports the
            // click to Sensors Data auto-tracking.
            itemView.setOnClickListener { v ->
                EventTracker.trackSimple(
                    dramaInfo,
                    mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    position + 1
                )
                v?.let {
                    DramaPlayActivity.launchDrama(
                        dramaInfo.gzdpDrama.dramaId.toString(),
                        mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        position + 1,
                        "",
                        itemView.context
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
