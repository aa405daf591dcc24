/*
 * Shows a header with a red-pocket balance, a ticket or level number, the user's avatar and a
 * withdraw button; refresh fills these from DramaDataCenter and UserDataSync. When a reward
 * arrives, showSuccessMovieTicketAni rewrites the header from the WelfareData. It counts the
 * balance up and pulses the icons through playAddNumberAnim, and flies copies of the icons from
 * caller-given screen rects into the header through startIvMoveTickectBalanceAni. Each counting or
 * tip animation is stored in runningAnimators under its view, so a new run on that view cancels
 * the old one, and stopAnimation or detaching cancels them all. showWithdrawHint separately fades
 * in a digit-image hint of the next withdraw amount and fades it out three seconds later.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouter
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.UserDataSync
import com.syvetor.drama.model.WelfareData
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.DimenUtil
import com.syvetor.drama.util.ViewLocationUtil
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import unnamed.ChannelFilter
import unnamed.GlideHolder

class DramaBalanceView2 @JvmOverloads constructor(context: Context, attr: AttributeSet? = null):
    FrameLayout(context, attr), RedPocketAnimation {

    //当前有动效的动画集合
    private val runningAnimators = HashMap<View, AnimatorSet>()
    private val llTicketNum: ViewGroup by lazy { findViewById(R.id.ll_ticket_num) }
    private val ivTicketNum: ImageView by lazy { findViewById(R.id.iv_ticket_num) }
    private val tvTicketNum: TextView by lazy { findViewById(R.id.tv_ticket_num) }
    private val llBalanceNum: ViewGroup by lazy { findViewById(R.id.ll_balance_num) }
    private val llBalanceAddTip: View by lazy { findViewById(R.id.ll_balance_add_tip) }
    private val llExpAddTip: View by lazy { findViewById(R.id.ll_exp_add_tip) }
    private val ivExpAdd: ImageView by lazy { findViewById(R.id.iv_exp_add) }
    private val tvExpAdd: TextView by lazy { findViewById(R.id.tv_exp_add) }
    private val tvBalanceAddUnit: TextView by lazy { findViewById(R.id.tv_balance_add_unit) }
    private val ivBalanceAdd: ImageView by lazy { findViewById(R.id.iv_balance_add) }
    private val ivBalanceNum: ImageView by lazy { findViewById(R.id.iv_balance_num) }
    private val tvBalanceNum: TextView by lazy { findViewById(R.id.tv_balance_num) }
    private val tvBalanceNumUnit: TextView by lazy { findViewById(R.id.tv_balance_num_unit) }
    private val tvBalanceAdd: TextView by lazy { findViewById(R.id.tv_balance_add) }

    private val userHeadIv: ImageView by lazy { findViewById(R.id.user_head_iv) }

    private val withdrawals by lazy { findViewById<View>(R.id.withdrawals) }
    private val rlNextWithdrawHint by lazy { findViewById<ViewGroup>(R.id.rl_next_withdraw_hint) }
    private val llNextWithdrawHintMiddle by lazy { findViewById<LinearLayout>(R.id.ll_next_withdraw_hint_middle) }

    /**
     * Float dimension used both as the tip's starting translationY and as the start value of its
     * upward move.
     */
    private val dp64 by lazy { DimenUtil.getDimen(R.dimen.gz_dp_64) }

    /**
     * Pixel sizes for each digit image in the withdraw hint: dp14Px wide per digit, dp7Px wide for
     * a point, dp22Px tall. These are read at construction, not lazily.
     */
    private val dp7Px = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_7)
    private val dp14Px = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_14)
    private val dp22Px = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_22)

    /**
     * Changed only through setAnimationEnabled; when false, tapping the withdraw button still
     * records tracking but opens nothing.
     */
    private var withdrawEnabled = true
    /**
     * Created once and then reused, so that removeCallbacks in showWithdrawHint can find and
     * cancel the fade-out that is still pending.
     */
    private var hideHintRunnable: Runnable? = null

    /**
     * True once the loaded user info has a unionId; the avatar click then only records tracking
     * instead of syncing user info.
     */
    private var clickTrackOnly = false

    init {
        // The lazy view fields resolve against this inflated layout on first use, so none of them
        // may be read before this runs.
        inflate(context, R.layout.gz_drama_balance_2, this)
    }

    /** 刷新余额、召唤券和头像 */
    override fun playAnimation() {
        refresh()
    }

    override fun stopAnimation() {
        // Cancels without clearing the map, so the cancelled sets remain as entries.
        runningAnimators.values.forEach { it.cancel() }
    }

    override fun playFlyAnimation(animRoot: ViewGroup, startRect: IntArray?, endRect: IntArray?, data: WelfareData) {
        // startRect becomes the start rect of the flying ticket icon and endRect the start rect of
        // the flying red pocket; the targets are read from this view's own icons.
        showSuccessMovieTicketAni(animRoot, startRect, endRect, data)
    }

    /**
     * Each call rebinds both click listeners, replacing the previous ones; the avatar click itself
     * calls refresh again after a user-info sync.
     */
    fun refresh() {
        // 展示红包余额
        DramaDataCenter.getInstance().loadSavedInfo { info ->
            tvBalanceNum.text = info.showBalance
            tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        // 更新召唤券数量
        DramaDataCenter.getInstance().loadSavedState { _, tickets ->
            tvTicketNum.text = tickets.toString()
        }

        // A null result leaves the avatar and clickTrackOnly unchanged.
        UserDataSync.getInstance().loadUserInfo(true) {
            it?.apply {
                // No unionId: show the default avatar and let a click trigger a user-info sync.
                if (unionId.isNullOrEmpty()) {
                    clickTrackOnly = false
                    userHeadIv.setImageResource(R.drawable.drama_user_head_default_icon)
                } else {
                    clickTrackOnly = true
                    val headView = userHeadIv
                    // Prefers wxImgUrl and falls back to headImgUrl when it is null or empty; the
                    // image is cropped to a circle.
                    GlideHolder.with(headView.context)
                        .load(wxImgUrl.isNullOrEmpty().let { if (it) headImgUrl else wxImgUrl })
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(headView)
                }
            }
        }

        userHeadIv.setOnClickListener {

            // Accounts with a unionId only record the click; nothing else happens.
            if (clickTrackOnly) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }

            // 当前所在页面
            val currentPageId = ActivityUtils.getTopActivity()?.javaClass?.name
            val isFiltered = ChannelFilter.isBlockedChannel(context)

            // Syncs unless the channel is blocked and the top activity's class name equals the
            // decoded string; in that one case it only logs. After a sync, refresh runs again and
            // rebinds this listener.
            if (!isFiltered || StringDecoder.decode(byteArrayOf(), byteArrayOf()) != currentPageId) {
                UserDataSync.getInstance().syncUserInfo { refresh() }
            } else {
                LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
            // Tracking is recorded on both branches.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        withdrawals.setOnClickListener {
            if (withdrawEnabled) {
                // Resolves the hosting Activity from the context; if none is found, the tap does
                // nothing beyond tracking.
                ActivityUtils.getActivityByContext(context)?.let {
                    DramaRouter.checkLoginAndOpen(it)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Does nothing when there is no cached withdraw info. Each call rebuilds the digit row and
     * restarts the three-second timer, so repeated calls keep the hint visible.
     */
    fun showWithdrawHint() {

        DramaDataCenter.getInstance().fetchCachedWithdrawInfo { withdraw ->

            withdraw?.apply {

                // 展示下次提现金额
                llNextWithdrawHintMiddle.removeAllViews()

                // One ImageView per character: an amount of 12.5 gives four images, three of them
                // dp14Px wide and the point dp7Px wide, all dp22Px tall.
                amount.toCharArray().forEach {
                    llNextWithdrawHintMiddle.addView(ImageView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(if (it == '.') dp7Px else dp14Px, dp22Px)
                        scaleType = ImageView.ScaleType.FIT_XY
                        setImageResource(getDigitDrawable(it))
                    })
                }

                if (hideHintRunnable == null) {
                    hideHintRunnable = Runnable {
                        // 延迟3秒隐藏
                        rlNextWithdrawHint.animate().alpha(0f).setDuration(300).start()
                    }
                }
                // Removing first means that only the fade-out from the latest call is pending.
                llNextWithdrawHintMiddle.removeCallbacks(hideHintRunnable)
                llNextWithdrawHintMiddle.postDelayed(hideHintRunnable, 3000L)
                // Fades in at once over 300 ms; the posted runnable later fades it out over 300
                // ms.
                rlNextWithdrawHint.animate().alpha(1f).setDuration(300).start()
            }
        }
    }

    /**
     * This only decides whether a withdraw tap opens anything; no animation reads it.
     */
    override fun setAnimationEnabled(enabled: Boolean) {
        withdrawEnabled = enabled
    }

    /**
     * Maps each character of the amount to its image; any character other than a digit or '.' also
     * gets the point image.
     */
    private fun getDigitDrawable(char: Char) = when (char) {
        '0' -> R.drawable.drama_next_withdraw_hint_0
        '1' -> R.drawable.drama_next_withdraw_hint_1
        '2' -> R.drawable.drama_next_withdraw_hint_2
        '3' -> R.drawable.drama_next_withdraw_hint_3
        '4' -> R.drawable.drama_next_withdraw_hint_4
        '5' -> R.drawable.drama_next_withdraw_hint_5
        '6' -> R.drawable.drama_next_withdraw_hint_6
        '7' -> R.drawable.drama_next_withdraw_hint_7
        '8' -> R.drawable.drama_next_withdraw_hint_8
        '9' -> R.drawable.drama_next_withdraw_hint_9
        '.' -> R.drawable.drama_next_withdraw_hint_point
        else -> R.drawable.drama_next_withdraw_hint_point
    }

    /**
     * welfare.title is taken as the new balance and welfare.message as the amount added, so
     * counting starts from title minus message; awardExp and userLevel drive the left side. The
     * two IntArray parameters are the screen rects the flying icons start from, ordered as x, y,
     * width, height.
     */
    fun showSuccessMovieTicketAni(
        rootView: ViewGroup,
        frontWalletLocation: IntArray?,
        frontRedPocketLocation: IntArray?,
        welfare: WelfareData,
    ) {
        //1.获取召唤券、余额图标位置
        var balanceTicketLocation = ViewLocationUtil.getViewBounds(ivTicketNum)
        // The targets are this view's own icons, measured before any text changes; a target set to
        // null below skips that icon's flight.
        var balanceNumLocation = ViewLocationUtil.getViewBounds(ivBalanceNum)
        //2.初始化UI状态
        //-- 右侧余额
        tvBalanceNum.text = welfare.title.toString()
        tvBalanceNumUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        //-- 右侧余额
        tvBalanceAdd.text = "+${welfare.message}"
        tvBalanceAddUnit.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tvBalanceAdd.setTextColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        ivBalanceNum.setImageResource(R.drawable.hh_drama_detail_red_pocket)
        //-- 左侧召唤券
        ivTicketNum.setImageResource(R.drawable.hh_drama_detail_exp)
        ivExpAdd.setImageResource(R.drawable.hh_drama_detail_exp)
        tvExpAdd.text = "+${welfare.awardExp}"
        // Once a reward plays, the left number shows the user level.
        tvTicketNum.text = welfare.userLevel.toString()
        //3.播放数值增加动画
        //3.1.领取了经验
        if (welfare.awardExp > 0) {
            // The null TextView means only the icon pulses and the exp tip rises; no number is
            // counted.
            playAddNumberAnim(
                llTicketNum,
                ivTicketNum,
                null,
                "",
                welfare.awardExp.toString(),
                llExpAddTip,
                "",
            )
        } else {
            // No exp awarded: no ticket icon flies.
            balanceTicketLocation = null
        }
        //3.2.领取的是余额（红包）
        if (welfare.awardBalance > 0) {
            // Counts from title minus message up to title; for example, title 5.00 and message
            // 0.30 start from the formatted 4.70.
            playAddNumberAnim(
                llBalanceNum,
                ivBalanceNum,
                tvBalanceNum,
                DecimalMath.formatDouble(DecimalMath.subtractPrecise(welfare.title, welfare.message).toDouble()),
                welfare.message,
                llBalanceAddTip,
                "",
            )
        } else {
            // No balance awarded: no red pocket flies.
            balanceNumLocation = null
        }
        //4.图标飞入动画（召唤券、红包）
        rootView.removeAllViews()
        // rootView is cleared first so icons from an earlier reward are dropped; the three calls
        // at 0, 100 and 200 ms each add their own copies, giving a staggered trail of three per
        // icon type.
        startIvMoveTickectBalanceAni(frontWalletLocation, frontRedPocketLocation, balanceTicketLocation, this,
            rootView, balanceNumLocation, 0L)
        startIvMoveTickectBalanceAni(frontWalletLocation, frontRedPocketLocation, balanceTicketLocation, this,
            rootView, balanceNumLocation, 100L)
        startIvMoveTickectBalanceAni(frontWalletLocation, frontRedPocketLocation, balanceTicketLocation, this,
            rootView, balanceNumLocation, 200L)
    }

    /**
     *  设置移动动画
     */
    private fun startIvMoveTickectBalanceAni(
        ivMoveTickectLocation: IntArray?,
        redPocketLocation: IntArray?,
        ivTicketNumPositon: IntArray?,
        balanceFragment: DramaBalanceView2,
        flAni: ViewGroup,
        balanceNumLocation: IntArray?,
        startDelay: Long,
    ) {
        //1.移动召唤券Icon
        if (ivMoveTickectLocation != null && ivTicketNumPositon != null) {
            // The ticket icon is built only inside this callback, and its image depends on the
            // flag passed to it.
            DramaDataCenter.getInstance().checkLotteryWithdraw { triggerLotteryWithdraw ->
                val ivTicketIcon = ImageView(balanceFragment.context)
                // Indices 2 and 3 of a rect are used as width and height, and indices 0 and 1 as
                // the translation origin inside flAni.
                val ticketIvLayoutParams =
                    LayoutParams(ivMoveTickectLocation[2], ivMoveTickectLocation[3])
                ivTicketIcon.scaleType = ImageView.ScaleType.FIT_XY
                ivTicketIcon.setImageResource(if (triggerLotteryWithdraw) R.drawable.hh_drama_detail_exp else R.drawable.hh_drama_detail_move_tickect)
                flAni.addView(
                    ivTicketIcon, ticketIvLayoutParams)
                //执行加载动画
                //1.1.设置开始位置
                val startTicketIvX = ivMoveTickectLocation[0].toFloat()
                // Centres the flying icon on the target: a target at x 100 with width 40 and an
                // icon of width 60 give 100 − 10 = 90, so the icon's centre at 120 matches the
                // target's centre.
                val endTicketIvX =
                    ivTicketNumPositon[0] - (ivMoveTickectLocation[2] - ivTicketNumPositon[2]) / 2f
                val startTicketIvY = ivMoveTickectLocation[1].toFloat()
                val endTicketIvY =
                    ivTicketNumPositon[1] - (ivMoveTickectLocation[3] - ivTicketNumPositon[3]) / 2f
                ivTicketIcon.translationX = startTicketIvX
                ivTicketIcon.translationY = startTicketIvY
                //1.2.设置动画
                // x轴
                val ivTicketMoveAnimX =
                    ValueAnimator.ofFloat(startTicketIvX, endTicketIvX)
                // Tension 20 makes the horizontal path overshoot the target strongly before
                // settling, while y moves linearly.
                ivTicketMoveAnimX.interpolator = OvershootInterpolator(20f)
                ivTicketMoveAnimX.duration = 800
                ivTicketMoveAnimX.addUpdateListener {
                    updateImageTranslationX(ivTicketIcon, it)
                }
                // y轴
                val ivTicketMoveAnimY =
                    ValueAnimator.ofFloat(startTicketIvY, endTicketIvY)
                ivTicketMoveAnimY.interpolator = LinearInterpolator()
                ivTicketMoveAnimY.duration = 800
                ivTicketMoveAnimY.addUpdateListener {
                    updateImageTranslationY(ivTicketIcon, it)
                }

                // Its values feed updateImageScale, so the icon shrinks from full size to nothing
                // over the same 800 ms while it moves.
                val ivTicketAlphaAnim = ValueAnimator.ofFloat(1f, 0f)
                ivTicketAlphaAnim.interpolator = LinearInterpolator()
                ivTicketAlphaAnim.duration = 800
                ivTicketAlphaAnim.addUpdateListener {
                    updateImageScale(ivTicketIcon, it)
                }

                val ivTicketIconAnimSet = AnimatorSet()
                ivTicketIconAnimSet.playTogether(ivTicketMoveAnimX, ivTicketMoveAnimY, ivTicketAlphaAnim)
                // The delay staggers the three copies; each added ImageView stays in flAni at zero
                // scale after the set ends, until the next removeAllViews.
                ivTicketIconAnimSet.startDelay = startDelay
                ivTicketIconAnimSet.start()
            }
        }

        //2.移动红包Icon
        if (redPocketLocation != null && balanceNumLocation != null) {
            // Built at once, unlike the ticket icon, with the same centring and shrinking but over
            // 500 ms and with a gentle overshoot of tension 1.
            val ivRedPocketIcon =
                ImageView(balanceFragment.context)
            val redPocketIvLayoutParams =
                LayoutParams(redPocketLocation[2], redPocketLocation[3])
            ivRedPocketIcon.scaleType = ImageView.ScaleType.FIT_XY
            ivRedPocketIcon.setImageResource(R.drawable.hh_drama_detail_red_pocket)
            flAni.addView(ivRedPocketIcon, redPocketIvLayoutParams)
            //执行加载动画
            //2.1.设置开始位置
            val startRedPocketIvX = redPocketLocation[0].toFloat()
            val endRedPocketIvX =
                balanceNumLocation[0] - (redPocketLocation[2] - balanceNumLocation[2]) / 2f
            val startRedPocketIvY = redPocketLocation[1].toFloat()
            val endRedPocketIvY =
                balanceNumLocation[1] - (redPocketLocation[3] - balanceNumLocation[3]) / 2f
            ivRedPocketIcon.translationX = startRedPocketIvX
            ivRedPocketIcon.translationY = startRedPocketIvY
            //2.2.设置动画
            // x轴
            val ivRedPocketMoveAnimX =
                ValueAnimator.ofFloat(startRedPocketIvX, endRedPocketIvX)
            ivRedPocketMoveAnimX.interpolator = OvershootInterpolator(1f)
            ivRedPocketMoveAnimX.duration = 500
            ivRedPocketMoveAnimX.addUpdateListener {
                updateImageTranslationX(ivRedPocketIcon, it)
            }
            // y轴
            val ivRedPocketMoveAnimY =
                ValueAnimator.ofFloat(startRedPocketIvY, endRedPocketIvY)
            ivRedPocketMoveAnimY.interpolator = LinearInterpolator()
            ivRedPocketMoveAnimY.duration = 500
            ivRedPocketMoveAnimY.addUpdateListener {
                updateImageTranslationY(ivRedPocketIcon, it)
            }
            val ivRedPocketAlphaAnim = ValueAnimator.ofFloat(1f, 0f)
            ivRedPocketAlphaAnim.interpolator = LinearInterpolator()
            ivRedPocketAlphaAnim.duration = 500
            ivRedPocketAlphaAnim.addUpdateListener {
                updateImageScale(ivRedPocketIcon, it)
            }

            val ivRedPocketIconAnimSet = AnimatorSet()
            ivRedPocketIconAnimSet.playTogether(ivRedPocketMoveAnimX, ivRedPocketMoveAnimY, ivRedPocketAlphaAnim)
            ivRedPocketIconAnimSet.startDelay = startDelay
            ivRedPocketIconAnimSet.start()
        }
    }

    /**
     * 设置图片位移动画方法(Float, Float)
     */
    private fun updateImageTranslationX(
        imageView: ImageView,
        valueAnimator: ValueAnimator,
    ) {
        imageView.translationX =
            valueAnimator.animatedValue as Float
    }

    /**
     * 设置图片位移动画方法(Float, Float)
     */
    private fun updateImageTranslationY(
        imageView: ImageView,
        valueAnimator: ValueAnimator,
    ) {
        imageView.translationY =
            valueAnimator.animatedValue as Float
    }

    /**
     * 设置图片缩放动画方法(Float, Float)
     */
    private fun updateImageScale(imageView: ImageView, valueAnimator: ValueAnimator) {
        // Both axes take the same value, so the scaling stays proportional.
        imageView.scaleX = valueAnimator.animatedValue as Float
        imageView.scaleY = valueAnimator.animatedValue as Float
    }

    /**
     * 处理数值增加动画
     * @param ivFrameLayout View 动画所属容器
     * @param ivTicketIcon View 需要缩放的图标
     * @param tvTicketValue TextView 显示数值的文本
     * @param bigDecimal String 原始数值
     * @param addBigDecimal String 增加的数值
     * @param additionalNumLL View 增加数值的提示
     * @param prefix String 数值后缀
     */
    private fun playAddNumberAnim(
        ivFrameLayout: View,
        ivTicketIcon: View,
        tvTicketValue: TextView?,
        bigDecimal: String,
        addBigDecimal: String,
        additionalNumLL: View?,
        prefix: String,
    ) {
        //1.主ImageView的Scale动画
        //1.1.取消已有动画
        runningAnimators[ivFrameLayout]?.cancel()
        // Goes 1 to 1.2 to 1 in 100 ms and is repeated once, so the icon pulses twice, starting
        // 500 ms after the set starts.
        val ivProcessAnim = ValueAnimator.ofFloat(1f, 1.2f, 1f)
        ivProcessAnim.interpolator = LinearInterpolator()
        ivProcessAnim.repeatCount = 1
        ivProcessAnim.startDelay = 500
        ivProcessAnim.duration = 100
        ivProcessAnim.addUpdateListener { valueAnimator: ValueAnimator ->
            updateViewScale(ivTicketIcon, valueAnimator)
        }

        var originValue: String = bigDecimal
        // 增益值
        val addValue = addBigDecimal

        // The fraction runs from 0 to 1 over 200 ms; each frame shows the origin value plus
        // addValue times the fraction.
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.duration = 200
        valueAnimator.addUpdateListener {

            // With an empty base value, nothing is written on any frame, and the end listener
            // writes nothing either.
            if (!TextUtils.isEmpty(originValue)) {
                // 开始持续累加

                val addStep = DecimalMath.multiplyPrecise(addValue, it.animatedValue.toString())

                var displayNumString =
                    DecimalMath.addToFormattedString(originValue, addStep.toString())

                // Keeps the shown text the same length as the base: with base 1.50, a sum
                // formatted as 1.6 gets one zero appended to read 1.60, and a sum formatted as
                // 1.655 is cut to 1.65.
                val beyond = originValue.length - displayNumString.length
                if (beyond > 0) {
                    // 长度不足, 补零
                    repeat(beyond) {
                        displayNumString += "0"
                    }

                } else {
                    // 长度充足, 裁剪
                    displayNumString = displayNumString.substring(0, originValue.length)
                }

                // The prefix argument is appended after the number.
                tvTicketValue?.text = "$displayNumString${prefix}"
            }
        }
        // The listener writes the exact final sum when the counter ends, replacing the
        // length-adjusted frame text; ValueAnimator also calls onAnimationEnd after this animator
        // is cancelled.
        valueAnimator.addListener(CountTextEndListener(originValue, addValue, tvTicketValue, prefix))
        val numberAnimatorSet = AnimatorSet()
        numberAnimatorSet.playTogether(ivProcessAnim, valueAnimator)
        // Stored under the container, so the next call for the same container cancels this run
        // first.
        runningAnimators[ivFrameLayout] = numberAnimatorSet
        numberAnimatorSet.start()

        //2.副ImageView动画
        if (additionalNumLL != null) {
            //AlphaAnim
            additionalNumLL.alpha = 0f
            // Reset before the delay so the tip starts invisible and dp64 below its place;
            // afterwards alpha returns to 0 but visibility stays VISIBLE.
            additionalNumLL.visibility = VISIBLE
            additionalNumLL.translationY = dp64
            // Cancels any tip run still in progress on this view before the new sequence replaces
            // it in the map.
            runningAnimators[additionalNumLL]?.cancel();

            val additionalIvDownShowAlphaAnim = ValueAnimator.ofFloat(0f, 1f)
            additionalIvDownShowAlphaAnim.interpolator = LinearInterpolator()
            additionalIvDownShowAlphaAnim.duration = 100
            additionalIvDownShowAlphaAnim.addUpdateListener { valueAnimator1: ValueAnimator ->
                updateViewAlpha(additionalNumLL, valueAnimator1)
            }
            val additionalIvDownShowMoveAnim = ValueAnimator.ofFloat(dp64, 0f)
            additionalIvDownShowMoveAnim.interpolator = LinearInterpolator()
            additionalIvDownShowMoveAnim.duration = 1000
            additionalIvDownShowMoveAnim.addUpdateListener { valueAnimator1: ValueAnimator ->
                updateViewTranslationY(additionalNumLL, valueAnimator1)
            }

            val additionalIvHideAlphaAnim = ValueAnimator.ofFloat(1f, 0f)
            additionalIvHideAlphaAnim.interpolator = LinearInterpolator()
            additionalIvHideAlphaAnim.duration = 100
            additionalIvHideAlphaAnim.addUpdateListener {
                updateViewAlphaFade(additionalNumLL, it)
            }

            val animatorSet = AnimatorSet()
            // After a 400 ms delay the tip fades in over 100 ms, rises from dp64 to 0 over 1000 ms
            // and fades out over 100 ms, about 1.6 s from start in all.
            animatorSet.playSequentially(
                additionalIvDownShowAlphaAnim,
                additionalIvDownShowMoveAnim,
                additionalIvHideAlphaAnim
            )
            animatorSet.startDelay = 400
            runningAnimators[additionalNumLL] = animatorSet
            animatorSet.start()
        }
    }

    private fun updateViewScale(view: View, valueAnimator: ValueAnimator) {
        view.scaleX = valueAnimator.animatedValue as Float
        view.scaleY = valueAnimator.animatedValue as Float
    }

    private fun updateViewAlpha(view: View, valueAnimator: ValueAnimator) {
        view.alpha = valueAnimator.animatedValue as Float
    }

    private fun updateViewTranslationY(view: View, valueAnimator: ValueAnimator) {
        view.translationY =
            valueAnimator.animatedValue as Float
    }

    /**
     * Same body as updateViewAlpha; used for the tip's fade-out.
     */
    private fun updateViewAlphaFade(view: View, valueAnimator: ValueAnimator) {
        view.alpha = valueAnimator.animatedValue as Float
    }

    override fun onDetachedFromWindow() {
        // Cancels every stored set on detach so no stored animator goes on updating this header's
        // views; the entries stay in the map.
        super.onDetachedFromWindow()
        // 取消现有动画
        runningAnimators.forEach { (_, value) -> value.cancel() }
    }

    /**
     * Writes the final count when its animator ends, using the same base, delta, target and suffix
     * as the counting frames.
     */
    class CountTextEndListener(
        private val baseText: String, private val delta: String,
        private val target: TextView?, private val suffix: String):
        AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // With an empty base, the text is left as the caller set it.
            if (!TextUtils.isEmpty(baseText)) {
                // 结束时显示最终数值
                target?.text = "${DecimalMath.addToFormattedString(baseText, delta)}$suffix"
            }
        }
    }

}
