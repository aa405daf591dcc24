/*
 * Shows a dialog that cannot be cancelled, reporting a drama reward. onStart fills its title,
 * button text and reward figures from the base class's redPocketInfo. Once DramaDataCenter's saved
 * info loads, onStart also picks between an experience-only layout and a balance-plus-experience
 * layout, and it may start a three-second auto-close countdown. After showing, onAfterShow records
 * the window bounds of the ticket and pocket images and, for VIP users, passes them to
 * DramaBalanceView's fly animation. callDismiss stops the countdown, re-measures those bounds and
 * hands them to resultCallback, which onGoClick and closeDialog set just before calling dismiss.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.util.DimenUtil
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * View references stay null until init runs, so every use goes through a safe call and a missing
 * view is skipped rather than throwing.
 */
class DramaSuccessDialog(activity: Activity) : RedPocketDialogBase(activity) {
    private var titleImage: ImageView? = null
    private var moveTicketImage: ImageView? = null
    private var moveTicket2Image: ImageView? = null
    private var redPocketImage: ImageView? = null
    private var balanceNum: TextView? = null
    private var balanceUnit: TextView? = null
    private var expNum: TextView? = null
    private var expUnit: TextView? = null
    private var expNum2: TextView? = null
    private var expUnit2: TextView? = null
    /**
     * Lazy lookups run on first access, so they must not be read before the layout is set;
     * onStart, callDismiss and onAfterShow read them.
     */
    private val expBalanceGroup by lazy { findViewById<Group>(R.id.g_exp_balance) }
    private val expGroup by lazy { findViewById<Group>(R.id.g_exp) }
    private var ticketTitle: TextView? = null
    private var balanceDesc: TextView? = null
    private var balanceView: DramaBalanceView? = null
    private var goText: TextView? = null
    private var container: ViewGroup? = null
    private var aniContainer: ViewGroup? = null
    /**
     * Bounds are stored as [x, y, width, height] in window coordinates, or null when the view had
     * no size when measured.
     */
    private var ticketBounds: IntArray? = null
    private var pocketBounds: IntArray? = null
    /**
     * Kept so a restarted countdown or a dismiss can cancel the running interval.
     */
    private var countdownDisposable: Disposable? = null
    private var successOverTitle: ImageView? = null
    private var autoCloseTime: TextView? = null

    // Invoked on dismiss with the red pocket bounds and the ticket bounds
    private var resultCallback: ((IntArray?, IntArray?) -> Unit)? = null

    override fun getLayoutResource(): Int = R.layout.gz_drama_success_movie_ticket_drama_dialog2

    override fun init() {
        super.init()
        // With both disabled, the dialog closes only through the go button, the close button or
        // the countdown.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById<ViewGroup>(R.id.container)
        successOverTitle = findViewById<ImageView>(R.id.iv_success_over_title)
        titleImage = findViewById<ImageView>(R.id.iv_title)
        moveTicketImage = findViewById<ImageView>(R.id.iv_move_tickect)
        moveTicket2Image = findViewById<ImageView>(R.id.iv_move_tickect2)
        redPocketImage = findViewById<ImageView>(R.id.iv_red_pocket)
        expNum = findViewById<TextView>(R.id.tv_exp_num)
        expUnit = findViewById<TextView>(R.id.tv_exp_unit)
        expUnit2 = findViewById<TextView>(R.id.tv_exp_unit2)
        expNum2 = findViewById<TextView>(R.id.tv_exp_num2)
        balanceNum = findViewById<TextView>(R.id.tv_balance_num)
        balanceUnit = findViewById<TextView>(R.id.tv_balance_unit)
        ticketTitle = findViewById<TextView>(R.id.tv_tickect_title)
        balanceDesc = findViewById<TextView>(R.id.tv_balance_desc)
        autoCloseTime = findViewById<TextView>(R.id.auto_close_time_tv)
        balanceView = findViewById<DramaBalanceView>(R.id.drama_balance_view)
        // Animation stays off here; onAfterShow calls playFlyAnimation directly for VIP users.
        balanceView?.setAnimationEnabled(false)
        aniContainer = findViewById<ViewGroup>(R.id.fl_ani)
        goText = findViewById<TextView>(R.id.iv_go)
        goText?.setOnClickListener {
            onGoClick(it)
        }

        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            onCloseClick(it)
        }

