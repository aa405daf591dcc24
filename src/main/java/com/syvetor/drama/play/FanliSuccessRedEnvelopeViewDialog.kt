/*
 * Shows a non-cancelable red-envelope dialog with an award amount and the user's saved balance.
 * Callers set awardNumber and the two callbacks before showing it, because onStart reads
 * awardNumber. Each of the two buttons reads the red pocket image's screen bounds, dismisses the
 * dialog, then passes those bounds to its own callback. The total balance and the
 * remaining-to-withdraw hint are filled asynchronously from the data center's saved info.
 */
package com.syvetor.drama.play

import android.content.Context
import android.view.View
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.util.DecimalMath
import com.syvetor.drama.util.ViewLocationUtil
import com.syvetor.vipgift.StringDecoder

/**
 * 返利成功后的红包弹窗
 *
 */
class FanliSuccessRedEnvelopeViewDialog(context: Context) : NavBarColor000000Dialog(context, R.style.drama_common_animation_dialog2) {
    /**
     * Read only in onStart; if it is null, tv_balance_num keeps whatever text the layout gives it.
     */
    var awardNumber: String? = null

    /**
     * Receives the red pocket's bounds, or null when the view is missing; it is invoked only after
     * dismiss.
     */
    var closeRunnable: ((IntArray?) -> Unit)? = null
    var goRunnable: ((IntArray?) -> Unit)? = null

    private val ivRedPocket: View? by lazy { findViewById(R.id.iv_red_pocket) }
    private val tvBalanceNum: TextView? by lazy { findViewById(R.id.tv_balance_num) }
    private val tvTotalBalanceNum: TextView? by lazy { findViewById(R.id.tv_total_balance_num) }
    private val tvTotalBalanceDesc: TextView? by lazy { findViewById(R.id.tv_total_balance_desc) }
    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_doubleit_red_envelope_double_success2_dialog
    }

    override fun init() {
        super.init()
        // Back presses and outside touches can't close the dialog, so it closes only through the
        // two buttons, each of which fires its callback.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // Bounds are read before dismiss, while the dialog is still showing.
            val redPocketLocationRect = ivRedPocket?.let {
                ViewLocationUtil.getViewBounds(it)
            }
            dismiss()
            closeRunnable?.invoke(redPocketLocationRect)
        }
        findViewById<View>(R.id.iv_go)?.setOnClickListener {
            val redPocketLocationRect = ivRedPocket?.let {
                ViewLocationUtil.getViewBounds(it)
            }
            dismiss()
            goRunnable?.invoke(redPocketLocationRect)
        }
    }

    override fun onStart() {
        super.onStart()
        val awardNumberLocal = awardNumber
        if (awardNumberLocal != null) {
            tvBalanceNum?.setText(awardNumberLocal)
        }

        DramaDataCenter.getPrimaryListener().loadSavedInfo {
            tvTotalBalanceNum?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it.showBalance + "")
            // The gap is withdrawMinMoney minus showBalance, e.g. 1.0 - 0.3 = 0.7 shows the hint;
            // a gap of zero or less clears it.
            val subtraePrecise = DecimalMath.subtractPrecise(it.withdrawMinMoney.toString(), it.showBalance)
            val str = subtraePrecise.toDouble()
            if (str > 0) {
                tvTotalBalanceDesc?.setText(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        DecimalMath.formatDouble(str) +
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            } else {
                tvTotalBalanceDesc?.setText("")
            }
        }
    }
}
