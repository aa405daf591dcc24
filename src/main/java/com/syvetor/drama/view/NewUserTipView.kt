/*
 * Shows a paged carousel of recommended dramas for new users and, on a tap, runs a TipController
 * load before opening playback or closing. Assigning listener starts the flow. If dataList is
 * empty, requestData loads episodes and picks a style through requestCount. It then fills tipItems
 * from loadDramasByIds or RankStyleHelper, and refreshCurrentItem builds the ViewPager2 and calls
 * onTipShow. Taps on the button or a page go through performTipAction, which lets only one load
 * run at a time. When the controller fails or times out, goToWatch either launches
 * DramaPlayActivity or calls onTipClose, then reports onTipResult. currentIndex, set by page
 * selection, is shared by the click, tracking and launch paths.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.storage.LoadCallback
import com.syvetor.basis.componentprovider.config.bean.NewUserAdParams
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.KsDramaItem
import com.syvetor.basis.utils.CoverImageLoader
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.cache.TipController
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DimenUtil
import com.syvetor.drama.util.RankStyleHelper
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.EventTracker

/**
 * 新用户剧单提示
 */
class NewUserTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleRes : Int = 0): FrameLayout(context, attrs, defStyleRes) {
    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Created anew on each setupViewPager call; its page count comes from dataList, not tipItems.
     */
    private var adapter: RecyclerView.Adapter<NewUserTipHolder>?=null
    /**
     * Each assignment has a side effect: with no data yet it starts a load, otherwise it reports
     * onTipResult(false) to the new listener right away without showing anything.
     */
    var listener : TipListener?=null
        set(value) {
            field = value

            if (dataList.isEmpty()) {
                requestData()
            } else {
                notifyListenerStatus(false)
            }
        }
    private var recyclerView : RecyclerView?=null
    /**
     * These lazy lookups read itemRootView, so they must not be touched before init assigns it.
     */
    private val tipRootCl: ViewGroup? by lazy { itemRootView.findViewById(R.id.tip_root_cl) }
    private val viewPager : ViewPager2? by lazy { itemRootView.findViewById(R.id.view_pager) }
    private val freeGetBtnV : View? by lazy { itemRootView.findViewById(R.id.free_get_btn_v) }
    /**
     * Raw recommendations that define the pages; tipItems holds matching details by index but may
     * be shorter, which is why lookups check size or use getOrNull.
     */
    private val dataList = mutableListOf<UserInfo.ConfigInfo.RecommendDrama>()
    private val tipItems = mutableListOf<DramaInfo>()
    /**
     * Index of the selected page; it stays 0 until onPageSelected reports the page that
     * setCurrentItem chose.
     */
    private var currentIndex = 0
    /**
     * Starts at 1 and is replaced by the index of the last episode whose center is 1; for centers
     * [0,1,1] it becomes 2.
     */
    private var initialPage = 1
    private lateinit var itemRootView: View
    /**
     * Atomic flag so a second tap during a pending controller load is ignored; only
     * resetLoadingState clears it.
     */
    private val isLoading = AtomicBoolean(false)
    /**
     * True until the first onPageSelected, so that first selection made by setCurrentItem skips
     * one of the two tracking calls.
     */
    private var canAutoSwitch = true
    private var sdkTask: TipController?=null
    private var disposable: Disposable? = null
    private var loadingDialog: CoverPageLoadingDialog? = null

    init {
        // With attachToRoot set to true, inflate returns this view itself, so every findViewById
        // on itemRootView searches this layout.
        itemRootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_tip, this, true)

        tipRootCl?.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The button background depends on the requestCount result: value 1 selects one drawable,
        // and any other value selects the second.
        DramaDataCenter.getInstance().requestCount {
            if (it == 1) { //剧单样式，非1时使用快手样式的按钮背景
                freeGetBtnV?.setBackgroundResource(R.drawable.drama_new_user_tip_btn_bg)
            } else {
                freeGetBtnV?.setBackgroundResource(R.drawable.drama_new_user_tip_btn_bg_kuaishou)
            }
        }

        freeGetBtnV?.setOnClickListener {
            // Positions sent to tracking are 1-based, hence currentIndex + 1.
            EventTracker.trackTwoStrings(tipItems.getOrNull(currentIndex) , StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex + 1 , "" ,StringDecoder.decode(byteArrayOf(), byteArrayOf()),StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            performTipAction()

            //神策
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        if (context is Activity) {
            // The navigation bar is made black while the tip is shown; goToWatch sets it back to
            // white.
            BarUtils.setNavBarColor(context, ContextCompat.getColor(context, R.color.color_000000))
        }

        // sdkTask is always assigned here, so performTipAction normally takes the controller path.
        initSdkTask()
    }

    /**
     * 初始化sdk任务
     */
    private fun initSdkTask() {
        val adParams = NewUserAdParams()
        // getActivity returns null when the context is not backed by an Activity; that null goes
        // straight into the params.
        adParams.setContext(getActivity())
        adParams.setId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        sdkTask = TipController(adParams)
    }

    /**
     * 延时展示loading
     */
    private fun showLoadingDelayed() {
        // The dialog appears only if the result takes longer than 500 ms. The timer runs on the io
        // scheduler and emits on the main thread, and disposing it earlier means no dialog is
        // shown.
        disposable = Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showLoadingDialog(it) }
    }