        moveTicket2Image?.setImageResource(R.drawable.hh_drama_detail_exp)
        redPocketImage?.setImageResource(R.drawable.hh_drama_detail_exp)
        moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
    }

    private fun onGoClick(v: View) {
        // The callback must be chosen before dismiss, because callDismiss invokes whatever
        // resultCallback holds at that moment.
        resultCallback = showCallback
        balanceView?.visibility = View.INVISIBLE
        dismiss()
        
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onCloseClick(v: View) {
        // Hiding the balance view first keeps it from showing while the dialog closes.
        balanceView?.visibility = View.INVISIBLE
        closeDialog()
        
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun closeDialog() {
        resultCallback = dismissCallback
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // With no redPocketInfo the method returns at once, leaving the layout's defaults and
        // starting no countdown.
        val model = redPocketInfo ?: return
        if (model.canWithdraw) {
            // The countdown starts only when the auto-close label exists, so a layout without it
            // never closes by itself.
            autoCloseTime?.let {
                it.visibility = View.VISIBLE
                startCountdown()
            }
        } else {
            autoCloseTime?.visibility = View.GONE
        }
        DramaDataCenter.getInstance().getPrice {
            // A null price counts as 0.0, and the price is truncated toward zero, so 12.7 shows as
            // 12.
            balanceDesc?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (it ?: 0.0).toInt()
        }

        // VIP users and non-VIP users without the gift get the same 205-wide title image, while
        // users who already received the gift get the 175-wide one and the extra over-title.
        if (model.isVipUser) {
            titleImage?.apply {
                layoutParams.width = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_205)
                layoutParams.height = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_40)
                setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                requestLayout()
            }
            goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            successOverTitle?.visibility = View.INVISIBLE
        } else {
            if (model.hasReceivedGift) {
                titleImage?.apply {
                    layoutParams.width = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_175)
                    layoutParams.height = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                    requestLayout()
                }
                goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitle?.visibility = View.VISIBLE
            } else {
                titleImage?.apply {
                    layoutParams.width = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_205)
                    layoutParams.height = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_40)
                    setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                    requestLayout()
                }
                goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitle?.visibility = View.INVISIBLE
            }
        }

        // The visibility switch waits for loadSavedInfo's callback, so the views keep their layout
        // visibility until that callback runs.
        DramaDataCenter.getInstance().loadSavedInfo {
            // A zero or negative awardBalance shows only the experience views (expGroup,
            // moveTicket2Image, expNum2, expUnit2); any positive balance shows the balance group,
            // the red pocket, the move-ticket image and expNum.
            if (model.awardBalance <= 0.0) {
                moveTicketImage?.visibility = View.INVISIBLE
                redPocketImage?.visibility = View.INVISIBLE
                balanceNum?.visibility = View.INVISIBLE
                balanceUnit?.visibility = View.INVISIBLE
                ticketTitle?.visibility = View.INVISIBLE
                expBalanceGroup?.visibility = View.INVISIBLE
                expUnit?.visibility = View.INVISIBLE
                expNum?.visibility = View.INVISIBLE
                expGroup?.visibility = View.VISIBLE
                moveTicket2Image?.visibility = View.VISIBLE
                expNum2?.visibility = View.VISIBLE
                expUnit2?.visibility = View.VISIBLE
            } else {
                ticketTitle?.visibility = View.INVISIBLE
                moveTicket2Image?.visibility = View.INVISIBLE
                expGroup?.visibility = View.INVISIBLE
                expNum2?.visibility = View.INVISIBLE
                expUnit2?.visibility = View.INVISIBLE
                expBalanceGroup?.visibility = View.VISIBLE
                moveTicketImage?.visibility = View.VISIBLE
                redPocketImage?.visibility = View.VISIBLE
                balanceNum?.visibility = View.VISIBLE
                balanceUnit?.visibility = View.VISIBLE
                expUnit?.visibility = View.VISIBLE
                expNum?.visibility = View.VISIBLE
            }
            expNum2?.text = "+" + model.awardExp.toString()
            expNum?.text = "+" + model.message
            expUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // balanceNum is filled from awardExp, not from awardBalance, and expNum above shows
            // the message field.
            balanceNum?.text = "+" + model.awardExp.toString()
            balanceUnit?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    private fun startCountdown() {
        // Disposing the previous subscription first keeps two intervals from ticking at once if
        // onStart runs again.
        countdownDisposable?.dispose()
        // interval(0, 1, SECONDS) emits 0 at once and then 1, 2, 3 a second apart, with each tick
        // delivered on the main thread so it can touch views.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { t ->
                onCountdownTick(t)
            }
    }

    // Shows the remaining seconds and closes the dialog after three ticks
    private fun onCountdownTick(t: Long) {
        // Tick 0 shows 3 and tick 3 shows 0, so the dialog closes about three seconds after the
        // countdown starts.
        autoCloseTime?.text = (3 - t).toString() + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // closeDialog selects dismissCallback, so an automatic close reports the same way as
        // pressing the close button.
        if (t >= 3) {
            countdownDisposable?.dispose()
            closeDialog()
        }
    }

    private fun getViewBounds(view: View): IntArray? {
        val location = IntArray(2)
        // A view that is not yet laid out has width or height 0, so it yields null instead of a
        // zero-sized rectangle; a 60×40 view at window position (100, 300) gives [100, 300, 60,
        // 40].
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            return intArrayOf(
                location[0], location[1], view.width, view.height
            )
        }
        return null
    }

    override fun callDismiss() {
        // Stopping the interval first keeps a late tick from calling closeDialog again during the
        // dismiss.
        countdownDisposable?.dispose()
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            moveTicketImage?.let {
                ticketBounds = getViewBounds(it)
            }
            redPocketImage?.let {
                pocketBounds = getViewBounds(it)
            }
        }
        // This check also holds whenever expBalanceGroup is visible, so ticketBounds ends with
        // moveTicket2Image's bounds in both layouts. When neither group is visible, both fields
        // keep the values from onAfterShow.
        if (expBalanceGroup?.visibility == View.VISIBLE || expGroup?.visibility == View.VISIBLE) {
            moveTicket2Image?.let {
                ticketBounds = getViewBounds(it)
            }
        }

        // Pocket bounds come first and ticket bounds second, matching the callback's declared
        // parameter order; either may be null.
        resultCallback?.invoke(pocketBounds, ticketBounds)
        super.callDismiss()
    }

    override fun onAfterShow() {
        super.onAfterShow()

        // Measuring happens only here, after the dialog is shown, because getViewBounds needs
        // views that already have a size.
        if (expBalanceGroup?.visibility == View.VISIBLE) {
            moveTicketImage?.let {
                ticketBounds = getViewBounds(it)
            }
            redPocketImage?.let {
                pocketBounds = getViewBounds(it)
            }
        }
        if (expBalanceGroup?.visibility == View.VISIBLE || expGroup?.visibility == View.VISIBLE) {
            moveTicket2Image?.let {
                ticketBounds = getViewBounds(it)
            }
        }

        // Only VIP users get the fly animation, which runs inside aniContainer using the bounds
        // just measured.
        redPocketInfo?.let { data ->
            if (data.isVipUser) {
                aniContainer?.let { container ->
                    balanceView?.playFlyAnimation(container, ticketBounds, pocketBounds, data)
                }
            }
        }
    }
}
