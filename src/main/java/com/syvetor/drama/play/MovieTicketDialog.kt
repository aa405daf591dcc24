/*
 * Shows a non-cancelable reward dialog whose images, title and texts switch between two layouts
 * according to the boolean that DramaDataCenter.checkLotteryWithdraw delivers. init binds views,
 * then picks drawables and top margins by that flag. onStart reads the inherited redPocketInfo
 * and, once loadSavedInfo supplies saved settings, puts four constraint groups and their views
 * into one of four states, chosen by the flag and by whether awardBalance is positive. The go and
 * close buttons store showCallback or dismissCallback before dismissing. callDismiss measures the
 * visible ticket or pocket images and passes their rectangles to that stored callback.
 */
package com.syvetor.drama.play

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.DimenUtil
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * Inherits findViewById, redPocketInfo, showCallback and dismissCallback from RedPocketDialogBase
 * and overrides its layout, init and callDismiss hooks.
 */
class MovieTicketDialog(activity: Activity) : RedPocketDialogBase(activity) {
    private var container: ViewGroup? = null
    /**
     * Each group is looked up lazily on first read, so the first read must come after the layout
     * from getLayoutResource exists; a null result is cached by lazy and not retried.
     */
    private val balanceExpGroup: Group? by lazy {
        findViewById(R.id.g_exp_balance)
    }
    private val expGroup: Group? by lazy {
        findViewById(R.id.g_exp)
    }
    private val ticketGroup: Group? by lazy {
        findViewById(R.id.g_tickect)
    }
    private val balanceTicketGroup: Group? by lazy {
        findViewById(R.id.g_tickect_balance)
    }

