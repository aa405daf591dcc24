/*
 * Renders an in-app membership purchase page with a looping carousel of dramas over a blurred
 * backdrop, a grid of goods with countdown timers, pay-type selectors, a protocol checkbox and a
 * pulsing confirm button. onViewCreated wires the clicks and asks the presenter for carousel and
 * goods data. The presenter answers through carouselDramasCallback and goodsListCallback, which
 * build the adapters and auto-click the first goods item, so that goodsSelectedCallback and
 * checkPayTypeViewShow fill selectedGoodsConfig and selectedPayType. The confirm button, the stay
 * dialogs and the play-stay dialog all route into onConfirmClick, which uses isPaying to block a
 * second submission and then starts payment through the presenter. orderWithCommodityCallback ends
 * each attempt, and every exit from the page goes through onCloseCallback to mInnerBuyCallback.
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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.CoverPageLoadingDialog
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.config.bean.DramaAdConfig
import com.syvetor.basis.componentprovider.storage.AdListener
import com.syvetor.basis.utils.AppHelper
import com.syvetor.basis.utils.DensityUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.basis.utils.ToastUtil
import com.syvetor.basis.utils.ToastUtils2
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.cache.TipController
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.InnerBuyCommentBean
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.constant.DramaRouter
import com.syvetor.drama.util.AppSettings
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.DimenUtil
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.drama.util.GridSpaceItemDecoration2
import com.syvetor.drama.util.HighlightTextUtil
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AnalyticsReporter
import unnamed.LocalStore
import unnamed.MainThreadDispatcher
import unnamed.DataCallback

class DramaInnerBuyFragmentB : AbDramaInnerBuyFragment<InnerBuyPresenter>(), InnerBuyCallback {
    /**
     * Each view is looked up lazily on first access and then cached for good, so the first access
     * must happen after the fragment view exists; if it runs earlier, the null result is kept.
     */
    private val backView: View? by lazy { view?.findViewById(R.id.back_view) }
    private val customerServiceView: View? by lazy { view?.findViewById(R.id.customer_service_view) }
    private val dramaCoverBgIv: ImageView? by lazy { view?.findViewById(R.id.drama_cover_bg_iv) }
    private val viewPager: ViewPager2? by lazy { view?.findViewById(R.id.view_pager) }
    private val dramaNameTv: TextView? by lazy { view?.findViewById(R.id.drama_name_tv) }
    private val dramaDescTv: TextView? by lazy { view?.findViewById(R.id.drama_desc_tv) }
    private val userCommentRecyclerView: RecyclerView? by lazy { view?.findViewById(R.id.user_comment_rv) }
    private val goodsRecyclerView: RecyclerView? by lazy { view?.findViewById(R.id.goods_recycler_view) }
    private val payWayOneAlipayCl: ConstraintLayout? by lazy { view?.findViewById(R.id.pay_way_one_alipay_cl) }
    private val payWayOneWechatCl: ConstraintLayout? by lazy { view?.findViewById(R.id.pay_way_one_wechat_cl) }
    private val payWayTwoLl: LinearLayout? by lazy { view?.findViewById(R.id.pay_way_two_ll) }
    private val payWayTwoAlipayCl: ConstraintLayout? by lazy { view?.findViewById(R.id.pay_way_two_alipay_cl) }
    private val payWayTwoWechatCl: ConstraintLayout? by lazy { view?.findViewById(R.id.pay_way_two_wechat_cl) }
    private val payWayTwoAlipaySelectV: View? by lazy { view?.findViewById(R.id.pay_way_two_alipay_select_v) }
    private val payWayTwoWechatSelectV: View? by lazy { view?.findViewById(R.id.pay_way_two_wechat_select_v) }
    private val confirmTv: TextView? by lazy { view?.findViewById(R.id.confirm_tv) }
    private val protocolTextTv: TextView? by lazy { view?.findViewById(R.id.protocol_text_tv) }
    private val productDescTv: TextView? by lazy { view?.findViewById(R.id.product_desc_tv) }
    private val productDescTv2: TextView? by lazy { view?.findViewById(R.id.product_desc_tv_2) }
    private val vProtocolSelect: View? by lazy { view?.findViewById(R.id.v_protocol_select) }
    /**
     * A panel found inside the page layout rather than a separate window; it offers a first panel
     * at start-up and a second panel for logged-in users when the protocol is disabled.
     */
    private val dramaCustomer1Dialog: DramaCustomer1Dialog? by lazy { view?.findViewById(R.id.drama_customer_dialog) }

    /**
     * Source tag passed to every analytics call on this page; it is read each time an event fires,
     * so it should be set before onViewCreated for the page-show event to carry it.
     */
    var activityPageEntry = ""

    private val TAG = "DramaInnerBuyFragmentB"

    override fun layoutResID(): Int {
        return R.layout.gz_drama_inner_buy_fragment_b
    }

    override fun newBasePresenter(): InnerBuyPresenter {
        // The presenter gets this fragment, and its callback is this fragment too, so load and
        // payment results come back through the InnerBuyCallback overrides below.
        return InnerBuyPresenter(this).apply { callback = this@DramaInnerBuyFragmentB }
    }

    /**
     * Adapter position of the carousel page last reported by onPageSelected; the auto-loop
     * advances from it and the wrap-around jump is chosen by it.
     */
    private var dramaCurPosition: Int = 0
    private var mDramaItemList: MutableList<DramaInfo?> = mutableListOf()
    /**
     * Start page for the carousel, replaced by the presenter's centerPosition before
     * setUpViewPager uses it.
     */
    private var dramaDefaultSelectedPosition = 1
    private var viewPagerRecyclerView: RecyclerView? = null
    private var viewPagerAdapter: RecyclerView.Adapter<InnerBuyDramaHolder>? = null
    private var dramaLooper: Disposable? = null
    /**
     * True only while the user is dragging the carousel; it pauses the auto-loop.
     */
    private var isDramaDragging: Boolean = false
    /**
     * True until the first onPageSelected, which has to defer the cover highlight because the
     * holders may not be laid out yet.
     */
    private var isInitSelected: Boolean = true


    private var mCommentList: MutableList<InnerBuyCommentBean> = mutableListOf()
    private var commentAdapter: RecyclerView.Adapter<InnerBuyCommentHolder>? = null

    private var mGoodsList: MutableList<UserInfo.MemberInfo.MemberGoods> = mutableListOf()
    private var goodsAdapter: RecyclerView.Adapter<InnerBuyGoodsHolder>? = null
    /**
     * Adapter position of the goods item shown as selected, or -1 before any selection; the click
     * handler uses it to clear the old highlight.
     */
    private var mGoodsSelectedPosition: Int = -1

    /**
     * Pay mode sent to the presenter: 1 for PAY_TYPE_PRIMARY, 2 for PAY_TYPE_SECONDARY, -1 until
     * the first onConfirmClick maps a known type.
     */
    private var payMode = -1
    /**
     * Set by compareAndSet when a payment starts and reset at the end of
     * orderWithCommodityCallback, so only one order is in flight; the onResume re-check also reads
     * it.
     */
    private val isPaying = AtomicBoolean(false)
    private var selectedGoodsConfig: UserInfo.MemberInfo.MemberGoods? = null
    private var isAgreeProtocol: Boolean = false
    /**
     * One of the MemberGoods pay-type constants, chosen by the pay-row clicks and by
     * checkPayTypeViewShow; 0 means none chosen yet.
     */
    private var selectedPayType: Int = 0
    /**
     * Wall-clock time of the last drag start; 0 means no drag has happened, and the loop stays
     * paused for 3000 ms after a drag.
     */
    private var touchTimeMillis: Long = 0L
    internal var dramaInnerPlayStayDialog: DramaInnerPlayStayDialog? = null
    private var dramaPlayTipDialog: DramaPlayTipDialog? = null


    private var loadingV2PayDialogTitleNew: String = ""
    /**
     * Lazy, so requireContext is only called when the pay loading first shows, which happens while
     * the fragment is attached.
     */
    private val loadingPayV2Dialog: CoverPageLoadingDialog by lazy {
        CoverPageLoadingDialog(requireContext(),
        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            false,
            false)
    }
    /**
     * Drives the dot animation of the pay loading; hidePayLoading clears it to stop the
     * self-reposting loop.
     */
    private val loadingPayV2DialogHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    private var loadingV2DialogTitleNew: String = ""
    /**
     * Carries both the delayed show and the dot animation of loadingV2Dialog, so removing its
     * callbacks stops either one.
     */
    private val loadingV2DialogHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Separate from loadingV2DialogHandler so the one-second auto-hide survives showLoading
     * clearing the other handler.
     */
    private val loadingV2DialogNoADHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val loadingV2Dialog: LoadingV2Dialog by lazy {
        val dialog = LoadingV2Dialog(requireContext(), R.color.color_000000)
        dialog.setCancelable(false)
        dialog
    }

    /**
     * Only when this is true does a failed payment open the play-stay dialog.
     */
    var isNewUser = false


    /**
     * Order matters here: listeners and the blur cache are set up before the presenter loads, so
     * carousel results that arrive later find blurHelper ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LocalStore.recordCounterStat()

        // Consume clicks so they do not reach the views underneath
        view.setOnClickListener { }

        activity?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(it, R.color.color_000000))
        }

        LogUtils.d(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + activityPageEntry
        )

        // Page-show tracking waits until the launch service reports completion; the callback may
        // run later than this line.
        ComponentProvider.getInstance().launchService().onLaunchComplete {
            AnalyticsReporter.trackPageShow(activityPageEntry)
        }

        // Agreement resets on every view creation, so the user has to tick the box again each time
        // the page opens.
        isAgreeProtocol = false
        vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_unselect)
        // Tapping toggles agreement and swaps the checkbox drawable; only a tick, not an untick,
        // is tracked.
        vProtocolSelect?.setOnClickListener {
            isAgreeProtocol = !isAgreeProtocol
            vProtocolSelect?.setBackgroundResource(
                if (isAgreeProtocol) R.drawable.drama_inner_buy_protocol_select
                else R.drawable.drama_inner_buy_protocol_unselect
            )

            if (isAgreeProtocol) {
                AnalyticsReporter.trackProtocolAgree(activityPageEntry)
            }
        }


        backView?.setOnClickListener {
            // The stay dialog is offered at most once per page, only when checkVersionMatch passes
            // and no payment has succeeded; otherwise back closes the page as unpaid.
            if (AppSettings.instance.checkVersionMatch() && !isHadShowStayDialog && !isPaySuccess) {
                isHadShowStayDialog = true
                showStayDialog()
            } else {
                onCloseCallback(false)
            }
        }

        customerServiceView?.setOnClickListener {
            ToastUtils2.launch(DramaRouter.sharePath, null)
        }

        // The single-option rows only record the pay type, since only one row is visible and there
        // is no indicator to toggle.
        payWayOneAlipayCl?.setOnClickListener {
            selectedPayType = UserInfo.MemberInfo.MemberGoods.PAY_TYPE_SECONDARY
        }
        // The two-option rows also swap the selected and unselected indicators;
        // checkPayTypeViewShow calls performClick on these to apply its choice.
        payWayTwoAlipayCl?.setOnClickListener {
            selectedPayType = UserInfo.MemberInfo.MemberGoods.PAY_TYPE_SECONDARY
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
        }
        payWayOneWechatCl?.setOnClickListener {
            selectedPayType = UserInfo.MemberInfo.MemberGoods.PAY_TYPE_PRIMARY
        }
        payWayTwoWechatCl?.setOnClickListener {
            selectedPayType = UserInfo.MemberInfo.MemberGoods.PAY_TYPE_PRIMARY
            payWayTwoAlipaySelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_unselected)
            payWayTwoWechatSelectV?.setBackgroundResource(R.drawable.drama_inner_buy_pay_way_selected)
        }

        // Decision tree for confirm: nothing happens without a selected goods item. For memberType
        // 1 with a logged-in user and the protocol enabled, payment needs agreement first, or else
        // the tip dialog opens; logged in with the protocol disabled, the second customer panel
        // opens instead. Users who are not logged in, and all other member types, pay directly.
        confirmTv?.setOnClickListener {
            AnalyticsReporter.trackModelEventType3(activityPageEntry, selectedGoodsConfig)
            if (selectedGoodsConfig != null) {
                if (selectedGoodsConfig?.memberType == 1) {
                    if (AppSettings.instance.isLoggedIn()) {
                        if (AppSettings.instance.isProtocolEnabled()) {
                            if (isAgreeProtocol) {
                                onConfirmClick(selectedPayType, selectedGoodsConfig)
                            } else {
                                // The tip dialog is created once and reused; its runnables are
                                // reassigned on every show, so they always see the current
                                // selection.
                                if (dramaPlayTipDialog == null) {
                                    dramaPlayTipDialog = activity?.let {
                                        DramaPlayTipDialog(it)
                                    }
                                }

                                dramaPlayTipDialog?.cancelRunnable = Runnable {
                                    AnalyticsReporter.trackDialogClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                }


                                // Agreeing from the dialog ticks the checkbox and goes straight to
                                // payment with the current selection.
                                dramaPlayTipDialog?.agreeRunnable = Runnable {
                                    AnalyticsReporter.trackDialogClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                    isAgreeProtocol = true
                                    vProtocolSelect?.setBackgroundResource(R.drawable.drama_inner_buy_protocol_select)
                                    onConfirmClick(selectedPayType, selectedGoodsConfig)
                                }
                                AnalyticsReporter.trackDialogShow(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                                dramaPlayTipDialog?.show()
                            }
                        } else {
                            dramaCustomer1Dialog?.showSecondPanel(selectedGoodsConfig, activityPageEntry)
                        }
                    } else {
                        onConfirmClick(selectedPayType, selectedGoodsConfig)
                    }
                } else {
                    onConfirmClick(selectedPayType, selectedGoodsConfig)
                }
            }
        }
        view.findViewById<View>(R.id.customer_service_view).setOnClickListener {
            DramaRouter.navigateTo(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }


        // Created before the carousel loads, because holder binding and page selection skip
        // blurring while blurHelper is null.
        blurHelper = BlurCache(8f, 0.8f)

        // Both loads answer asynchronously through carouselDramasCallback and goodsListCallback.
        presenter.loadCarousel()
        presenter.loadGoodsList()

        startConfirmBtnAnimator()

        activity?.let {
            // The first panel's action reads selectedGoodsConfig when it runs, so it pays with
            // whatever goods item is selected at that moment.
            dramaCustomer1Dialog?.showFirstPanel(it) {
                onConfirmClick(
                    selectedPayType,
                    selectedGoodsConfig
                )
            }
        }

        setUpUserCommentRecyclerView()

        LocalStore.setLastOpenDate()
    }


    private var dramaA: TipController? = null

    /**
     * Does nothing until initDramaA has created dramaA. A failed ad swaps the animated loading for
     * a short auto-hiding one; when the ad closes, the page closes as if paid, passing true to
     * onCloseCallback.
     */
    private fun showDramaA() {
        dramaA?.apply {
            setAdListener(object : AdListener() {
                override fun onAdShowed() {
                    super.onAdShowed()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                }

                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    hideLoading()
                    showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    hideLoading()
                    loadInActivity(activity)
                    onCloseCallback(true)
                }
            })
            load()
        }

    }

    /**
     * Called only the first time the play-stay dialog is created in orderWithCommodityCallback.
     */
    private fun initDramaA() {
        val dramaAdConfig = DramaAdConfig()
        dramaAdConfig.setContext(activity)
        dramaAdConfig.setCodeId(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        dramaA = TipController(dramaAdConfig)
    }

    /**
     * Pulses the confirm button about its center from 1.0 to 1.05 scale: 300 ms out, then reversed
     * back, repeating without end, so one full pulse takes 600 ms. A running animation is
     * cancelled first, so each call restarts it.
     */
    private fun startConfirmBtnAnimator() {
        val it = confirmTv ?: return
        if (it.animation == null) {
            val scaleAnimation = ScaleAnimation(
                1.0f, 1.05f, 1.0f, 1.05f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            ).apply {
                duration = 300
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
            }
            it.animation = scaleAnimation
        }
        if (it.animation.hasStarted()) {
            it.animation.cancel()
        }

        it.animation.start()
    }

    /**
     * An empty list leaves the old carousel in place and only logs. Otherwise the list is
     * replaced, the pager rebuilt, and the auto-loop started once the launch service completes.
     */
    override fun carouselDramasCallback(
        dramaItemList: List<DramaInfo>,
        centerPosition: Int
    ) {
        if (dramaItemList.isNotEmpty()) {
            dramaDefaultSelectedPosition = centerPosition
            mDramaItemList.clear()
            mDramaItemList.addAll(dramaItemList)
            setUpViewPager()

            ComponentProvider.getInstance().launchService().onLaunchComplete {
                startDramaLoop()
            }
        } else {
            LogUtils.d(
                TAG,
               StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }


    /**
     * Disposes any earlier loop so that only one timer ticks. The first tick comes after 3000 ms,
     * then one every 3000 ms, delivered on the main thread.
     */
    private fun startDramaLoop() {
        dramaLooper?.dispose()
        dramaLooper = Observable.interval(3000, 3000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

                // The && binds tighter than ||, so a tick is skipped while dragging, or when a
                // drag began less than 3000 ms ago. For example, a drag at t = 10000 blocks ticks
                // up to t = 12999.
                if (isDramaDragging || touchTimeMillis > 0 && (System.currentTimeMillis() - touchTimeMillis < 3000)) {
                    LogUtils.d(
                        TAG,
                       StringDecoder.decode(byteArrayOf(), byteArrayOf())+ isDramaDragging+ StringDecoder.decode(byteArrayOf(), byteArrayOf())+ (System.currentTimeMillis() - touchTimeMillis)
                    )
                } else {
                    // Advances one page but never past the last; the smooth scroll ends in
                    // SCROLL_STATE_IDLE, where the wrap-around jump moves the pager back into the
                    // middle.
                    if (dramaCurPosition + 1 < (viewPagerAdapter?.itemCount ?: 0)) {
                        viewPager?.setCurrentItem(dramaCurPosition + 1, true)
                    }
                }


            }
    }

    /**
     * A null or empty list changes nothing. Otherwise the goods list is replaced and the grid
     * rebuilt.
     */
    override fun goodsListCallback(goodsList: List<UserInfo.MemberInfo.MemberGoods>?) {
        if (!goodsList.isNullOrEmpty()) {
            mGoodsList.clear()
            mGoodsList.addAll(goodsList)
            setUpGoodsRecyclerView()

            //默认选中第一项
            goodsRecyclerView?.post {
                goodsRecyclerView?.let {
                    val findViewHolderForAdapterPosition =
                        it.findViewHolderForAdapterPosition(0)
                    if (findViewHolderForAdapterPosition is InnerBuyGoodsHolder) {
                        findViewHolderForAdapterPosition.itemView.performClick()
                    }
                }
            }
        }
    }

    /**
     * Cancels any pending onResume re-check first, since a new attempt replaces it. PRIMARY
     * payments need AppHelper.checkPermission to pass, or only a toast shows. payMode keeps its
     * previous value when payType matches neither constant, so the -1 check stops only a first
     * call. compareAndSet lets just one payment start until orderWithCommodityCallback resets
     * isPaying.
     */
    private fun onConfirmClick(payType: Int, goodsConfig: UserInfo.MemberInfo.MemberGoods?) {
        onResumesCheckPayRunnable?.let {
            MainThreadDispatcher.removeCallbacks(it)
        }

        if (payType == UserInfo.MemberInfo.MemberGoods.PAY_TYPE_PRIMARY && !AppHelper.checkPermission(
                context
            )
        ) {
            ToastUtil.show(
                context,
               StringDecoder.decode(byteArrayOf(), byteArrayOf())
            );
            return;
        }


        val activity = activity
        if (activity == null || goodsConfig == null) {
            return
        }

        if (payType == UserInfo.MemberInfo.MemberGoods.PAY_TYPE_SECONDARY) {
            payMode = 2
        } else if (payType == UserInfo.MemberInfo.MemberGoods.PAY_TYPE_PRIMARY) {
            payMode = 1
        }

        if (this.payMode == -1) {
            return
        }

        if (!isPaying.compareAndSet(false, true)) {
            return
        }

        LogUtils.d(
            TAG,
           StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        presenter.payWithCommodity(activity, goodsConfig.commodityId, this.payMode)
        showPayLoading()
    }

    private var onResumesCheckPayRunnable: Runnable? = null
    /**
     * Only for PRIMARY payments (payMode 1): if no result has arrived on return, the order status
     * is polled once, 2000 ms later, and only if the payment is still pending then. onConfirmClick
     * and orderWithCommodityCallback both cancel this pending poll.
     */
    override fun onResume() {
        super.onResume()

        if (payMode == 1) {
            onResumesCheckPayRunnable?.let {
                MainThreadDispatcher.removeCallbacks(it)
            }

            if (isPaying.get()) {
                onResumesCheckPayRunnable = Runnable {
                    if (isPaying.get()) {
                        presenter.pollOrderStatus("")
                    }
                }
                MainThreadDispatcher.postDelayed(onResumesCheckPayRunnable, 2000L)
            }


        }

    }

    private fun showPayLoading() {
        showLoadingPayWithAni()
    }

    /**
     * Clearing the handler stops the dot loop; dismissing alone would let the next tick show the
     * dialog again.
     */
    private fun hidePayLoading() {
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)
        loadingPayV2Dialog.dismiss()
    }

    /**
     * 显示动画的loading - 支付中
     */
    private fun showLoadingPayWithAni() {
        try {
            loadingV2PayDialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2DialogTitle()
        } catch (e: Exception) {
        }
    }


    /**
     * 支付 loading 动画 画点效果
     */
    private fun loadingPayV2DialogTitle() {
        // Every 300 ms one dot is appended until the text contains the StringDecoder marker, then
        // it resets to the base text. Each tick calls show again and re-posts itself, so the loop
        // only ends when hidePayLoading clears the handler.
        loadingPayV2DialogHandler.postDelayed({
            if (loadingV2PayDialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2PayDialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2PayDialogTitleNew += "."
            }
            loadingPayV2Dialog.showDesc(loadingV2PayDialogTitleNew)
            loadingPayV2Dialog.show()
            loadingPayV2DialogTitle()
        }, 300)
    }

    /**
     * 显示动画的loading
     */
    private fun showLoadingWithAni() {
        try {
            loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2DialogTitle()
        } catch (e: Exception) {
        }
    }

    /**
     * loading 动画 画点效果
     */
    private fun loadingV2DialogTitle() {
        loadingV2DialogHandler.postDelayed({
            if (loadingV2DialogTitleNew.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                loadingV2DialogTitleNew = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                loadingV2DialogTitleNew += "."
            }
            loadingV2Dialog.setHint(loadingV2DialogTitleNew)
            loadingV2Dialog.show()
            loadingV2DialogTitle()
        }, 300)
    }

    /**
     * The dialog appears after 300 ms and is hidden at 1000 ms, so it stays visible for about 700
     * ms.
     */
    private fun showLoadingAutoHide(text: String) {
        showLoading(text)

        loadingV2DialogNoADHandler.removeCallbacksAndMessages(null)
        loadingV2DialogNoADHandler.postDelayed({ hideLoading() }, 1000L)
    }

    /**
     * Cancels any pending show or dot animation, then shows after 300 ms; a hideLoading within
     * those 300 ms cancels the show, so the dialog never appears.
     */
    private fun showLoading(text: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(text)
                loadingV2Dialog.show()
            }, 300L)
        } catch (e: Exception) {
        }
    }

    private fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }


    private var paySuccessDialog: DramaPaySuccessDialog? = null
    /**
     * Created once and reused; closing it ends the page as paid. If the fragment is detached on
     * first use, nothing is shown.
     */
    private fun showPaySuccessDialog() {
        if (paySuccessDialog == null) {
            activity?.let {
                paySuccessDialog = DramaPaySuccessDialog(it)
                paySuccessDialog?.closeRunnable = Runnable {
                    onCloseCallback(true)
                }
            }
        }
        paySuccessDialog?.show()
    }

    /**
     * Always cancels the resume poll and hides the pay loading. On success it hides the play-stay
     * and stay dialogs and shows the success dialog. On failure it shows msg, or a StringDecoder
     * text when msg is empty, and may offer the play-stay dialog. isPaying is reset at the end in
     * both cases.
     */
    override fun orderWithCommodityCallback(success: Boolean, msg: String?) {
        onResumesCheckPayRunnable?.let {
            MainThreadDispatcher.removeCallbacks(it)
        }

        LogUtils.d(
            TAG,
          StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        hidePayLoading()
        val msgStr: String
        if (success) {
            isPaySuccess = true
             dramaInnerPlayStayDialog?.let {
                 if (it.isShowing){
                     it.dismissNoAnimation()
                 }
             }
            hideStayDialog()
            showPaySuccessDialog()
            msgStr = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            if (TextUtils.isEmpty(msg)) {
                ToastUtil.show(
                    context,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                msgStr = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                ToastUtil.show(context, msg)
                msgStr = msg ?: ""
            }

            // The play-stay dialog is offered only when the platform check passes, the user is new
            // and the selected goods item has memberType 1.
            if (AppSettings.instance.isPlatformValid()) {
                if (isNewUser) {
                    selectedGoodsConfig?.let { sure ->
                        if (sure.memberType == 1) {
                            // The dialog and the ad controller are created together, once; later
                            // failures reuse both and only reassign the callbacks below.
                            if (dramaInnerPlayStayDialog == null) {
                                activity?.let {
                                    dramaInnerPlayStayDialog =
                                        DramaInnerPlayStayDialog(it)
                                }
                                initDramaA()
                            }


                            // The price shown is from the first memberType 1 goods item, or else
                            // the first item; firstPrice is preferred over unitPrice, and "" is
                            // used when both are null.
                            val find =
                                mGoodsList.find { it.memberType == 1 }
                                    ?: if (mGoodsList.isNotEmpty()) mGoodsList[0] else null
                            find?.let {
                                dramaInnerPlayStayDialog?.setOpenNowPrice((if (!TextUtils.isEmpty(it.firstPrice)) it.firstPrice else it.unitPrice) ?: "")
                            }

                            dramaInnerPlayStayDialog?.onCloseCallback = Runnable {
                                AnalyticsReporter.trackDialogClick(
                                    activityPageEntry,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                            }

                            // Pays with the currently selected goods item, always through
                            // PAY_TYPE_SECONDARY.
                            dramaInnerPlayStayDialog?.onPayCallback = Runnable {
                                AnalyticsReporter.trackDialogClick(
                                    activityPageEntry,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                                onConfirmClick(
                                    UserInfo.MemberInfo.MemberGoods.PAY_TYPE_SECONDARY,
                                    selectedGoodsConfig
                                )
                            }

                            // Starts the animated loading and loads the ad; showDramaA's listener
                            // hides the loading when the ad fails or closes.
                            dramaInnerPlayStayDialog?.onLookGGUseCallback = Runnable {
                                AnalyticsReporter.trackDialogClick(
                                    activityPageEntry,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                                showLoadingWithAni()
                                showDramaA()
                            }

                            dramaInnerPlayStayDialog?.onShowCallback = Runnable {
                                AnalyticsReporter.trackDialogShow(
                                    activityPageEntry,
                                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                )
                            }

                            dramaInnerPlayStayDialog?.setButtonDesc(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + ((if (!TextUtils.isEmpty(
                                        sure.firstPrice
                                    )
                                ) sure.firstPrice else sure.unitPrice) ?: "")
                            )
                            dramaInnerPlayStayDialog?.show()

                        }
                    }
                }

            }
        }
        // Reset after all dialog handling, so a payment started from a dialog during this callback
        // still finds isPaying true and is refused.
        isPaying.set(false)

        AnalyticsReporter.trackPayResult(activityPageEntry, selectedGoodsConfig, msgStr)
    }

    var stayDialog: DramaInnerBuyStayDialog? = null

    /**
     * Only dismisses; stayDialog is kept and reused on the next showStayDialog.
     */
    private fun hideStayDialog() {
        stayDialog?.let {
            it.dismiss()
        }
    }


    /**
     * Set when the stay dialog is first shown, so back and the back view offer it only once.
     */
    private var isHadShowStayDialog = false

    /**
     * Called from a goods item click. It records the selection, updates the pay rows, and sets the
     * confirm text to firstPrice (or unitPrice when firstPrice is empty) plus a StringDecoder
     * suffix.
     */
    fun goodsSelectedCallback(goods: UserInfo.MemberInfo.MemberGoods) {
        selectedGoodsConfig = goods

        checkPayTypeViewShow(goods)

        var priceStr = if (!TextUtils.isEmpty(goods.firstPrice)) goods.firstPrice else goods.unitPrice
        if (priceStr == null) {
            priceStr = ""
        }

        confirmTv?.text = priceStr + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Visibility rules for memberType 1. With login and the protocol enabled, or when not
        // logged in, the checkbox and protocol text show and subDesc goes in productDescTv2. When
        // logged in with the protocol disabled, both are hidden and subDesc goes in productDescTv.
        // productDescTv2 uses INVISIBLE rather than GONE so that it keeps its space.
        if (goods.memberType == 1) {
            if (AppSettings.instance.isLoggedIn()) {
                if (AppSettings.instance.isProtocolEnabled()) {
                    protocolTextTv?.visibility = View.VISIBLE
                    vProtocolSelect?.visibility = View.VISIBLE
                    productDescTv?.visibility = View.GONE
                    if (!TextUtils.isEmpty(goods.subDesc)) {
                        productDescTv2?.text = goods.subDesc
                        productDescTv2?.visibility = View.VISIBLE
                    } else {
                        productDescTv2?.visibility = View.INVISIBLE
                    }
                } else {
                    protocolTextTv?.visibility = View.GONE
                    vProtocolSelect?.visibility = View.GONE
                    if (!TextUtils.isEmpty(goods.subDesc)) {
                        productDescTv?.text = goods.subDesc
                        productDescTv?.visibility = View.VISIBLE
                    } else {
                        productDescTv?.visibility = View.GONE
                    }
                    productDescTv2?.visibility = View.INVISIBLE
                }
                
            } else {
                protocolTextTv?.visibility = View.VISIBLE
                vProtocolSelect?.visibility = View.VISIBLE
                productDescTv?.visibility = View.GONE
                if (!TextUtils.isEmpty(goods.subDesc)) {
                    productDescTv2?.text = goods.subDesc
                    productDescTv2?.visibility = View.VISIBLE
                } else {
                    productDescTv2?.visibility = View.INVISIBLE
                }
            }
            if (protocolTextTv != null) {
                protocolTextTv?.text = DramaStringUtil.buildPrivacyText()
                protocolTextTv?.movementMethod = LinkMovementMethod.getInstance()
                protocolTextTv?.setHighlightColor(Color.TRANSPARENT)
            }
        } else {
            productDescTv?.visibility = View.GONE
            productDescTv2?.visibility = View.INVISIBLE
            protocolTextTv?.visibility = View.VISIBLE
            vProtocolSelect?.visibility = View.GONE


            if (protocolTextTv != null) {
                protocolTextTv?.text = DramaStringUtil.buildSingleLinkText()
                protocolTextTv?.movementMethod = LinkMovementMethod.getInstance()
                protocolTextTv?.setHighlightColor(Color.TRANSPARENT)
            }
        }

        ComponentProvider.getInstance().launchService().onLaunchComplete {
            AnalyticsReporter.trackGoodsSelected(activityPageEntry, goods)
        }
    }

    /**
     * Runs right after selectedGoodsConfig is set to goods, so the let below reads the same item.
     * When neither type is supported, no branch runs and selectedPayType keeps its previous value.
     */
    private fun checkPayTypeViewShow(goods: UserInfo.MemberInfo.MemberGoods) {
        when {
            goods.supportsSecondaryPayType() && goods.supportsPrimaryPayType() -> {
                payWayOneAlipayCl?.visibility = View.GONE
                payWayOneWechatCl?.visibility = View.GONE
                payWayTwoLl?.visibility = View.VISIBLE

                // A non-zero defaultPayType is resolved first. If it resolves to PRIMARY without
                // the needed permission, SECONDARY is used when payTypes contains it. Any value
                // that is still not one of the two constants falls back to PRIMARY.
                selectedGoodsConfig?.let {
                    if (it.defaultPayType != 0) {
                        selectedPayType = it.resolvePayType()
                        if (selectedPayType == UserInfo.MemberInfo.MemberGoods.PAY_TYPE_PRIMARY && !AppHelper.checkPermission(
                                context
                            )
                        ) {
                            if (it.payTypes.contains(UserInfo.MemberInfo.MemberGoods.PAY_TYPE_SECONDARY)) {
                                selectedPayType = UserInfo.MemberInfo.MemberGoods.PAY_TYPE_SECONDARY
                            }
                        }
                    }
                }
                if (selectedPayType != UserInfo.MemberInfo.MemberGoods.PAY_TYPE_SECONDARY && selectedPayType != UserInfo.MemberInfo.MemberGoods.PAY_TYPE_PRIMARY) {
                    selectedPayType = UserInfo.MemberInfo.MemberGoods.PAY_TYPE_PRIMARY
                }
                // performClick runs the row listeners, which set selectedPayType again and update
                // the indicators.
                if (selectedPayType == UserInfo.MemberInfo.MemberGoods.PAY_TYPE_PRIMARY) {
                    payWayTwoWechatCl?.performClick()
                } else {
                    payWayTwoAlipayCl?.performClick()
                }
            }

            goods.supportsSecondaryPayType() -> {
                payWayOneAlipayCl?.visibility = View.VISIBLE
                payWayOneAlipayCl?.performClick()
                payWayOneWechatCl?.visibility = View.GONE
                payWayTwoLl?.visibility = View.GONE
            }

            goods.supportsPrimaryPayType() -> {
                payWayOneAlipayCl?.visibility = View.GONE
                payWayOneWechatCl?.visibility = View.VISIBLE
                payWayOneWechatCl?.performClick()
                payWayTwoLl?.visibility = View.GONE
            }

        }

    }

    /**
     * The pager's first child is its internal RecyclerView. Horizontal padding with clipToPadding
     * off lets the neighbouring pages show at both edges, and the transformer styles them.
     */
    private fun setUpViewPager() {
        val viewPager = viewPager ?: return
        viewPager.offscreenPageLimit = 1
        // The cast assumes ViewPager2's internal RecyclerView is child 0.
        viewPager.getChildAt(0).let {
            viewPagerRecyclerView = it as RecyclerView
            DimenUtil.getDimenPixelSize(R.dimen.gz_dp_92).let { holderMarginHorizontal ->
                viewPagerRecyclerView?.setPadding(holderMarginHorizontal, 0, holderMarginHorizontal, 0)
                viewPagerRecyclerView?.setClipToPadding(false)
            }

            viewPager.setPageTransformer(InnerBuyViewPagerTransformerB())
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Moves the cover highlight from the old page to the new one, then shows the new
                // drama's title and text, with its logoUrl blurred into the backdrop. On the first
                // selection, the highlight is posted until after layout, since the holder may not
                // exist yet.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val tempSelected = dramaCurPosition
                    dramaCurPosition = position

                    viewPagerRecyclerView?.let { rv ->
                        val findViewHolderForAdapterPosition =
                            rv.findViewHolderForAdapterPosition(tempSelected)
                        if (findViewHolderForAdapterPosition is InnerBuyDramaHolder) {
                            findViewHolderForAdapterPosition.hideCoverBg()
                        }

                        if (isInitSelected) {
                            rv.post {
                                val findViewHolderForAdapterPosition2 =
                                    rv.findViewHolderForAdapterPosition(dramaCurPosition)
                                if (findViewHolderForAdapterPosition2 is InnerBuyDramaHolder) {
                                    findViewHolderForAdapterPosition2.showCoverBg()
                                }
                            }
                        } else {
                            val findViewHolderForAdapterPosition2 =
                                rv.findViewHolderForAdapterPosition(dramaCurPosition)
                            if (findViewHolderForAdapterPosition2 is InnerBuyDramaHolder) {
                                findViewHolderForAdapterPosition2.showCoverBg()
                            }
                        }
                    }

                    // The bound check guards positions beyond the list; the adapter binds null
                    // there too.
                    if (dramaCurPosition < mDramaItemList.size) {
                        val dramaInfo = mDramaItemList[dramaCurPosition]
                        dramaNameTv?.setText(dramaInfo?.title ?: "")
                        dramaDescTv?.setText(dramaInfo?.coverUrl ?: "")
                        dramaCoverBgIv?.let {
                            if (!TextUtils.isEmpty(dramaInfo?.logoUrl)) {
                                // The !! cannot fail here, since a non-empty check implies a
                                // non-null logoUrl.
                                blurHelper?.showCached(it, dramaInfo?.logoUrl!!)
                            }
                        }
                    }

                    if (isInitSelected) {
                        isInitSelected = false
                    }
                }

                // The pager needs at least 6 pages for the wrap-around. When it comes to rest near
                // an end, it jumps without animation into the middle. With 10 pages: 0 goes to 6,
                // 1 goes to 7, 8 goes to 2, and 9 goes to 3. The jump only looks seamless if those
                // page pairs show the same drama.
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    isDramaDragging =
                        state == ViewPager2.SCROLL_STATE_DRAGGING;
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        touchTimeMillis = System.currentTimeMillis()
                    }

                    var itemCount = viewPagerAdapter?.itemCount ?: 0

                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        if (itemCount < 6) {
                            return;
                        }
                        if (dramaCurPosition == 0) {
                            itemCount -= 4
                            viewPager.setCurrentItem(itemCount, false)
                        } else if (dramaCurPosition == 1) {
                            itemCount -= 3
                            viewPager.setCurrentItem(itemCount, false)
                        } else if (dramaCurPosition == itemCount - 2) {
                            viewPager.setCurrentItem(2, false)
                        } else if (dramaCurPosition == itemCount - 1) {
                            viewPager.setCurrentItem(3, false)
                        }
                    }
                }
            })
        }

        // A new adapter over mDramaItemList on every setup. Setting it followed by setCurrentItem
        // without animation puts the pager on the start page right away.
        viewPagerAdapter = object : RecyclerView.Adapter<InnerBuyDramaHolder>() {
            override fun onBindViewHolder(
                holder: InnerBuyDramaHolder,
                position: Int
            ) {
                holder.onBind(if (position < mDramaItemList.size) mDramaItemList[position] else null)
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): InnerBuyDramaHolder {
                return InnerBuyDramaHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.gz_drama_inner_buy_drama_holder,
                        parent,
                        false
                    )
                )
            }

            override fun getItemCount(): Int {
                return mDramaItemList.size
            }

        }

        viewPager.adapter = viewPagerAdapter
        viewPager.setCurrentItem(dramaDefaultSelectedPosition, false)
    }

    /**
     * An inner class so that it can reach the fragment's blurHelper; the blurred cover is skipped
     * when the logo URL is empty or the cache is not yet set.
     */
    inner class InnerBuyDramaHolder : RecyclerView.ViewHolder {
        private val coverRiv: RoundImageView? by lazy { itemView?.findViewById(R.id.cover_riv) }
        private val playCountTv: TextView? by lazy { itemView?.findViewById(R.id.play_count_tv) }
        private val coverBgV: View? by lazy { itemView?.findViewById(R.id.cover_bg_v) }

        constructor(itemView: View) : super(itemView)

        fun onBind(info: DramaInfo?) {
            if (info != null) {
                val logoUrl = info.logoUrl
                if (!TextUtils.isEmpty(logoUrl)) {
                    val riv = coverRiv
                    val cache = blurHelper
                    if (riv != null && cache != null) {
                        cache.loadBlurred(itemView.context, riv, logoUrl)
                    }
                }

                // heatNum is shown through DecimalMath.formatCount.
                playCountTv?.setText(DecimalMath.formatCount(info.heatNum))
            }
        }

        fun hideCoverBg() {
            coverBgV?.visibility = View.INVISIBLE
        }

        fun showCoverBg() {
            coverBgV?.visibility = View.VISIBLE
        }
    }

    /**
     * Builds three fixed comment entries. Each time is yesterday's date, formatted with a
     * StringDecoder pattern in the default locale plus a StringDecoder suffix.
     */
    private fun setUpUserCommentRecyclerView() {
        val calendar = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -1)
        }
        val time =
            SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()), Locale.getDefault()).format(calendar.time)

        mCommentList.clear()
        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_1,
               StringDecoder.decode(byteArrayOf(), byteArrayOf()),
               StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                time + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )

        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_2,
               StringDecoder.decode(byteArrayOf(), byteArrayOf()),
               StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                time + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )

        mCommentList.add(
            InnerBuyCommentBean(
                R.drawable.drama_inner_buy_user_head_3,
               StringDecoder.decode(byteArrayOf(), byteArrayOf()),
               StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                time + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        )

        userCommentRecyclerView?.let { rv ->
            rv.layoutManager = CommentLayoutManager(rv.context)
            rv.addItemDecoration(
                RecycleViewDivider(
                    rv.context,
                    DividerItemDecoration.VERTICAL,
                    DensityUtils.dp2px(1f),
                    DensityUtils.dp2px(16f),
                    DensityUtils.dp2px(16f),
                    Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                )
            )
            commentAdapter = object : RecyclerView.Adapter<InnerBuyCommentHolder>() {
                override fun onBindViewHolder(holder: InnerBuyCommentHolder, position: Int) {
                    holder.onBind(mCommentList[position])
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyCommentHolder {
                    return InnerBuyCommentHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.gz_drama_inner_buy_user_comment_holder,
                            parent,
                            false
                        )
                    )
                }

                override fun getItemCount(): Int {
                    return mCommentList.size
                }

            }

            rv.adapter = commentAdapter
        }
    }

    /**
     * Static nested; it binds one InnerBuyCommentBean per row without touching the fragment.
     */
    class InnerBuyCommentHolder : RecyclerView.ViewHolder {
        private val userHeadIv: ImageView? by lazy { itemView?.findViewById(R.id.user_head_iv) }
        private val userNameTv: TextView? by lazy { itemView?.findViewById(R.id.user_name_tv) }
        private val userCommentTv: TextView? by lazy { itemView?.findViewById(R.id.user_comment_tv) }
        private val timeTv: TextView? by lazy { itemView?.findViewById(R.id.time_tv) }

        constructor(itemView: View) : super(itemView)

        fun onBind(bean: InnerBuyCommentBean) {
            userHeadIv?.setImageResource(bean.headResId)
            userNameTv?.setText(bean.name)
            userCommentTv?.setText(bean.comment)
            timeTv?.setText(bean.time)
        }
    }

    /**
     * The layout manager and item decoration are added on each call, and the adapter reads
     * mGoodsList live, so getItemCount follows the list goodsListCallback fills.
     */
    private fun setUpGoodsRecyclerView() {

        goodsRecyclerView?.let { rv ->
            rv.layoutManager = GoodsLayoutManager(rv.context)
            rv.addItemDecoration(
                GridSpaceItemDecoration2(
                    3,
                    DimenUtil.getDimenPixelSize(R.dimen.gz_dp_12),
                    DimenUtil.getDimenPixelSize(R.dimen.gz_dp_12)
                )
            )

            goodsAdapter = object : RecyclerView.Adapter<InnerBuyGoodsHolder>() {
                override fun onBindViewHolder(holder: InnerBuyGoodsHolder, position: Int) {

                    // The listener is reset on every bind and captures this bind's position for
                    // the list lookup. The old highlight is cleared only when its holder is still
                    // visible, and the new position is then recorded.
                    holder.itemView.setOnClickListener {
                        holder.setSelected(true)
                        goodsSelectedCallback(mGoodsList[position])

                        LogUtils.d(
                            TAG,
                           StringDecoder.decode(byteArrayOf(), byteArrayOf())+ mGoodsSelectedPosition
                        )


                        if (mGoodsSelectedPosition >= 0 && mGoodsSelectedPosition != position) {
                            goodsRecyclerView?.let {
                                val findViewHolderForAdapterPosition =
                                    it.findViewHolderForAdapterPosition(mGoodsSelectedPosition)

                                if (findViewHolderForAdapterPosition is InnerBuyGoodsHolder) {
                                    findViewHolderForAdapterPosition.setSelected(false)
                                }
                            }
                        }

                        mGoodsSelectedPosition = holder.bindingAdapterPosition
                    }

                    holder.onBind(mGoodsList[position])

                    if (AppSettings.instance.checkVersionMatch()) {
                        if (position == 0) {
                            holder.setExpireTimeCallback(GoodsBindPlayExpireTimeCallback(this@DramaInnerBuyFragmentB))
                        }
                    }
                    holder.setExpireTimeCallback(GoodsBindExpireTimeCallback(this@DramaInnerBuyFragmentB))
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): InnerBuyGoodsHolder {
                    return InnerBuyGoodsHolder(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.gz_drama_inner_buy_goods_holder_b,
                            parent,
                            false
                        )
                    )
                }

                override fun getItemCount(): Int {
                    return mGoodsList.size
                }

                // The countdown runs only while an item is attached: detach stops it, and attach
                // starts it again from stored expiry times.
                override fun onViewDetachedFromWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewDetachedFromWindow(holder)
                    holder.onViewDetachedFromWindow()
                }

                override fun onViewAttachedToWindow(holder: InnerBuyGoodsHolder) {
                    super.onViewAttachedToWindow(holder)
                    holder.onViewAttachedToWindow()
                }
            }

            rv.adapter = goodsAdapter
        }
    }


    /**
     * Static nested holder that owns a per-row countdown. expireTimeCallback receives each tick's
     * text, or a StringDecoder text when time runs out.
     */
    class InnerBuyGoodsHolder : RecyclerView.ViewHolder {

        private var mBean: UserInfo.MemberInfo.MemberGoods? = null
        private var expireTimeCallback: DataCallback<String, Unit>? = null

        fun getExpireTimeCallback(): DataCallback<String, Unit>? {
            return expireTimeCallback
        }

        fun setExpireTimeCallback(expireTimeCallback: DataCallback<String, Unit>?) {
            this.expireTimeCallback = expireTimeCallback
        }

        private val goodsTagTv: TextView? by lazy { itemView?.findViewById(R.id.goods_tag_tv) }
        private val itemBgCl: ConstraintLayout? by lazy { itemView?.findViewById(R.id.item_bg_cl) }
        private val goodsNameTv: TextView? by lazy { itemView?.findViewById(R.id.goods_name_tv) }
        private val goodsPriceTv: TextView? by lazy { itemView?.findViewById(R.id.goods_price_tv) }
        private val goodsOriginPriceTv: TextView? by lazy { itemView?.findViewById(R.id.goods_origin_price_tv) }

        /**
         * Both colors are parsed once per holder, when it is constructed.
         */
        private val originPriceSelectedColor: Int = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        private val originPriceUnSelectedColor: Int = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        constructor(itemView: View) : super(itemView)

        fun onBind(bean: UserInfo.MemberInfo.MemberGoods) {
            mBean = bean
            // The hot icon shows only when tagType equals the StringDecoder value; the tag row is
            // hidden when tagText is empty.
            if (StringDecoder.decode(byteArrayOf(), byteArrayOf()) == bean.tagType) {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(
                    itemView.context.getDrawable(R.drawable.drama_inner_buy_hot),
                    null,
                    null,
                    null
                )
            } else {
                goodsTagTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            if (TextUtils.isEmpty(bean.tagText)) {
                goodsTagTv?.visibility = View.GONE
            } else {
                goodsTagTv?.text = bean.tagText
                goodsTagTv?.visibility = View.VISIBLE
            }
            // displayName is preferred over commodityName, and firstPrice over unitPrice, each
            // used only when not empty.
            goodsNameTv?.text = if (!TextUtils.isEmpty(bean.displayName)) bean.displayName else bean.commodityName
            goodsPriceTv?.text = if (!TextUtils.isEmpty(bean.firstPrice)) bean.firstPrice else bean.unitPrice
            HighlightTextUtil.applyGradient(goodsPriceTv, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        fun onViewDetachedFromWindow() {
            stopTimber()
        }

        /**
         * Chooses the countdown source: with checkVersionMatch, the shared LocalStore expiry;
         * otherwise the goods item's own expireTime.
         */
        fun onViewAttachedToWindow() {
            if (AppSettings.instance.checkVersionMatch()) {
                checkExpireTimber2()
            } else {
                checkExpireTimber()
            }
        }

        /**
         * Only memberType 1 items count down to the shared expiry. That expiry is refreshed when
         * 10 minutes or less remain, or when it has already passed. For example, 5 minutes left,
         * or −2 minutes, both trigger a refresh before the timer starts. Other items show the
         * struck-through original price, or a StringDecoder text when originalPrice is empty.
         */
        private fun checkExpireTimber2() {
            if (mBean != null && mBean?.memberType == 1) {
                var expireTime = LocalStore.expireTime
                if (expireTime - System.currentTimeMillis() <= 10 * 60 * 1000L) { //Less than 10 minutes
                    LogUtils.d(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    )
                    LocalStore.refreshExpireTime()
                    expireTime = LocalStore.expireTime
                }
                startTimber(expireTime)
            } else {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.paint?.flags = 0
                    goodsOriginPriceTv?.text=StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                }
            }
        }

        /**
         * A missing or past expireTime (null counts as 0) stops the timer and shows the
         * original-price text; a future one starts the countdown.
         */
        private fun checkExpireTimber() {
            val expireTime = mBean?.expireTime ?: 0L
            if (expireTime <= System.currentTimeMillis()) {
                stopTimber()
                if (TextUtils.isEmpty(mBean?.originalPrice)) {
                    goodsOriginPriceTv?.paint?.flags = 0
                    goodsOriginPriceTv?.text=StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    goodsOriginPriceTv?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mBean!!.originalPrice
                }
            } else {
                startTimber(expireTime)
            }
        }

        private var timberDisposable: Disposable? = null

        /**
         * Ticks once a second; the first tick comes after one second, so the text updates only
         * then. Hours, minutes and seconds are what is left after whole days, each padded to two
         * digits. For example, 93,784,000 ms gives days = 1, hours = 26 − 24 = 2, minutes = 1563 −
         * 1440 − 120 = 3 and seconds = 4, shown as "02:03:04" with the day left out.
         */
        private fun startTimber(expireTime: Long) {
            timberDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val leftTimeMillis = expireTime - System.currentTimeMillis()
                    if (leftTimeMillis > 0) {
                        var hours: Long = 0
                        var minutes: Long = 0
                        var seconds: Long = 0

                        val days = leftTimeMillis / (1000 * 60 * 60 * 24)
                        hours = leftTimeMillis / (1000 * 60 * 60) - days * 24
                        minutes = leftTimeMillis / (1000 * 60) - days * 24 * 60 - hours * 60
                        seconds =
                            leftTimeMillis / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60

                        val timeText = StringBuilder().apply {
                            append(if (hours < 10) "0$hours" else hours.toString())
                            append(":")
                            append(if (minutes < 10) "0$minutes" else minutes.toString())
                            append(":")
                            append(if (seconds < 10) "0$seconds" else seconds.toString())
                        }.toString()

                        goodsOriginPriceTv?.paint?.flags = 0
                        goodsOriginPriceTv?.text = timeText
                        if (AppSettings.instance.checkVersionMatch()) {
                            expireTimeCallback?.invoke(timeText)
                        } else if (AppSettings.instance.isPlatformValid()) {
                            expireTimeCallback?.invoke(timeText)
                        }
                    } else {
                        goodsOriginPriceTv?.paint?.flags = 0
                        goodsOriginPriceTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        if (AppSettings.instance.checkVersionMatch()) {
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        } else if (AppSettings.instance.isPlatformValid()) {
                            expireTimeCallback?.invoke(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }

                        // The timer disposes itself once time runs out, so the end text is sent
                        // once.
                        timberDisposable?.dispose()
                    }
                }
        }


        private fun stopTimber() {
            timberDisposable?.dispose()
        }

        /**
         * Selection changes the item background and the color of the original-price or countdown
         * text.
         */
        fun setSelected(select: Boolean) {
            if (select) {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_selected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceSelectedColor)
            } else {
                itemBgCl?.setBackgroundResource(R.drawable.drama_inner_buy_goods_unselected_bg_b)
                goodsOriginPriceTv?.setTextColor(originPriceUnSelectedColor)
            }
        }
    }


    /**
     * Set only by a successful payment; it stops the stay dialog from being offered afterwards.
     */
    private var isPaySuccess = false
    /**
     * Back first closes the customer panel if it is open. It then offers the stay dialog once,
     * under the same rules as the back view, or otherwise closes as unpaid. It always returns
     * true, so the host never handles back itself.
     */
    override fun onBackPressed(): Boolean {
        if (dramaCustomer1Dialog?.dismissPanel() == true) {
            return true
        }

        if (AppSettings.instance.checkVersionMatch() && !isHadShowStayDialog && !isPaySuccess) {
            isHadShowStayDialog = true
            showStayDialog()
            return true
        }
        onCloseCallback(false)
        return true
    }

    /**
     * The single exit path: it tracks the page close, then reports the result to
     * mInnerBuyCallback, which may be null.
     */
    private fun onCloseCallback(isPaySuccess: Boolean) {
        AnalyticsReporter.trackPageClose(activityPageEntry)
        mInnerBuyCallback?.onBuyResult(this, isPaySuccess)
    }

    /**
     * The dialog and its callbacks are built once, then only shown again. Its pay action uses the
     * goods item captured when the dialog was built — the first memberType 1 item, or else the
     * first item — with PAY_TYPE_SECONDARY, not the current selection. If the fragment is detached
     * on the first call, nothing is shown.
     */
    private fun showStayDialog() {
        if (stayDialog == null) {

            activity?.let {
                stayDialog = DramaInnerBuyStayDialog(it)
                val first =
                    mGoodsList.find { it.memberType == 1 } ?: if (mGoodsList.isNotEmpty()) mGoodsList[0] else null

                first?.let {
                    stayDialog?.setOpenNowPrice((if (!TextUtils.isEmpty(it.firstPrice)) it.firstPrice else it.unitPrice) ?: "")
                }

                stayDialog?.onPayCallback = Runnable {
                    AnalyticsReporter.trackDialogClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    first?.let {
                        onConfirmClick(UserInfo.MemberInfo.MemberGoods.PAY_TYPE_SECONDARY, it)
                    }
                }

                stayDialog?.onLeaveCallback = Runnable {
                    AnalyticsReporter.trackDialogClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    onCloseCallback(false)
                }

                stayDialog?.onCloseCallback = Runnable {
                    AnalyticsReporter.trackDialogClick(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                stayDialog?.onShowCallback = Runnable {
                    AnalyticsReporter.trackDialogShow(activityPageEntry, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        }
        stayDialog?.show()
    }


    private var blurHelper: BlurCache? = null

    /**
     * Stops the carousel loop, the button pulse and the pay-loading dots, clears the blur cache,
     * and drops the success dialog so it is not kept past the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        blurHelper?.clearCache()
        confirmTv?.clearAnimation()
        dramaLooper?.dispose()
        loadingPayV2DialogHandler.removeCallbacksAndMessages(null)

        paySuccessDialog?.let {
            it.dismiss()
            paySuccessDialog = null
        }
    }
}
