/*
 * Shows one category of dramas as a two-column grid. When the view is created, it reads the
 * category name and order from its arguments and builds the grid. It then reuses a preset
 * dramaList or asks the presenter to load every list, keeping only the group whose message equals
 * the category name. Holders are tracked in pageItemViewHolder so scroll-stop and resume events
 * reach them, and scrolling fades in the grid background. For the first category (order 0), the
 * first card can show a light animation that depends on cached user status, and a DramaDetailEvent
 * stops it.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.utils.CoverImageLoader
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.datacenter.DramaResult
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DimenUtil
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.RankStyleHelper
import com.syvetor.drama.util.UserStatusCache
import com.syvetor.drama.view.LightAnimatorView
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnalyticsTracker
import unnamed.DramaDetailEvent
import unnamed.DramaMainTabEvent
import unnamed.EventTracker

class DramaHomeDetailFragmentB : BaseDramaHomeDetailFragment() {


    companion object{

        @JvmField
        val TYPE_NAME :String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val TYPE_ORDER :String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG :String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * The category name and order packed here are read back in onViewCreated through the
         * TYPE_NAME and TYPE_ORDER keys.
         */
        fun newInstance(typeName: String, typeOrder: Int) =
            DramaHomeDetailFragmentB().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeName)
                    putInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeOrder)
                }
            }
    }


    /**
     * Runs on the main thread. Only the first category has the animated first card, so only that
     * holder is looked up. If position 0 is not laid out, findViewHolderForAdapterPosition returns
     * null and nothing is stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopNewUserAnimator(event: DramaDetailEvent){
        if (mTypeOrder == 0){
            val holder = mRecyclerView?.findViewHolderForAdapterPosition(0)
            if (holder is DramaHolderB){
                holder.stopNewUserAnimator()
            }
        }
    }

    var mTypeName: String = ""
    /**
     * Order 0 marks the first category, and every new-user animation branch below depends on it.
     */
    var mTypeOrder: Int = 0

    override fun layoutResID(): Int {
        return R.layout.gz_drama_home_detail_fragment
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration spans attach to detach, so an event can arrive while no view exists;
        // mRecyclerView is then null and the handler does nothing.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Looked up on every access, so it is null before onViewCreated and after the view is
     * destroyed.
     */
    private val mRecyclerView : RecyclerView? get() = view?.findViewById(R.id.recycler_view)
    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must be read before initRecyclerView and requestData, because binding and
        // filtering both use mTypeName and mTypeOrder.
        arguments?.let {
            mTypeName = it.getString(TYPE_NAME) ?: ""
            mTypeOrder = it.getInt(TYPE_ORDER , 0)
        }
        initRecyclerView()
        requestData()
    }

    override fun newBasePresenter(): DramaHomePresenter {
        // The presenter keeps this fragment as its callback, so loadAllDramaList results come back
        // through allDramaListByHeatTypeCallback.
        presenter = DramaHomePresenter().apply {
            callback = this@DramaHomeDetailFragmentB
        }
        return presenter as DramaHomePresenter
    }

    /**
     * When set before the view is created, this list is filtered directly and no load is
     * requested.
     */
    var dramaList: List<DramaResult>? = null
    private fun  requestData(){
        dramaList?.let {
            allDramaListByHeatTypeCallback(it)
            return
        }
        LogUtils.d(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        presenter.loadAllDramaList()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaResult>) {
        dramaList.forEach {
            if (it.message == mTypeName) {
                if (!it.dramas.isNullOrEmpty()) {
                    mDramaList.clear()
                    mDramaList.addAll(it.dramas)
                    // Runs after the new content is in place and before the refresh, so any item
                    // it inserts is included in the same notify.
                    checkCaseNumberItemAdd()
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Holds holders from creation until recycling, so scroll-stop and resume can be forwarded to
     * the cards on screen.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()

    /**
     * A running sum of vertical scroll deltas, starting at 0 at the top.
     */
    private var recyclerViewScrollY = 0
    /**
     * Starts at -1, so the first transition into idle also counts as a stop.
     */
    protected var recyclerViewOnScrollStateChangedLastState = -1
    private val gradientHeight = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_584)
    private fun initRecyclerView() {
        mRecyclerView?.let { recyclerView ->
            recyclerView.layoutManager = getGridLayoutManager(2)
            recyclerView.addItemDecoration(
                GridSpaceItemDecoration(
                    2,
                    DimenUtil.getDimenPixelSize(R.dimen.gz_dp_10),
                    DimenUtil.getDimenPixelSize(R.dimen.gz_dp_4),
                    DimenUtil.getDimenPixelSize(R.dimen.gz_dp_12),
                    DimenUtil.getDimenPixelSize(R.dimen.gz_dp_12)
                )
            )
            // The view type picks the holder: case-number types get the base class's holder and
            // all others get a DramaHolderB.
            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {
                override fun getItemViewType(position: Int): Int {
                    return getRecyclerViewItemViewType(position)
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder {
                    val holder: BaseViewHolder = if (isHolderTypeCaseNumber(viewType)) {
                        getDramaCaseNumberHolder(parent)
                    } else {
                        val view = LayoutInflater.from(parent.context)
                            .inflate(R.layout.gz_drama_holder_home_detail_b, parent, false)
                        DramaHolderB(view)
                    }
                    // Each holder learns its RecyclerView so a card can find the first card when
                    // it is clicked.
                    pageItemViewHolder.add(holder)
                    holder.recyclerView = recyclerView
                    return holder
                }

                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }

                override fun getItemCount() = mDramaList.size

                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    // DramaHolderB also needs the category name for its module name and
                    // pending-user record.
                    if (holder is DramaHolderB) {
                        holder.onBind(mDramaList[position], mTypeName, position)
                    } else {
                        holder.onBind(mDramaList[position], position)
                    }

                    // Removing before adding keeps a rebound holder listed once.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }
            }


            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // onScrollStop fires once per change into idle, not for repeated idle reports.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) { //停止滚动改为滚动停止状态
                        pageItemViewHolder.forEach {
                            it.onScrollStop()
                        }
                    }

                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    recyclerViewScrollY += dy
                    // Multiplying before dividing keeps precision in integer math. For example,
                    // with gradientHeight 1000 and a scroll of 250, the alpha is 255*250/1000 =
                    // 63. Past the height, it stays at 255.
                    val alphaValue = if (recyclerViewScrollY <= gradientHeight) {
                        255 * recyclerViewScrollY / gradientHeight
                    } else {
                        //显示最终的背景色
                        255
                    }
                    LogUtils.d(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + alphaValue
                    )
                    // A null background is skipped.
                    recyclerView.background?.alpha = alphaValue
                }
            })
            // The background starts fully transparent, so the fade begins from 0 at the top.
            mRecyclerView?.background?.alpha = 0
            recyclerView.adapter = mAdapter
        }
    }


    override fun onResume() {
        super.onResume()
        LogUtils.d( MY_TAG , mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }


    /**
     * As an inner class, it reads the fragment's mTypeOrder and mTypeName directly.
     */
    inner class DramaHolderB(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Each view is looked up once per holder and is null if the layout lacks the id.
         */
        val coverRiv : ImageView? by lazy { itemView.findViewById(R.id.cover_riv) }
        val noV : View? by lazy { itemView.findViewById(R.id.no_v) }
        val getMoneyDescTv : TextView? by lazy { itemView.findViewById(R.id.get_money_desc_tv) }
        val tipTv : TextView? by lazy { itemView.findViewById(R.id.tip_tv) }
        val titleTv : TextView? by lazy { itemView.findViewById(R.id.title_tv) }
        val descTv : TextView? by lazy { itemView.findViewById(R.id.desc_tv) }



        fun onBind(dramaItem: DramaInfo, typeName: String, position: Int) {
            super.onBind(dramaItem, position)

            if (mTypeOrder == 0 && position == 0) {
                // Only the first card of the first category is recorded as the pending user.
                RankStyleHelper.setPendingUser(Pair(dramaItem, typeName))
            }

            moduleName = typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // One-based, so position 0 reports order 1.
            moduleOrder = position + 1
            if (position < 3) {
                noV?.background
            }

            noV?.let { RankStyleHelper.applyBackgroundStyle(it, position) }
            tipTv?.let { RankStyleHelper.applyTipStyle(it, dramaItem.type, dramaItem.gzdpDrama.dramaType) }

            CoverImageLoader.load(itemView.context, coverRiv, dramaItem.gzdpDrama.coverImage)
            titleTv?.text = dramaItem.gzdpDrama.title
            descTv?.text = dramaItem.gzdpDrama.description
            // A click records the event, opens playback, and sends a detail report when the cached
            // status is true. For the first category, it also stops the animation on the card at
            // position 0, whichever card was clicked.
            itemView.setOnClickListener {
                EventTracker.trackSimple(dramaItem, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) , position + 1)
                it?.let { view ->
                    DramaPlayActivity.launchDrama(dramaItem.gzdpDrama.dramaId.toString(), mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) , position + 1 , "" , itemView.context)
                    UserStatusCache.whenStatusCode {
                        if(it){
                            AnalyticsTracker.reportDetail(dramaItem)
                        }

                    }
                }

                if (mTypeOrder == 0) {
                    val holder = recyclerView?.findViewHolderForAdapterPosition(0)
                    if (holder is DramaHolderB) {
                        holder.stopNewUserAnimator()
                    }
                }
            }

            DramaDataCenter.getPrimaryListener().getPrice { rate ->
                val text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (dramaItem.gzdpDrama.episodeTotal * (rate ?: 0.0)).toInt() + ""
                getMoneyDescTv?.text = text
            }
            // Runs for every bind, so a recycled holder moved off position 0 loses its animation.
            checkNewUserAnimator(position)
        }

        override fun onResume() {
            super.onResume()
            // Only re-checks cards whose overlay exists and is showing, then starts or stops it
            // from the current status.
            if (mTypeOrder == 0 && lightAnimatorView?.visibility == View.VISIBLE) {
                UserStatusCache.whenVipAndType { vip, type , status ->
                    if (vip && status != 1) {
                        startNewUserAnimator()
                    } else {
                        stopNewUserAnimator()
                    }
                }
            }
        }

        private fun checkNewUserAnimator(position: Int) {
            // Other categories never animate.
            if (mTypeOrder != 0) {
                return
            }
            if (position != 0) {
                stopNewUserAnimator()
                return
            }

            // The animation plays when vip is true and status is not 1. When type is also 2, the
            // card view is posted in a DramaMainTabEvent with an 8dp offset.
            UserStatusCache.whenVipAndType { vip, type ,status->
                if (vip && status != 1) {
                    startNewUserAnimator()
                    if (type == 2) {
                        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        EventBus.getDefault().post(DramaMainTabEvent(itemView, DimenUtil.getDimen(R.dimen.gz_dp_8).toInt()))
                    }
                } else {
                    stopNewUserAnimator()
                }
            }
        }

        /**
         * Created on the first start and then kept for reuse.
         */
        var lightAnimatorView: LightAnimatorView? = null

        fun startNewUserAnimator() {
            if (lightAnimatorView == null) {
                lightAnimatorView = LightAnimatorView(itemView.context)
                (itemView as ViewGroup).addView(lightAnimatorView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            lightAnimatorView?.apply {
                visibility = View.VISIBLE
                startAnimation()
            }
        }

        fun stopNewUserAnimator() {
            // Does nothing if the overlay was never created.
            lightAnimatorView?.apply {
                stopAnimation()
                visibility = View.GONE
            }
        }
    }

    private fun showLoading(hint: String) {
        try {
            // Pending shows are cancelled first, and the dialog appears only after 300 ms. A
            // hideLoading within that window keeps it from flashing.
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.apply {
                    setHint(hint)
                    show()
                }
            }, 300)
        } catch (e: Exception) {

        }
    }

    private fun hideLoading() {
        try {
            // The pending delayed show is cleared before dismissing, so it cannot reopen the
            // dialog afterward.
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.apply {
                setHint("")
                dismiss()
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Built on first use from the host activity and cannot be cancelled by the user.
     */
    private val loadingV2Dialog by lazy {
        LoadingV2Dialog(activity!!, R.color.color_ffffff).apply {
            setCancelable(false)
        }
    }
    /**
     * Uses the main looper, so the delayed show runs on the UI thread.
     */
    private val loadingV2DialogHandler by lazy { Handler(Looper.getMainLooper()) }
}