    /**
     * 展示loading
     */
    private fun showLoadingDialog(it: Long?) {
        if (loadingDialog == null) {
            // Created once and reused; the !! throws if no Activity can be found for the context.
            loadingDialog = CoverPageLoadingDialog(getActivity()!!, StringDecoder.decode(byteArrayOf(), byteArrayOf()), true, false)
        }
        loadingDialog?.show()
    }

    /**
     * 关闭loading
     */
    private fun dismissLoading() {
        // Disposing first keeps a pending timer from showing the dialog after it has been
        // dismissed.
        disposable?.dispose()
        loadingDialog?.dismiss()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending timer and closes the dialog so neither outlives the view.
        dismissLoading()
    }

    private fun getActivity(): Activity? {
        // A context that is not itself an Activity is passed to ActivityUtils, which looks for an
        // Activity behind it.
        return if (context is Activity) context as Activity else ActivityUtils.getActivityByContext(context)
    }

    private fun performTipAction() {
        if (tipItems.size > currentIndex) {
            // Registers the selected detail with the data center, but only when tipItems has an
            // entry at currentIndex.
            DramaDataCenter.getInstance().setPrimaryListener(tipItems[currentIndex])
        }

        //没有sdk任务时直接去观看
        if (sdkTask == null) {
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            goToWatch()
            return
        }

        // Only the caller that flips the flag from false to true attaches a callback and calls
        // load; repeated taps meanwhile do nothing.
        if (isLoading.compareAndSet(false, true)) {
            showLoadingDelayed()
            sdkTask?.setAdListener(object : LoadCallback() {
                override fun onError(msg: String?) {
                    super.onError(msg)
                    LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + msg)
                    // Error and timeout both clear the loading state, then fall back to goToWatch.
                    resetLoadingState()
                    goToWatch()
                }

                override fun onSuccess() {
                    super.onSuccess()
                    resetLoadingState()
                    // On success the controller is shown in the Activity and goToWatch is not
                    // called from this callback.
                    sdkTask?.loadInActivity(getActivity())
                }

                override fun onClose() {
                    // onClose does not clear isLoading; only success, error and timeout do.
                    super.onClose()
                }

                override fun onTimeout() {
                    super.onTimeout()
                    resetLoadingState()
                    goToWatch()
                }
            })
            sdkTask?.load()
        }
    }

    private fun resetLoadingState() {
        isLoading.set(false)
        dismissLoading()
    }

    /**
     * 去观看
     */
    fun goToWatch() {
        // requestCount is read again to decide the outcome. With 1, the entry at currentIndex is
        // launched: currentIndex 2 of 3 entries opens the third with position 3, and consumed is
        // true. Any other value calls onTipClose, and consumed is false.
        DramaDataCenter.getInstance().requestCount { count ->
            val consumed = if (count == 1) {
                if (currentIndex < dataList.size) {
                    DramaPlayActivity.launchDrama(
                        dataList[currentIndex].id,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        currentIndex+1,
                        "",
                        context
                    )
                    true
                } else {
                    false
                }
            } else {
                listener?.onTipClose()
                false
            }

            if (context is Activity) {
                // Restores the navigation bar colour that init made black.
                BarUtils.setNavBarColor(context as Activity, ContextCompat.getColor(context, R.color.color_ffffff))
            }

            // onTipResult is reported in every branch, so with a non-1 count the listener gets
            // both onTipClose and onTipResult(false).
            notifyListenerStatus(consumed)
        }
    }

    private fun requestData() {
        // An empty result reports onTipResult(false) and never builds the pager; a non-empty one
        // replaces dataList entirely.
        DramaDataCenter.getInstance().loadEpisodes{episodes ->
            if (episodes.isNotEmpty()) {
                dataList.clear()
                dataList.addAll(episodes)

                val ids = mutableListOf<String?>()
                for ((index, e) in episodes.withIndex()) {
                    ids.add(e.id)

                    if (e.center == 1) {
                        // Later matches overwrite earlier ones, so the last centred episode wins.
                        initialPage = index
                    }
                }

                //判断显示样式
                DramaDataCenter.getInstance().requestCount {
                    if (it == 1) {
                        //请求详情
                        DramaDataCenter.getInstance().loadDramasByIds(ids) { items ->
                            if (!items.isNullOrEmpty()) {
                                tipItems.clear()
                                tipItems.addAll(items)

                                refreshCurrentItem()
                            }
                        }
                    } else {
                        // For other styles the details are converted locally. An empty conversion
                        // keeps the previous tipItems, but the pager is refreshed anyway.
                        val newTipItems = RankStyleHelper.convertList(it, dataList)
                        if (newTipItems.isNotEmpty()) {
                            tipItems.clear()
                            tipItems.addAll(newTipItems)
                        }
                        refreshCurrentItem()
                    }

                    // allEmpty checks whether every episode lacks recommendation text. For style 1
                    // it also checks the descriptions in whatever tipItems holds when this line
                    // runs.
                    var allEmpty = episodes.all {
                        TextUtils.isEmpty(it.recommendation)
                    }
                    if (allEmpty && it == 1) {
                        allEmpty = tipItems.all {
                            TextUtils.isEmpty(it.gzdpDrama?.description)
                        }
                    }

                    freeGetBtnV?.apply {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        // With no text at all the button sits directly under the pager; otherwise
                        // it gets a 20dp top margin.
                        params.topMargin = if (allEmpty) 0 else DimenUtil.getDimenPixelSize(R.dimen.gz_dp_20)
                        layoutParams = params
                    }
                }
            } else {
                LogUtils.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                listener?.onTipResult(this, false)
            }
        }
    }

    /**
     * Builds a DramaInfo with sourceType 2 for each dataList entry. An id that does not parse as a
     * Long leaves tubeId at its default.
     */
    private fun buildTipItems() {
        tipItems.clear()

        for (e in dataList) {
            val detail = KsDramaItem.TubeInfo()
            try {
                detail.tubeId = e.id.toLong()
            } catch (ignored: NumberFormatException) {}
            detail.coverUrl = e.coverUrl
            detail.tubeName = e.dramaName

            val item = KsDramaItem()
            item.tubeInfo = detail

            val di = DramaInfo()
            di.sourceType = 2
            di.ksDrama = item

            tipItems.add(di)
        }

        refreshCurrentItem()
    }

    private fun refreshCurrentItem() {
        setupViewPager()

        // onTipShow fires after the pager and adapter are in place.
        listener?.onTipShow(this)

        // The item is captured now, but logImpression reads currentIndex when the task runs on the
        // main service.
        val item = tipItems.getOrNull(currentIndex)
        ComponentProvider.getInstance().getMainService().execute {
            logImpression(item)
        }
    }

    private fun logImpression(item: DramaInfo?) {
        EventTracker.trackStringValue(item, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex + 1, "", StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun notifyListenerStatus(consumed: Boolean) {
        listener?.onTipResult(this, consumed)
    }

    private fun setupViewPager() {
        if (viewPager == null) {
            return
        }

        // getChildAt(0) is ViewPager2's internal RecyclerView. The 70dp side padding with
        // clipToPadding off lets the neighbouring pages show at the edges.
        viewPager!!.offscreenPageLimit = 1
        recyclerView = viewPager!!.getChildAt(0) as RecyclerView
        val padding = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_70)
        recyclerView?.setPadding(padding, 0, padding, 0)
        recyclerView?.clipToPadding = false
        viewPager!!.setPageTransformer(ViewPagerTransformer())
        viewPager!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // The old index is kept before it is overwritten so the previous page's cover
                // background can be hidden.
                val oldPage = currentIndex

                currentIndex = position

                recyclerView?.let { rv ->
                    val oldHolder = rv.findViewHolderForAdapterPosition(oldPage)
                    if (oldHolder is NewUserTipHolder) {
                        oldHolder.hideCoverBg()
                    }

                    // Deferred with post so the holder for the new position is looked up after
                    // pending layout work has run.
                    rv.post {
                        val currentHolder = rv.findViewHolderForAdapterPosition(currentIndex)
                        if (currentHolder is NewUserTipHolder) {
                            currentHolder.showCoverBg()
                        }
                    }
                }

                val item = if (currentIndex < tipItems.size) tipItems[currentIndex] else null
                // Every selection after the first sends this extra event; trackBasic below runs on
                // every selection.
                if (!canAutoSwitch) { //首次选中不上报事件
                    EventTracker.trackTwoStrings(item, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex+1, "", StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    canAutoSwitch = false
                }
                ComponentProvider.getInstance().getMainService().execute {
                    EventTracker.trackBasic(item, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex+1)
                }
            }
        })

        adapter = object : RecyclerView.Adapter<NewUserTipHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewUserTipHolder {
                val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_new_user_tip_holder, parent, false)
                return NewUserTipHolder(layoutView)
            }

            override fun getItemCount(): Int {
                // Pages follow dataList, so positions beyond tipItems bind with a null detail.
                return dataList.size
            }

            override fun onBindViewHolder(holder: NewUserTipHolder, position: Int) {
                val ksItem = if (position < tipItems.size) tipItems[position] else null
                holder.itemView.setOnClickListener {
                    // The listener captures position at bind time, while the tracked index uses
                    // currentIndex at click time.
                    EventTracker.trackSimple(if (position < tipItems.size) tipItems[position] else null, StringDecoder.decode(byteArrayOf(), byteArrayOf()), currentIndex+1)

                    performTipAction()

                    //神策
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                return holder.onBind(dataList[position],ksItem)
            }
        }

        viewPager!!.adapter = adapter
        // Jumping without animation fires the first onPageSelected, which sets currentIndex to
        // initialPage.
        viewPager!!.setCurrentItem(initialPage, false)
    }

    /**
     * Scales pages from 1.0 at the centre down to 0.7 one page away. For position -0.5 the scale
     * is 0.5 × 0.3 + 0.7 = 0.85 with the pivot on the right edge; for 0.5 it is also 0.85 with the
     * pivot on the left. The pivot is placed on the side facing the centre page, so the shrunk
     * neighbours stay next to it.
     */
    class ViewPagerTransformer : ViewPager2.PageTransformer {

        private val mMinScale = 0.7f
        private val mDefaultScale = 1.0f

        override fun transformPage(page: View, position: Float) {
            val width = page.width
            // The pivot is first centred, then each branch overrides pivotX; pivotY stays at
            // mid-height.
            page.pivotY = (page.height / 2).toFloat()
            page.pivotX = (width / 2).toFloat()
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left
                page.scaleX = mMinScale
                page.scaleY = mMinScale
                page.pivotX = width.toFloat()
            } else if (position <= 1) { // [-1,1]
                if (position < 0) { // [-1,0)
                    val scaleFactor = (position + 1) * (1 - mMinScale) + mMinScale
                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                    page.pivotX = width.toFloat()
                } else { // [0,1]
                    val scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale
                    page.scaleX = scaleFactor
                    page.scaleY = scaleFactor
                    page.pivotX = 0F
                }
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                page.pivotX = 0F
                page.scaleX = mMinScale
                page.scaleY = mMinScale
            }
        }
    }


    /**
     * onTipShow fires once the pager is built. onTipClose comes only from goToWatch with a non-1
     * count. onTipResult reports whether playback opened.
     */
    interface TipListener {
        fun onTipShow(view: View)

        //consumed: 为true时已打开播放页
        fun onTipResult(tipView: View, consumed: Boolean)

        fun onTipClose()
    }


    /**
     * Holds one carousel page: a cover image, an optional description and a cover background
     * toggled on selection.
     */
    class NewUserTipHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val descTv: TextView? by lazy { itemView.findViewById(R.id.desc_tv) }
        private val coverRiv: RoundImageView by lazy { itemView.findViewById(R.id.cover_riv) }
        private val coverBgV: View? by lazy { itemView.findViewById(R.id.cover_bg_v) }

        /**
         * 绑定当前条目
         */
        fun onBind(item: UserInfo.ConfigInfo.RecommendDrama, ksDramaItem: DramaInfo?) {
            // sourceType 1 takes the cover from gzdpDrama, and any other value takes it from the
            // tubeInfo URL. A null detail loads no image.
            ksDramaItem?.let {
                val ctx = itemView.context
                if (it.sourceType == 1) {
                    CoverImageLoader.load(ctx, coverRiv, it.gzdpDrama?.coverImage.orEmpty())
                } else {
                    CoverImageLoader.load(ctx, coverRiv, it.ksDrama?.tubeInfo?.coverUrl.orEmpty())
                }
            }

            //优先推荐文案，其次剧集描述
            val recommendation = if (item.recommendation.isNullOrEmpty()) {
                if (ksDramaItem?.sourceType == 1) {
                    val des = ksDramaItem.gzdpDrama?.description
                    if (des.isNullOrEmpty()) null else des
                } else {
                    null
                }
            } else {
                item.recommendation
            }

            descTv?.let { tv ->
                if (recommendation.isNullOrEmpty()) {
                    tv.visibility = View.GONE
                } else {
                    tv.text = recommendation
                    tv.visibility = View.VISIBLE
                }
            }
        }

        fun hideCoverBg() {
            // INVISIBLE keeps the background's layout space, so hiding it does not shift the page.
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }
    }
}
