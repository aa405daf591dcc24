/*
 * Runs an in-app membership purchase page: a looping drama carousel at the top, a grid of goods,
 * pay-method rows and a pulsing confirm button. The presenter loads the carousel and goods list
 * and answers through carouselDramasCallback and goodsListCallback, which fill the backing lists
 * and build the adapters. Clicking a goods item goes through goodsSelectedCallback, then
 * checkPayTypeViewShow, which clicks a pay row to set selectedPayType. Confirm reaches
 * onConfirmClick, which holds isPaying until orderWithCommodityCallback clears it, and onResume
 * polls the order while payMode is 1. Leaving goes through onCloseCallback, possibly after a stay
 * dialog that is shown at most once.
 */
package com.syvetor.drama.innerbuy

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.AppHelper
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.ToastUtil
import com.syvetor.basis.utils.ToastUtils2
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.UserInfo.MemberInfo.MemberGoods
import com.syvetor.drama.util.AppSettings
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.DimenUtil
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AnalyticsReporter
import unnamed.DataCallback
import unnamed.LocalStore
import unnamed.MainThreadDispatcher

/**
 * Acts as the presenter's InnerBuyCallback; newBasePresenter wires the presenter's callback back
 * to this fragment, so every load and pay result returns here.
 */
class DramaInnerBuyFragment : AbDramaInnerBuyFragment<InnerBuyPresenter>(), InnerBuyCallback {

    private val TAG = "DramaInnerBuyFragment"

    /**
     * Each view reference is a lazy lookup on the fragment's view. Kotlin's lazy keeps its first
     * result, so a lookup done before the view exists stays null for the life of this instance.
     */
    private val backView: View? by lazy {
        view?.findViewById(R.id.back_view)
    }

    private val customerServiceView: View? by lazy {
        view?.findViewById(R.id.customer_service_view)
    }

