/*
 * Shows the dialog that follows a successful doubling: the doubled award, the saved cash balance,
 * and how much is still needed before withdrawal. Both buttons measure the red-pocket view,
 * dismiss the dialog, pass the bounds (or null) to their own callback, and then report the click
 * for tracking. onStart sets the award label at once. The balance labels are filled only when the
 * loadSavedInfo callback from DramaDataCenter delivers the saved cash data.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.ViewLocationUtil
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.DataCallback

class DoubleItSuccessRedEnvelopeViewDialog constructor(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {

    var closeRunnable: DataCallback<IntArray?, Unit>? = null
    var goRunnable: DataCallback<IntArray?, Unit>? = null
    var progressRedpackBean: ProgressRedpack? = null

    private val ivRedPocket: View? by lazy { findViewById(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val tvTotalBalanceNum: TextView? by lazy { findViewById(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc: TextView? by lazy { findViewById(R.id.tv_total_balance_desc) }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success_dialog
    }

    override fun init() {
        super.init()
        // The user can close it only through the close and go buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<View>(R.id.iv_close)?.setOnClickListener { v ->
            val bounds = ivRedPocket?.let { ViewLocationUtil.getViewBounds(it) }
            // Bounds are read before dismiss() while the layout is still showing; close and go
            // pass the same pocket bounds, each to its own callback.
            dismiss()
            closeRunnable?.invoke(bounds)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        findViewById<View>(R.id.iv_go)?.setOnClickListener { v ->
            val bounds = ivRedPocket?.let { ViewLocationUtil.getViewBounds(it) }
            dismiss()
            goRunnable?.invoke(bounds)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun onStart() {
        super.onStart()
        progressRedpackBean?.let {
            // With no bean, this label keeps its layout text.
            tvBalanceNum?.text = "${DecimalMath.formatDouble(it.awardNumber)}"
        }

        // When these labels change depends on when loadSavedInfo calls back, not on onStart
        // itself.
        DramaDataCenter.getInstanceLazy().loadSavedInfo { cashMoneyDataBean ->
            tvTotalBalanceNum?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + cashMoneyDataBean.showBalance
            // Amount still missing to reach the minimum withdrawal
            val doubleValue = DecimalMath.subtractPrecise(
                cashMoneyDataBean.withdrawMinMoney.toString(),
                cashMoneyDataBean.showBalance
            ).toDouble()

            // The gap is withdrawMinMoney minus showBalance, computed from decimal strings. For
            // example, a minimum of 10 and a balance of 7.5 give 2.5, so the hint shows 2.5; a
            // balance at or above the minimum gives zero or less.
            if (doubleValue > 0) {
                tvTotalBalanceDesc?.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${
                    DecimalMath.formatDouble(doubleValue)
                }${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            } else {
                // Blanks the hint once the balance already reaches the minimum.
                tvTotalBalanceDesc?.text = ""
            }

        }
    }
}
