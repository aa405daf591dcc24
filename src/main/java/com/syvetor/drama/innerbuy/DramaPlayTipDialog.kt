/*
 * Shows a tip dialog whose body text carries two clickable links, one opening the user center and
 * one opening recharge, with two buttons that close it. Each button dismisses the dialog and
 * stores either agreeRunnable or cancelRunnable in runnable, and callDismiss runs that stored
 * Runnable after the base dismiss. init builds the link text through
 * getVipAndSubscribeProtocolSpanB, which puts click, no-underline and color spans on two ranges.
 * Button and link clicks are reported to the analytics helper.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouter
import com.syvetor.drama.util.DramaStringUtil
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class DramaPlayTipDialog(context: Context) : AnimationDialog(context) {

    // Set by the clicked button and run once the dialog has been dismissed
    private var runnable: Runnable? = null

    override fun getLayoutResource(): Int {
        return R.layout.hh_drama_play_tip_dialog
    }

    /**
     * setCancelable(false) stops back presses and outside touches from cancelling. Views are
     * looked up with safe calls, so a missing view only skips its own setup.
     */
    override fun init() {
        setCancelable(false)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvAgree = findViewById<TextView>(R.id.tv_agree)
        tvContent?.text = getVipAndSubscribeProtocolSpanB()
        // Without LinkMovementMethod the ClickableSpans get no touch events, and the transparent
        // highlight keeps a tapped link from getting a colored background.
        tvContent?.movementMethod = LinkMovementMethod.getInstance()
        tvContent?.highlightColor = Color.TRANSPARENT

        tvCancel?.setOnClickListener { view ->
            dismiss()
            runnable = cancelRunnable
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        tvAgree?.setOnClickListener { view ->
            dismiss()
            runnable = agreeRunnable
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Both are read when a button is tapped, so they may be set after construction, and a null one
     * means nothing runs after closing.
     */
    var agreeRunnable: Runnable? = null// run after the agree button closes the dialog
    var cancelRunnable: Runnable? = null// run after the cancel button closes the dialog

    /**
     * Runs the base dismiss work first, then the Runnable stored by the last button tap, and does
     * nothing extra while runnable is null.
     */
    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    /**
     * Each range takes the lengths of two decoded strings as its start and end offsets, and
     * setSpan throws if an end is below its start or past the text length.
     */
    private fun getVipAndSubscribeProtocolSpanB(): SpannableString {
        val spannableString = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val startIndex =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val endIndex =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spannableString.setSpan(
            VipProtocolSpan(),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //去除下划线
        spannableString.setSpan(
            DramaStringUtil.NoUnderlineSpan(),
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Color.parseColor throws IllegalArgumentException if the decoded string is not a color
        // format it accepts.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The second range is built the same way with its own offsets, but its click span routes
        // to recharge.
        val startIndex2 =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val endIndex22 =
            StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spannableString.setSpan(
            SubscribeProtocolSpan(),
            startIndex2,
            endIndex22,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //去除下划线
        spannableString.setSpan(
            DramaStringUtil.NoUnderlineSpan(),
            startIndex2,
            endIndex22,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            startIndex2,
            endIndex22,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }


    class VipProtocolSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            /**跳转会员中心*/
            DramaRouter.openUserCenter()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    class SubscribeProtocolSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            /**跳转充值中心*/
            DramaRouter.openRecharge()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }
}