    private val dramaCoverBgIv: ImageView? by lazy {
        view?.findViewById(R.id.drama_cover_bg_iv)
    }
    private val viewPager: ViewPager2? by lazy {
        view?.findViewById(R.id.view_pager)
    }
    private val dramaNameTv: TextView? by lazy {
        view?.findViewById(R.id.drama_name_tv)
    }
    private val dramaDescTv: TextView? by lazy {
        view?.findViewById(R.id.drama_desc_tv)
    }
    private val goodsRecyclerView: RecyclerView? by lazy {
        view?.findViewById(R.id.goods_recycler_view)
    }
    private val payWayOneAlipayCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_one_alipay_cl)
    }
    private val payWayOneWechatCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_one_wechat_cl)
    }
    private val payWayTwoLl: LinearLayout? by lazy {
        view?.findViewById(R.id.pay_way_two_ll)
    }
    private val payWayTwoAlipayCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_two_alipay_cl)
    }
    private val payWayTwoWechatCl: ConstraintLayout? by lazy {
        view?.findViewById(R.id.pay_way_two_wechat_cl)
    }
    private val payWayTwoAlipaySelectV: View? by lazy {
        view?.findViewById(R.id.pay_way_two_alipay_select_v)
    }
    private val payWayTwoWechatSelectV: View? by lazy {
        view?.findViewById(R.id.pay_way_two_wechat_select_v)
    }
    private val confirmTv: TextView? by lazy {
        view?.findViewById(R.id.confirm_tv)
    }
    private val protocolTextTv: TextView? by lazy {
        view?.findViewById(R.id.protocol_text_tv)
    }
    private val productDescTv: TextView? by lazy {
        view?.findViewById(R.id.product_desc_tv)
    }
    private val dramaCustomer1Dialog: DramaCustomer1Dialog? by lazy {
        view?.findViewById(R.id.drama_customer_dialog)
    }

    /**
     * Adapter position of the selected carousel page; onPageSelected updates it, and the auto-loop
     * and the wrap-around jumps read it.
     */
    private var dramaCurPosition = 0
    private val mDramaItemList: MutableList<DramaInfo> = ArrayList()

    /**
     * Kept so the loop and the wrap logic can read itemCount, and so drama holders can be found by
     * position for the cover highlight.
     */
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null
    private var viewPagerRecyclerView: RecyclerView? = null
    private var blurHelper: BlurCache? = null
    /**
     * The pending order-status check posted by onResume; each pay attempt and each pay result
     * removes it first.
     */
    private var onResumesCheckPayRunnable: Runnable? = null

    /**
     * 自动轮播
     */
    private var dramaLooper: Disposable? = null
    /**
     * True while the user drags the carousel; the auto-loop skips its ticks during that time.
     */
    private var isDramaDragging = false

    /**
     * 首次显示不走动画效果， 手动调用切换第一个显示
     */
    private var isInitSelected = true

    /**
     * 首次初始化选中
     */
    private var dramaDefaultSelectedPosition = 1

    /**
     * 商品列表
     */
    private val mGoodsList: MutableList<MemberGoods> = ArrayList()
    /**
     * Adapter for the goods grid, built in setUpGoodsRecyclerView.
     */
    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null

    /**
     * 商品选择
     */
    private var mGoodsSelectedPosition = -1

    /**
     * Exposed to Java as a plain field. Every AnalyticsReporter call in this class passes it as
     * the page key, and it is also logged on view creation.
     */
    @JvmField
    var activityPageEntry: String = ""

    /**
     * 支付时不允许重复点击
     */
    private val isPaying = AtomicBoolean(false)

    /**
     * Current loading text; loadingV2DialogTitle grows or resets it on each tick.
     */
    private var loadingV2DialogTitleNew: String = ""

    /**
     * Built on first use with context!!, so the first showLoading must happen while the fragment
     * is attached.
     */
    private val loadingV2Dialog by lazy {
        CoverPageLoadingDialog(context!!, StringDecoder.decode(byteArrayOf(), byteArrayOf()), false, false)
    }
    /**
     * Main-thread handler that drives the animated loading text; hideLoading and onDestroy clear
     * every message on it.
     */
    private val loadingV2DialogHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * -1-未选择; 1-微信; 2-支付宝
     */
    private var payMode = -1

    /**
     * Layout inflated by the base fragment; the lazy view lookups above depend on the ids in it.
     */
    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment
    }

    /**
     * The presenter gets this fragment both as its view and as its callback target.
     */
    override fun newBasePresenter(): InnerBuyPresenter {
        return InnerBuyPresenter(this).apply {
            callback = this@DramaInnerBuyFragment
        }
    }

    /**
     * The order matters: listeners go on first, blurHelper is created before the presenter loads
     * (drama holders call it during bind), and the first panel is shown last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called once per view creation, before any listener is set.
        LocalStore.recordCounterStat()
        // 拦截点击，避免穿透到下层页面
        view.setOnClickListener { }

        // Paints the system navigation bar with color_000000 while this page is shown.
        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it, R.color.color_000000))
        }

        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activityPageEntry)

        // The page-entry event is sent through the launch-complete notifier instead of directly;
        // goods-selected tracking and the carousel loop start use the same pattern.
        ComponentProvider.getLaunch().getCompleteNotifier()
            .addListener {
                AnalyticsReporter.trackSimpleEvent(activityPageEntry)
            }

        // Same decision as onBackPressed: when checkVersionMatch holds, the first exit attempt
        // before a successful payment shows the stay dialog; any other attempt closes.
        backView?.setOnClickListener {
            if (AppSettings.getInstance().checkVersionMatch() && !isHadShowStayDialog && !isPaySuccess) {
                isHadShowStayDialog = true
                showStayDialog()
            } else {
                onCloseCallback(false)
            }
        }
        customerServiceView?.setOnClickListener {
            ToastUtils2.openUrl(DramaRouter.sharePath, null)
        }
        // The single-method rows only record the type. The two-row variants below also swap the
        // selected and unselected indicator drawables, so the two rows always show opposite
        // states.
        payWayOneAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_SECONDARY
        }
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_SECONDARY
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
        }
        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_PRIMARY
        }
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = MemberGoods.PAY_TYPE_PRIMARY
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
        }
        // The event is tracked before the null check, so a tap with no goods selected still
        // records it. For memberType 1 while isCarrierValid holds, the second panel replaces the
        // normal payment.
        confirmTv?.setOnClickListener {
            AnalyticsReporter.trackModelEventType3(activityPageEntry, selectedGoodsConfig)
            selectedGoodsConfig?.let {
                if (it.memberType == 1 && AppSettings.getInstance().isCarrierValid()) {
                    dramaCustomer1Dialog?.showSecondPanel(selectedGoodsConfig, activityPageEntry)
                    return@setOnClickListener
                }
                onConfirmClick(selectedPayType, selectedGoodsConfig)
            }
        }
        view.findViewById<View>(R.id.customer_service_view).setOnClickListener {
            DramaRouter.navigateTo(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
        // Created before loadCarousel so drama holders and the background blur can use it as soon
        // as the first page binds.
        blurHelper = BlurCache(8f, 0.8f)
        presenter.loadCarousel()
        presenter.loadGoodsList()
        // Starts the confirm pulse right away, even before any goods exist.
        startConfirmBtnAnimator()

        activity?.let {
            // The lambda reads selectedPayType and selectedGoodsConfig when the panel calls it,
            // not when it is registered, so it pays with whatever is selected at that moment.
            dramaCustomer1Dialog?.showFirstPanel(it) {
                onConfirmClick(selectedPayType, selectedGoodsConfig)
            }
        }
        LocalStore.setLastOpenDate()
    }

    /**
     * 确认按钮循环缩放动画
     */
    private fun startConfirmBtnAnimator() {
        // The animation is created only once and reused; restarting cancels a running cycle first.
        // It scales from 1 to 1.05 around the view centre, 300 ms each way, reversing forever.
        confirmTv?.let {
            if (it.animation == null) {
                it.animation = ScaleAnimation(1f, 1.05f, 1f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                    duration = 300L
                    repeatMode = Animation.REVERSE
                    repeatCount = Animation.INFINITE
                }
            }
            if (it.animation.hasStarted()) {
                it.animation.cancel()
            }
            it.animation.start()
        }
    }

    /**
     * An empty list only logs and leaves the carousel as it was. Otherwise showIndex becomes the
     * first page that setUpViewPager jumps to without animation.
     */
    override fun carouselDramasCallback(dramaItemList: List<DramaInfo>, showIndex: Int) {
        if (dramaItemList.isNotEmpty()) {
            /**
             * 默认显示选中的下标
             */
            dramaDefaultSelectedPosition = showIndex

            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            setUpViewPager()
            // 播放队列延时3秒执行
            ComponentProvider.getLaunch().getCompleteNotifier().addListener { startDramaLoop() }
        } else {
            LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }
    }

    /**
     * 播放队列
     */
    private fun startDramaLoop() {
        // Disposing the previous subscription keeps a single loop running when the carousel
        // reloads.
        dramaLooper?.dispose()
        // The first tick comes 3000 ms after subscribing, then every 3000 ms. Ticks run on the io
        // scheduler and are handled on the main thread, where the pager is moved.
        dramaLooper = Observable.interval(3000, 3000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A tick is skipped while dragging, or if the last drag began less than 3000 ms
                // ago. Example: a drag at t skips the tick at t+2000, and the tick at t+5000
                // advances. A value of 0 means no drag yet.
                if (!isDramaDragging && (touchTimeMillis <= 0 || System.currentTimeMillis() - touchTimeMillis >= 3000)) {
                    val next = dramaCurPosition + 1
                    // The loop never moves past the last position by itself. Wrapping comes from
                    // the idle-state jumps in onPageScrollStateChanged, which the smooth scroll
                    // triggers.
                    if (next < (viewPagerAdapter?.itemCount ?: 0)) {
                        viewPager?.setCurrentItem(next, true)
                    }
                } else {
                    LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isDramaDragging + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ( System.currentTimeMillis() - touchTimeMillis))
                }
            }
    }

    /**
     * Time the last drag began, set in onPageScrollStateChanged; 0 until the first drag.
     */
    private var touchTimeMillis = 0L

    /**
     * A null or empty list is ignored, and the grid and selection keep their earlier state.
     */
    override fun goodsListCallback(goodsList: List<MemberGoods>?) {
        if (!goodsList.isNullOrEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)
            setUpGoodsRecyclerView()
            // Posted so that layout has run and the holder for position 0 exists. Its performClick
            // runs the listener set in onBindViewHolder, which selects the first goods item. If
            // that holder is missing, nothing is selected.
            goodsRecyclerView?.post {
                val viewHolder = goodsRecyclerView?.findViewHolderForAdapterPosition(0)
                if (viewHolder is InnerBuyGoodsHolder) {
                    viewHolder.itemView.performClick()
                }
            }
        }
    }

    /**
     * 支付入口
     */
    private fun onConfirmClick(payType: Int, goodsConfig: MemberGoods?) {
        // Any pending resume check is dropped first, so a new attempt never races an older poll.
        onResumesCheckPayRunnable?.let {
            MainThreadDispatcher.removeCallbacks(it)
        }
        // PRIMARY payments need AppHelper.checkPermission to pass; otherwise a toast is shown and
        // nothing else changes.
        if (payType == MemberGoods.PAY_TYPE_PRIMARY) {
            if (!AppHelper.checkPermission(context)) {
                ToastUtil.showToast(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                return
            }
        }
        val activity = activity
        if (activity != null && goodsConfig != null) {
            // Any other payType leaves payMode as it was, and a payMode of -1 stops here without
            // paying.
            if (payType == MemberGoods.PAY_TYPE_SECONDARY) {
                payMode = 2 // 2-支付宝
            } else if (payType == MemberGoods.PAY_TYPE_PRIMARY) {
                payMode = 1 // 1-微信
            }
            if (payMode != -1) {
                // Only the call that switches isPaying from false to true starts a payment.
                // Repeated taps are ignored until orderWithCommodityCallback sets it back to
                // false.
                if (isPaying.compareAndSet(false, true)) {
                    LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    presenter.payWithCommodity(activity, goodsConfig.commodityId, payMode)
                    // Loading is shown after the pay request is issued.
                    showLoading()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 微信支付返回后检查支付结果
        if (payMode == 1) {
            onResumesCheckPayRunnable?.let {
                MainThreadDispatcher.removeCallbacks(it)
            }
            if (isPaying.get()) {
                // isPaying is tested again when the runnable runs, because the pay result may
                // arrive during the 2000 ms wait and make the poll pointless.
                val checkPayRunnable = Runnable {
                    if (isPaying.get()) {
                        presenter.pollOrderStatus("")
                    }
                }
                onResumesCheckPayRunnable = checkPayRunnable
                MainThreadDispatcher.postDelayed(checkPayRunnable, 2000L)
            }
        }
    }

    /**
     * The single entry point for showing the payment loading state.
     */
    private fun showLoading() {
        showLoadingWithAni()
    }

    /**
     * Clearing the handler first stops the self-reposting title loop; without it the next tick
     * would call show() again 300 ms after the dismiss.
     */
    private fun hideLoading() {
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        loadingV2Dialog.dismiss()
    }

    private fun showLoadingWithAni() {
        // Any exception while building or updating the dialog is caught and dropped. The pay
        // request has already been sent by then, so payment goes on without the dialog.
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.showDesc(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    /**
     * Every 300 ms the text either gains one more "." or, once it contains the decoded marker, is
     * reset. Each tick calls show() and posts the next tick, so the loop lasts until hideLoading
     * or onDestroy clears the handler.
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew += "."
            }
            loadingV2Dialog.showDesc(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300L)
    }

    private var paySuccessDialog: DramaPaySuccessDialog? = null

    /**
     * The dialog is created once and reused. If the activity is gone on the first call, nothing is
     * created or shown. Its close runnable reports a successful purchase.
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null) {
            activity?.let { act ->
                paySuccessDialog = DramaPaySuccessDialog(act).apply {
                    closeRunnable = Runnable {
                        onCloseCallback(true)
                    }
                }
            }
        }
        paySuccessDialog?.show()
    }

    /**
     * Clears any pending poll and the loading dialog before deciding which outcome to show.
     */
    override fun orderWithCommodityCallback(success: Boolean, errorMsg: String?) {
        onResumesCheckPayRunnable?.let {
            MainThreadDispatcher.removeCallbacks(it)
        }
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        hideLoading()
        val result: String
        // Success sets isPaySuccess, which stops the stay dialog from appearing on later exits,
        // and swaps any open stay dialog for the success dialog.
        if (success) {
            isPaySuccess = true
            hideStayDialog()
            showPaySuccessDialog()
            result = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showToast(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            result = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            ToastUtil.showToast(context, errorMsg)
            result = errorMsg ?: ""
        }
        // isPaying is reset only after the UI has been updated, and from then on a new payment may
        // start.
        isPaying.set(false)
        AnalyticsReporter.trackModelAndExtra(activityPageEntry, selectedGoodsConfig, result)
    }

    /**
     * 商品选中的回调
     */
    private var selectedGoodsConfig: MemberGoods? = null
    /**
     * Holds one of the MemberGoods.PAY_TYPE_* values; 0 until a pay row is clicked, including the
     * programmatic clicks from checkPayTypeViewShow.
     */
    private var selectedPayType = 0

    /**
     * Called by the goods item click listener. selectedGoodsConfig is set first because
     * checkPayTypeViewShow reads it.
     */
    fun goodsSelectedCallback(goodsConfig: MemberGoods) {
        selectedGoodsConfig = goodsConfig
        checkPayTypeViewShow(goodsConfig)
        // firstPrice wins when it is non-empty, else unitPrice, and null becomes "". Example:
        // firstPrice "" and unitPrice "19.9" give "19.9" followed by the decoded suffix on the
        // button.
        val priceStr = if (!TextUtils.isEmpty(goodsConfig.firstPrice)) {
            goodsConfig.firstPrice
        } else {
            goodsConfig.unitPrice
        } ?: ""
        confirmTv?.text = "$priceStr" + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // For memberType 1 the agreement line is hidden while isCarrierValid holds, which is the
        // same condition that sends confirm to the second panel. Other goods always show the
        // single-link text.
        if (goodsConfig.memberType == 1) {
            if (AppSettings.getInstance().isCarrierValid()) {
                protocolTextTv?.visibility = View.GONE
            } else {
                protocolTextTv?.visibility = View.VISIBLE
            }
            protocolTextTv?.text = DramaStringUtil.buildAgreementText()
            // LinkMovementMethod makes the spans in the text clickable, and the transparent
            // highlight hides the tap flash.
            protocolTextTv?.movementMethod = LinkMovementMethod.getInstance()
            protocolTextTv?.highlightColor = Color.TRANSPARENT
        } else {
            protocolTextTv?.visibility = View.VISIBLE
            protocolTextTv?.text = DramaStringUtil.buildSingleLinkText()
            protocolTextTv?.movementMethod = LinkMovementMethod.getInstance()
            protocolTextTv?.highlightColor = Color.TRANSPARENT
        }
        // The sub-description row is shown only for a non-empty subDesc.
        if (!TextUtils.isEmpty(goodsConfig.subDesc)) {
            productDescTv?.text = goodsConfig.subDesc
            productDescTv?.visibility = View.VISIBLE
        } else {
            productDescTv?.visibility = View.GONE
        }
        ComponentProvider.getLaunch().getCompleteNotifier().addListener {
            AnalyticsReporter.trackGoodsSelected(activityPageEntry, goodsConfig)
        }
    }

    /**
     * 根据商品信息动态显示支付方式 && 支付方式选中状态
     */
    private fun checkPayTypeViewShow(goodsConfig: MemberGoods) {
        // When both methods are supported, the two-row layout is used and a choice is made. A
        // non-zero defaultPayType is resolved first. If that gives PRIMARY while the permission
        // check fails and payTypes contains SECONDARY, SECONDARY is used instead.
        if (goodsConfig.supportsSecondaryPayType() && goodsConfig.supportsPrimaryPayType()) {
            payWayOneAlipayCl?.visibility = View.GONE
            payWayOneWechatCl?.visibility = View.GONE
            payWayTwoLl?.visibility = View.VISIBLE
            selectedGoodsConfig?.let {
                if (it.defaultPayType != 0) {
                    selectedPayType = it.resolvePayType()
                    if (selectedPayType == MemberGoods.PAY_TYPE_PRIMARY && !AppHelper.checkPermission(context)) {
                        if (selectedGoodsConfig!!.payTypes.contains(MemberGoods.PAY_TYPE_SECONDARY)) {
                            selectedPayType = MemberGoods.PAY_TYPE_SECONDARY
                        }
                    }
                }
            }
            // Without a usable default, the value carried over from the previous goods item is
            // kept only if it is PRIMARY or SECONDARY; otherwise it falls back to PRIMARY.
            if (selectedPayType != MemberGoods.PAY_TYPE_SECONDARY && selectedPayType != MemberGoods.PAY_TYPE_PRIMARY) {
                selectedPayType = MemberGoods.PAY_TYPE_PRIMARY
            }
            // The programmatic click sets selectedPayType again and updates both indicators
            // through the row listeners.
            if (selectedPayType == MemberGoods.PAY_TYPE_PRIMARY) {
                payWayTwoWechatCl?.performClick()
            } else {
                payWayTwoAlipayCl?.performClick()
            }
        } else {
            // With one method, only its single row is shown and clicked. With neither, the rows
            // are left as they were and selectedPayType keeps its previous value.
            if (goodsConfig.supportsSecondaryPayType()) {
                payWayOneAlipayCl?.visibility = View.VISIBLE
                payWayOneAlipayCl?.performClick()
                payWayOneWechatCl?.visibility = View.GONE
                payWayTwoLl?.visibility = View.GONE
            } else if (goodsConfig.supportsPrimaryPayType()) {
                payWayOneAlipayCl?.visibility = View.GONE
                payWayOneWechatCl?.visibility = View.VISIBLE
                payWayOneWechatCl?.performClick()
                payWayTwoLl?.visibility = View.GONE
            }
        }
    }

    /**
     * 轮播图切换
     */
    private fun setUpViewPager() {
        viewPager?.run {
            // With the padding on ViewPager2's inner RecyclerView and clipToPadding off, the
            // neighbouring pages show at both sides. The cast throws if child 0 is not a
            // RecyclerView.
            setOffscreenPageLimit(1)
            (this.getChildAt(0) as RecyclerView).run {
                val padding = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_85)
                setPadding(padding, 0, padding, 0)
                clipToPadding = false
                viewPagerRecyclerView = this
            }

            setPageTransformer(InnerBuyViewPagerTransformer())

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Moves the cover highlight from the previous page to the new one, then shows the
                // new drama's title, coverUrl text and blurred logo background.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    val lastPosition = dramaCurPosition
                    dramaCurPosition = position

                    viewPagerRecyclerView?.let { recyclerView ->

                        recyclerView.findViewHolderForAdapterPosition(lastPosition).let { viewHolder ->
                            if (viewHolder is InnerBuyDramaHolder) {
                                viewHolder.hideCoverBg()
                            }
                        }

                        if (isInitSelected) {
                            // 首次显示
                            recyclerView.post {
                                recyclerView.findViewHolderForAdapterPosition(dramaCurPosition).let { currentViewHolder ->
                                    (currentViewHolder as? InnerBuyDramaHolder)?.showCoverBg()
                                }
                            }
                        } else {
                            recyclerView.findViewHolderForAdapterPosition(dramaCurPosition)?.let { currentViewHolder ->
                                (currentViewHolder as? InnerBuyDramaHolder)?.showCoverBg()
                            }
                        }
                    }

                    // The bounds check guards against a position beyond the list.
                    if (dramaCurPosition < mDramaItemList.size) {
                        mDramaItemList[dramaCurPosition].let { mBean ->
                            dramaNameTv?.text = mBean.title ?: ""
                            dramaDescTv?.text = mBean.coverUrl ?: ""
                            dramaCoverBgIv?.let { dramaCoverBgIv ->
                                if (!TextUtils.isEmpty(mBean.logoUrl)) {
                                    blurHelper?.showCached(dramaCoverBgIv, mBean.logoUrl.orEmpty())
                                }
                            }
                        }
                    }
                    // Cleared after the first selection, so later selections look up the holder
                    // right away.
                    if (isInitSelected) {
                        isInitSelected = false
                    }
                }

                // Dragging records the time the drag started, which the loop uses to hold off for
                // 3000 ms after it.
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        isDramaDragging = true
                        touchTimeMillis = System.currentTimeMillis()
                    } else {
                        isDramaDragging = false
                    }
                    // 停在首尾附近时无动画跳转到对应位置，实现循环轮播
                    val itemCount = viewPagerAdapter?.itemCount ?: 0
                    // At idle, the two pages at each end jump without animation to their
                    // counterparts. Example with 8 items: 0→4, 1→5, 6→2, 7→3. For the jump to look
                    // seamless, the list must repeat content at those offsets. With fewer than 6
                    // items no jump happens.
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        if (itemCount >= 6) {
                            if (dramaCurPosition == 0) {
                                setCurrentItem(itemCount - 4, false)
                            } else if (dramaCurPosition == 1) {
                                setCurrentItem(itemCount - 3, false)
                            } else if (dramaCurPosition == itemCount - 2) {
                                setCurrentItem(2, false)
                            } else if (dramaCurPosition == itemCount - 1) {
                                setCurrentItem(3, false)
                            }
                        }
                    }
                }
            })

            viewPagerAdapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyDramaHolder {
                    return LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_inner_buy_drama_holder, parent, false).let {
                        InnerBuyDramaHolder(it)
                    }
                }

                // Reads mDramaItemList live, so the list must not change without the adapter being
                // notified.
                override fun getItemCount(): Int = mDramaItemList.size

                override fun onBindViewHolder(holder: InnerBuyDramaHolder, position: Int) {
                    // Positions past the list bind null, which the holder ignores.
                    holder.onBind(if (position < mDramaItemList.size) mDramaItemList[position] else null)
                }
            }
            adapter = viewPagerAdapter
            // The adapter is set just before so the position is valid. The selection runs with
            // isInitSelected still true, so it takes the posted path.
            setCurrentItem(dramaDefaultSelectedPosition, false)
        }
    }

    /**
     * 会员列表
     */
    class InnerBuyGoodsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val goodsTagTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_tag_tv)
        }
        private val itemBgCl: ConstraintLayout? by lazy {
            itemView.findViewById(R.id.item_bg_cl)
        }
        private val goodsNameTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_name_tv)
        }
        private val goodsPriceTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_price_tv)
        }
        private val goodsOriginPriceTv: TextView? by lazy {
            itemView.findViewById(R.id.goods_origin_price_tv)
        }

        /**
         * Both colors are parsed when the holder is constructed; Color.parseColor throws
         * IllegalArgumentException for an unparsable string.
         */
        private val originPriceSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private val originPriceUnSelectedColor = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        private var mBean: MemberGoods? = null
        /**
         * Countdown subscription; stopTimber disposes it when the view detaches or the offer stops
         * counting.
         */
        private var timberDisposable: Disposable? = null
        /**
         * Receives each countdown text, and the decoded end text on expiry, but only while
         * checkVersionMatch holds. The adapter sets it for position 0 only.
         */
        var expireTimeCallback: ((String) -> Unit)? = null
        /**
         * An icon equal to the decoded marker puts the hot drawable at the start of the tag. An
         * empty tips hides the tag. The name and price fall back to commodityName and unitPrice.
         */
        fun onBind(bean: MemberGoods) {
            mBean = bean
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == bean.icon) {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(itemView.context.getDrawable(R.drawable.drama_inner_buy_hot), null, null, null)
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            if (TextUtils.isEmpty(bean.tips)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = bean.tips
                goodsTagTv?.visibility = View.VISIBLE
            }
            goodsNameTv?.text = if (!TextUtils.isEmpty(bean.showCommodityName)) {
                bean.showCommodityName
            } else {
                bean.commodityName
            }
            goodsPriceTv?.text = if (TextUtils.isEmpty(bean.firstPrice)) {
                bean.unitPrice
            } else {
                bean.firstPrice
            } ?: ""
        }

        /**
         * checkVersionMatch picks the timer source: the shared LocalStore time for memberType 1
         * goods, or each goods item's own expireTime.
         */
        fun onViewAttachedToWindow() {
            if (AppSettings.getInstance().checkVersionMatch()) {
                checkExpireTimber2()
            } else {
                checkExpireTimber()
            }
        }

        fun onViewDetachedFromWindow() {
            stopTimber()
        }

        /**
         * 检测折扣时间
         */
        private fun checkExpireTimber2() {
            // When the shared expiry is 600,000 ms (10 minutes) away or less, or already past, it
            // is refreshed and read again before counting. Example: 5 minutes left triggers a
            // refresh.
            if (mBean?.memberType == 1) {
                var expireTime = LocalStore.getExpireTime()
                if (expireTime - System.currentTimeMillis() <= 10 * 60 * 1000) {
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    LocalStore.refreshExpireTime()
                    expireTime = LocalStore.getExpireTime()
                }
                startTimber(expireTime)
            } else {
                stopTimber()
                // Goods that are not memberType 1 show no countdown; a non-empty originalPrice is
                // shown with strikethrough after the decoded prefix.
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.apply {
                        paint.flags = 0
                        text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    goodsOriginPriceTv?.apply {
                        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG // 中划线
                        text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                    }
                }
            }
        }

        /**
         * 检测折扣时间
         */
        private fun checkExpireTimber() {
            // A null expireTime counts as 0, so it is treated as expired and the original price
            // row is shown instead of a timer.
            if ((mBean?.expireTime ?: 0L) <= System.currentTimeMillis()) {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.apply {
                        paint.flags = 0
                        text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                } else {
                    goodsOriginPriceTv?.apply {
                        paint.flags = Paint.STRIKE_THRU_TEXT_FLAG // 中划线
                        text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                    }
                }
            } else {
                startTimber(mBean?.expireTime ?: 0L)
            }
        }

        /**
         * 显示倒计时
         */
        private fun startTimber(expireTime: Long) {
            // The first tick comes after one second, so the row keeps its old text until then.
            // Ticks run on io and are handled on the main thread.
            timberDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val diffTime = expireTime - System.currentTimeMillis()
                    if (diffTime > 0) {
                        // Example: diffTime 3,725,000 ms gives day 0, hour 1, min 2, second 5, so
                        // the text is "01:02:05". Days are subtracted out, so the hour field
                        // covers only the hours within the current day.
                        val day = diffTime / (24 * 60 * 60 * 1000)
                        val hour = (diffTime / (60 * 60 * 1000) - day * 24)
                        val min = (diffTime / (60 * 1000) - day * 24 * 60 - hour * 60)
                        val second = (diffTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60)
                        val timberText = "${if (hour < 10) "0$hour" else "$hour"}:${if (min < 10) "0$min" else "$min"}:${if (second < 10) "0$second" else "$second"}"
                        goodsOriginPriceTv?.apply {
                            paint.flags = 0
                            text = timberText
                        }
                        if (AppSettings.getInstance().checkVersionMatch()) {
                            expireTimeCallback?.invoke(timberText)
                        }
                    } else {
                        goodsOriginPriceTv?.apply {
                            paint.flags = 0
                            text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        }
                        if (AppSettings.getInstance().checkVersionMatch()) {
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }
                        timberDisposable?.dispose()
                    }
                }
        }

        private fun stopTimber() {
            timberDisposable?.dispose()
        }

        /**
         * Changes only the background and the colour of the original-price text; the fragment
         * tracks which item is selected.
         */
        fun setSelected(selected: Boolean) {
            if (selected) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }
    }

    /**
     * 轮播剧集
     */
    inner class InnerBuyDramaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val playCountTv: TextView? by lazy {
            itemView.findViewById(R.id.play_count_tv)
        }
        private val coverRiv: RoundImageView? by lazy {
            itemView.findViewById(R.id.cover_riv)
        }
        private val coverBgV: View? by lazy {
            itemView.findViewById(R.id.cover_bg_v)
        }

        /**
         * A null drama leaves the recycled view showing whatever it showed before.
         */
        fun onBind(drama: DramaInfo?) {
            if (drama != null) {
                val coverUrl = drama.logoUrl
                if (!TextUtils.isEmpty(coverUrl)) {
                    coverRiv?.let { coverRiv ->
                        blurHelper?.loadBlurred(itemView.context, coverRiv, coverUrl)
                    }
                }
                // The heat number is passed to DecimalMath.formatCount and shown as the play
                // count.
                playCountTv?.text = DecimalMath.formatCount(drama.heatNum)
            }
        }

        /**
         * INVISIBLE keeps the cover background's layout space, so the page does not shift when the
         * highlight moves.
         */
        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }
    }

    private fun setUpGoodsRecyclerView() {
        goodsRecyclerView?.run {
            // Spacing for the grid comes from the decoration, with both gaps taken from gz_dp_12.
            layoutManager = InnerBuyGoodsLayoutManager(context)
            addItemDecoration(GridSpaceItemDecoration2(3,
                DimenUtil.getDimenPixelSize(R.dimen.gz_dp_12),
                DimenUtil.getDimenPixelSize(R.dimen.gz_dp_12)))
            goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerBuyGoodsHolder {
                    return LayoutInflater.from(parent.context)
                        .inflate(R.layout.gz_drama_inner_buy_goods_holder, parent, false)
                        .let {
                            InnerBuyGoodsHolder(it)
                        }
                }

                override fun onBindViewHolder(holder: InnerBuyGoodsHolder, position: Int) {
                    // The listener marks this holder, reports the goods item at the position it
                    // was bound with, un-marks the previous holder if it is on screen, and then
                    // records the new position.
                    holder.itemView.setOnClickListener {
                        holder.setSelected(true)
                        goodsSelectedCallback(mGoodsList[position])
                        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mGoodsSelectedPosition)
                        if (mGoodsSelectedPosition >= 0 && mGoodsSelectedPosition != position) {
                            val lastViewHolder = findViewHolderForAdapterPosition(mGoodsSelectedPosition)
                            (lastViewHolder as? InnerBuyGoodsHolder)?.setSelected(false)
                        }
                        mGoodsSelectedPosition = holder.bindingAdapterPosition
                    }

                    holder.onBind(mGoodsList[position])

                    // Only the first item gets the countdown callback, and only while
                    // checkVersionMatch holds.
                    if (AppSettings.getInstance().checkVersionMatch() && position == 0) {
                        holder.expireTimeCallback = SetUpGoodsRecyclerViewCallback(this@DramaInnerBuyFragment)
                    }
                }

                override fun getItemCount(): Int = mGoodsList.size

                // Attach and detach are forwarded so that a countdown runs only while its item is
                // on screen.
                override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewAttachedToWindow(holder)
                    holder.onViewAttachedToWindow()
                }

                override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewDetachedFromWindow(holder)
                    holder.onViewDetachedFromWindow()
                }
            }
            adapter = goodsAdapter
        }
    }

    /**
     * Every path returns true, so back is always handled here. An open customer panel is closed
     * first, then the one-time stay dialog is shown, else the page closes.
     */
    override fun onBackPressed(): Boolean {
        if (dramaCustomer1Dialog?.dismissPanel() == true) {
            return true
        }

        if (AppSettings.getInstance().checkVersionMatch() && !isHadShowStayDialog && !isPaySuccess) {
            isHadShowStayDialog = true
            showStayDialog()
            return true
        }

        onCloseCallback(false)
        return true
    }

    /**
     * Set on a successful payment; back and the back view then skip the stay dialog.
     */
    private var isPaySuccess = false
    /**
     * Set before the stay dialog is shown, so it appears at most once per fragment instance.
     */
    private var isHadShowStayDialog = false

    /**
     * Tracks the close, then sends the flag passed in, not the field, to mInnerBuyCallback with
     * this fragment.
     */
    private fun onCloseCallback(isPaySuccess: Boolean) {
        AnalyticsReporter.trackTypeFiftyOne(activityPageEntry)
        mInnerBuyCallback?.onBuyResult(this@DramaInnerBuyFragment, isPaySuccess)
    }

    interface OnInnerBuyCloseListener {
        fun onInnerBuyClosed(fragment: Fragment, isPaySuccess: Boolean)
    }

    /** 挽留弹窗 */
    internal var stayDialog: DramaInnerBuyStayDialog? = null

    /**
     * The dialog is built once and then reused. Its price comes from the first memberType 1 goods
     * item, else the first item in the list. If the list is empty, no price is set and its pay
     * action does nothing.
     */
    private fun showStayDialog() {
        if (stayDialog == null) {
            activity ?: return
            stayDialog = DramaInnerBuyStayDialog(activity!!)
            val listInner: MutableList<MemberGoods> = mGoodsList

            val selectedGoodsConfigTemp = listInner.firstOrNull {
                it.memberType == 1
            } ?: if (listInner.isNotEmpty()) listInner[0] else null

            selectedGoodsConfigTemp?.let {
                stayDialog?.setOpenNowPrice(if (!TextUtils.isEmpty(it.firstPrice)) {
                    it.firstPrice
                } else {
                    it.unitPrice
                } ?: "")
            }

            stayDialog?.apply {
                // Pays with SECONDARY and the chosen goods directly, bypassing the page's current
                // pay-row selection, and is still guarded by isPaying.
                onPayCallback = Runnable {
                    AnalyticsReporter.trackTypeFiftyFour(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )

                    selectedGoodsConfigTemp?.let { inner ->
                        onConfirmClick(MemberGoods.PAY_TYPE_SECONDARY, inner)
                    }
                }
                onLeaveCallback = Runnable {
                    AnalyticsReporter.trackTypeFiftyFour(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )

                    onCloseCallback(false)
                }
                // Closing the dialog only tracks; the page stays open.
                onCloseCallback = Runnable {
                    AnalyticsReporter.trackTypeFiftyFour(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
                onShowCallback = Runnable {
                    AnalyticsReporter.trackTypeFiftyThree(
                        activityPageEntry,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                }
            }
        }

        stayDialog?.show()
    }

    /**
     * Called on payment success so the stay dialog does not cover the success dialog.
     */
    private fun hideStayDialog() {
        stayDialog?.run {
            dismiss()
        }
    }

    /**
     * Releases the blur cache, the button animation, the carousel loop, the loading-title loop and
     * the success dialog.
     */
    override fun onDestroy() {
        super.onDestroy()

        blurHelper?.clearCache()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()
        loadingV2DialogHandler.removeCallbacksAndMessages(null)
        paySuccessDialog?.dismiss()
        paySuccessDialog = null
    }

}