    /**
     * All view fields stay null until init assigns them, and every later use goes through a
     * null-safe call, so a missing id only skips that view.
     */
    private var successOverTitleImage: ImageView? = null
    private var balanceDescText: TextView? = null
    private var ticketNum2Text: TextView? = null
    private var ticketDesc2Text: TextView? = null
    private var ticketTitle2Text: TextView? = null
    private var ticketTitleText: TextView? = null
    private var ticketDescText: TextView? = null
    private var ticketNumText: TextView? = null
    private var balanceNumText: TextView? = null
    private var balanceUnitText: TextView? = null
    private var expNum2Text: TextView? = null
    private var expUnit2Text: TextView? = null
    private var titleImage: ImageView? = null
    private var moveTicketImage: ImageView? = null
    private var moveTicket2Image: ImageView? = null
    private var redPocketImage: ImageView? = null
    private var expNumText: TextView? = null
    private var expUnitText: TextView? = null
    private var goText: TextView? = null
    /**
     * Holds [x, y, width, height] in window coordinates from measureViewRect, or null when the
     * measured view had zero size; written only in callDismiss.
     */
    private var moveTicketRect: IntArray? = null
    /**
     * Same four-value layout as moveTicketRect, taken from redPocketImage.
     */
    private var redPocketRect: IntArray? = null
    /**
     * Set by onGoClick or onCloseClick just before dismiss(); while it is null, callDismiss's
     * invoke does nothing.
     */
    private var callback: ((IntArray?, IntArray?) -> Unit)? = null

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog
    }

    override fun init() {
        super.init()
        // With both flags off, the back key and outside taps cannot close the dialog, so the
        // buttons below are the paths that set callback first.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        successOverTitleImage = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        moveTicketImage = findViewById(R.id.iv_move_tickect)
        moveTicket2Image = findViewById(R.id.iv_move_tickect2)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        ticketNumText = findViewById(R.id.tv_tickect_num)
        ticketNum2Text = findViewById(R.id.tv_tickect_num2)
        ticketTitle2Text = findViewById(R.id.tv_tickect_title2)
        ticketDesc2Text = findViewById(R.id.tv_tickect_desc2)
        expNumText = findViewById(R.id.tv_exp_num)
        expUnitText = findViewById(R.id.tv_exp_unit)
        expUnit2Text = findViewById(R.id.tv_exp_unit2)
        expNum2Text = findViewById(R.id.tv_exp_num2)
        balanceNumText = findViewById(R.id.tv_balance_num)
        balanceUnitText = findViewById(R.id.tv_balance_unit)
        balanceDescText = findViewById(R.id.tv_balance_desc)
        ticketDescText = findViewById(R.id.tv_tickect_desc)
        ticketTitleText = findViewById(R.id.tv_tickect_title)
        // goText is kept so onStart can set its label; if iv_go is absent, goText stays null and
        // no click handler is attached.
        findViewById<TextView>(R.id.iv_go)?.let {
            goText = it
            it.setOnClickListener { v ->
                onGoClick(v)
            }
        }
        findViewById<View>(R.id.iv_close)?.let {
            it.setOnClickListener { v ->
                onCloseClick(v)
            }
        }
        // When the flag is true the image roles swap: moveTicket2Image and redPocketImage get the
        // exp drawable, moveTicketImage gets the red pocket drawable, and both top margins use
        // gz_dp_100 instead of gz_dp_88.
        DramaDataCenter.instance.checkLotteryWithdraw {
            if (it) {
                moveTicket2Image?.setImageResource(R.drawable.hh_drama_detail_exp)
                redPocketImage?.setImageResource(R.drawable.hh_drama_detail_exp)
                moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                (moveTicketImage?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_100)
                (redPocketImage?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_100)
            } else {
                moveTicket2Image?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                redPocketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                (moveTicketImage?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_88)
                (redPocketImage?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_88)
            }
        }
    }

    /**
     * callDismiss reads callback, so it is assigned before dismiss() runs; the click is then
     * reported to the analytics SDK.
     */
    private fun onGoClick(view: View) {
        callback = showCallback
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Same order as onGoClick, but stores dismissCallback so callDismiss hands the rectangles to
     * it instead.
     */
    private fun onCloseClick(view: View) {
        callback = dismissCallback
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Nothing below runs when redPocketInfo is null; otherwise the title depends on
     * hasReceivedGift and the body on the lottery flag and awardBalance.
     */
    override fun onStart() {
        super.onStart()
        redPocketInfo?.let { pocketInfo ->
            if (!pocketInfo.hasReceivedGift) {
                // Height is gz_dp_40 in both cases; width is gz_dp_205 with the title2 drawable
                // when the flag is true, else gz_dp_142 with the plain title. requestLayout is
                // needed because layoutParams are changed in place.
                DramaDataCenter.instance.checkLotteryWithdraw { enabled ->
                    titleImage?.let {
                        it.layoutParams.height = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_40)
                        if (enabled) {
                            it.layoutParams.width = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_205)
                            titleImage?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                        } else {
                            it.layoutParams.width = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_142)
                            titleImage?.setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title)
                        }
                        it.requestLayout()

                    }
                }
                goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // INVISIBLE keeps the image's space in the layout, so the title area does not
                // shift between the two branches.
                successOverTitleImage?.visibility = View.INVISIBLE
            } else {
                // The already-received branch uses a fixed gz_dp_175 by gz_dp_40 title with the
                // over drawable and shows successOverTitleImage.
                titleImage?.let {
                    it.layoutParams.width = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_175)
                    it.layoutParams.height = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_40)
                    it.requestLayout()
                }
                titleImage?.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                goText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitleImage?.visibility = View.VISIBLE
            }
            // Four states follow: flag true with balance shows balanceExpGroup; flag true without
            // shows expGroup; flag false with balance shows balanceTicketGroup; flag false without
            // shows ticketGroup. Each branch sets all twenty visibilities, so the result never
            // depends on the previous state.
            DramaDataCenter.instance.loadSavedInfo { savedInfo ->
                DramaDataCenter.instance.checkLotteryWithdraw {
                    if (it) {
                        // Only a strictly positive awardBalance picks the first layout; for
                        // example 0 falls to the expGroup branch.
                        if (pocketInfo.awardBalance > 0) {
                            balanceTicketGroup?.visibility = View.INVISIBLE
                            moveTicketImage?.visibility = View.VISIBLE
                            redPocketImage?.visibility = View.VISIBLE
                            balanceNumText?.visibility = View.VISIBLE
                            balanceUnitText?.visibility = View.VISIBLE
                            ticketTitleText?.visibility = View.INVISIBLE
                            ticketNumText?.visibility = View.INVISIBLE
                            balanceDescText?.visibility = View.INVISIBLE
                            ticketDescText?.visibility = View.INVISIBLE
                            balanceExpGroup?.visibility = View.VISIBLE
                            expUnitText?.visibility = View.VISIBLE
                            expNumText?.visibility = View.VISIBLE
                            ticketGroup?.visibility = View.INVISIBLE
                            moveTicket2Image?.visibility = View.INVISIBLE
                            ticketNum2Text?.visibility = View.INVISIBLE
                            ticketTitle2Text?.visibility = View.INVISIBLE
                            ticketDesc2Text?.visibility = View.INVISIBLE
                            expGroup?.visibility = View.INVISIBLE
                            expNum2Text?.visibility = View.INVISIBLE
                            expUnit2Text?.visibility = View.INVISIBLE
                        } else {
                            balanceTicketGroup?.visibility = View.INVISIBLE
                            moveTicketImage?.visibility = View.INVISIBLE
                            redPocketImage?.visibility = View.INVISIBLE
                            balanceNumText?.visibility = View.INVISIBLE
                            balanceUnitText?.visibility = View.INVISIBLE
                            ticketTitleText?.visibility = View.INVISIBLE
                            ticketNumText?.visibility = View.INVISIBLE
                            balanceDescText?.visibility = View.INVISIBLE
                            ticketDescText?.visibility = View.INVISIBLE
                            balanceExpGroup?.visibility = View.INVISIBLE
                            expUnitText?.visibility = View.INVISIBLE
                            expNumText?.visibility = View.INVISIBLE
                            ticketGroup?.visibility = View.INVISIBLE
                            ticketNum2Text?.visibility = View.INVISIBLE
                            ticketTitle2Text?.visibility = View.INVISIBLE
                            ticketDesc2Text?.visibility = View.INVISIBLE
                            expGroup?.visibility = View.VISIBLE
                            moveTicket2Image?.visibility = View.VISIBLE
                            expNum2Text?.visibility = View.VISIBLE
                            expUnit2Text?.visibility = View.VISIBLE
                        }
                        // Texts are filled for both layouts regardless of which is visible; with
                        // awardExp 5, expNum2Text and balanceNumText both read "+5", while
                        // expNumText shows message.
                        expNum2Text?.text = "+${pocketInfo.awardExp}"
                        expNumText?.text = "+${pocketInfo.message}"
                        expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        balanceNumText?.text = "+${pocketInfo.awardExp}"
                        balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        if (pocketInfo.awardBalance > 0) {
                            balanceTicketGroup?.visibility = View.VISIBLE
                            moveTicketImage?.visibility = View.VISIBLE
                            redPocketImage?.visibility = View.VISIBLE
                            balanceNumText?.visibility = View.VISIBLE
                            balanceUnitText?.visibility = View.VISIBLE
                            ticketTitleText?.visibility = View.VISIBLE
                            ticketNumText?.visibility = View.VISIBLE
                            balanceDescText?.visibility = View.VISIBLE
                            ticketDescText?.visibility = View.VISIBLE
                            balanceExpGroup?.visibility = View.INVISIBLE
                            expUnitText?.visibility = View.INVISIBLE
                            expNumText?.visibility = View.INVISIBLE
                            ticketGroup?.visibility = View.INVISIBLE
                            moveTicket2Image?.visibility = View.INVISIBLE
                            ticketNum2Text?.visibility = View.INVISIBLE
                            ticketTitle2Text?.visibility = View.INVISIBLE
                            ticketDesc2Text?.visibility = View.INVISIBLE
                            expGroup?.visibility = View.INVISIBLE
                            expNum2Text?.visibility = View.INVISIBLE
                            expUnit2Text?.visibility = View.INVISIBLE
                        } else {
                            balanceTicketGroup?.visibility = View.INVISIBLE
                            moveTicketImage?.visibility = View.INVISIBLE
                            redPocketImage?.visibility = View.INVISIBLE
                            balanceNumText?.visibility = View.INVISIBLE
                            balanceUnitText?.visibility = View.INVISIBLE
                            ticketTitleText?.visibility = View.INVISIBLE
                            ticketNumText?.visibility = View.INVISIBLE
                            balanceDescText?.visibility = View.INVISIBLE
                            ticketDescText?.visibility = View.INVISIBLE
                            ticketGroup?.visibility = View.VISIBLE
                            moveTicket2Image?.visibility = View.VISIBLE
                            ticketNum2Text?.visibility = View.VISIBLE
                            ticketTitle2Text?.visibility = View.VISIBLE
                            ticketDesc2Text?.visibility = View.VISIBLE
                            expGroup?.visibility = View.INVISIBLE
                            expNum2Text?.visibility = View.INVISIBLE
                            expUnit2Text?.visibility = View.INVISIBLE
                            balanceExpGroup?.visibility = View.INVISIBLE
                            expUnitText?.visibility = View.INVISIBLE
                            expNumText?.visibility = View.INVISIBLE
                        }
                        // Ticket counts get no plus sign, for example "3"; balanceNumText carries
                        // message with a leading "+".
                        ticketNumText?.text = "${pocketInfo.awardMovieTicket}"
                        ticketNum2Text?.text = "${pocketInfo.awardMovieTicket}"
                        balanceNumText?.text = "+${pocketInfo.message}"
                        balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // remain comes from DecimalMath.subtract2 on withdrawMinMoney and the
                        // pocket balance; a positive value is placed between two decoded strings,
                        // and zero or below clears the description.
                        val remain = DecimalMath.subtract2(savedInfo.withdrawMinMoney, pocketInfo.balance)
                        if (remain > 0) {
                            balanceDescText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + remain + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        } else {
                            balanceDescText?.text = ""
                        }
                    }
                }

            }

        }
    }

    /**
     * Returns [left, top, width, height] with left and top from getLocationInWindow; for example a
     * 120 by 90 view at (40, 300) gives [40, 300, 120, 90]. INVISIBLE views keep their size and
     * still measure; only a zero width or height yields null.
     */
    private fun measureViewRect(view: View): IntArray? {
        val location = IntArray(2)

        return if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(location)
            intArrayOf(location[0], location[1], view.width, view.height)
        } else null
    }

    /**
     * The first block runs when a balance group is visible and measures both images. The second
     * runs for balanceExpGroup or expGroup and overwrites moveTicketRect with moveTicket2Image's
     * rect, so with balanceExpGroup visible both blocks run and the second wins. With ticketGroup
     * visible neither runs, and the fields keep earlier values, null on the first dismissal.
     */
    override fun callDismiss() {
        if (balanceTicketGroup?.visibility == View.VISIBLE || balanceExpGroup?.visibility == View.VISIBLE) {
            moveTicketImage?.let {
                moveTicketRect = measureViewRect(it)
            }
            redPocketImage?.let {
                redPocketRect = measureViewRect(it)
            }
        }
        if (balanceExpGroup?.visibility == View.VISIBLE || expGroup?.visibility == View.VISIBLE) {
            moveTicket2Image?.let {
                moveTicketRect = measureViewRect(it)
            }
        }
        // Argument order mirrors the drawable swap in init: when the flag is true moveTicketImage
        // shows the red pocket, so redPocketRect goes first. super.callDismiss runs inside this
        // callback, so the base dismissal waits until the flag has been delivered.
        DramaDataCenter.instance.checkLotteryWithdraw {
            if (it) {
                callback?.invoke(redPocketRect, moveTicketRect)
            } else {
                callback?.invoke(moveTicketRect, redPocketRect)
            }
            super.callDismiss()
        }
    }
}
