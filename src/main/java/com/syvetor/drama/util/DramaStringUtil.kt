/*
 * Builds styled SpannableStrings in which given character ranges become tappable links, and
 * defines the click spans they use. Each builder decodes its full text with StringDecoder. It then
 * puts three spans on each link range: a ClickableSpan that routes through DramaRouter and reports
 * the tap to SensorsDataAutoTrackHelper, a NoUnderlineSpan, and a ForegroundColorSpan whose color
 * is parsed from another decoded string.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.syvetor.drama.constant.DramaRouter
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

object DramaStringUtil {

    /**
     * Links two fixed ranges, characters 2 to 9 and 11 to 18, since the end offsets 10 and 19 are
     * exclusive. The decoded text must therefore be at least 19 characters long, or setSpan throws
     * IndexOutOfBoundsException. Flag 33 equals Spannable.SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    fun buildAgreementText(): SpannableString {
        val spannable = SpannableString(StringDecoder.decode(byteArrayOf(),byteArrayOf()));
        spannable.setSpan(AgreementTextSpan(), 2, 10, 33)
        spannable.setSpan(NoUnderlineSpan(), 2, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Color.parseColor throws IllegalArgumentException if the decoded string is not a color
        // format it accepts, such as #RRGGBB.
        spannable.setSpan(
            ForegroundColorSpan(
                Color.parseColor(
                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                )
            ), 2, 10, 33
        )
        // The second range's span opens recharge, while the first range's span opens the user
        // center.
        spannable.setSpan(PrivacySpan(), 11, 19, 33)
        spannable.setSpan(NoUnderlineSpan(), 11, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(
                Color.parseColor(
                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                )
            ), 11, 19, 33
        )
        return spannable
    }

    /**
     * Same layout as buildAgreementText but with one link over characters 2 to 9, so the decoded
     * text needs at least 10 characters.
     */
    fun buildSingleLinkText(): SpannableString {
        val spannable = SpannableString(StringDecoder.decode(byteArrayOf(),byteArrayOf()))
        spannable.setSpan(AgreementSpan(), 2, 10, 33)
        spannable.setSpan(NoUnderlineSpan(), 2, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(
                Color.parseColor(
                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                )
            ), 2, 10, 33
        )
        return spannable
    }

    /**
     * Link bounds here come from the lengths of further decoded strings rather than fixed offsets:
     * one length for the text before the link and one for the text up to its end. For example,
     * lengths 5 and 11 would link characters 5 to 10. Both values must lie within fullText with
     * start not above end, or setSpan throws.
     */
    fun buildPrivacyText(): SpannableString {
        val fullText =
            StringDecoder.decode(byteArrayOf(),byteArrayOf())

        val spannable = SpannableString(fullText)

        var start = StringDecoder.decode(byteArrayOf(),byteArrayOf()).length
        var end =
            StringDecoder.decode(byteArrayOf(),byteArrayOf()).length
        spannable.setSpan(AgreementLinkSpan(), start, end, 33)
        spannable.setSpan(NoUnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(
                Color.parseColor(
                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                )
            ), start, end, 33
        )

        // start and end are reused for the second link, whose span opens recharge instead of the
        // user center.
        start = StringDecoder.decode(byteArrayOf(),byteArrayOf()).length
        end =
            StringDecoder.decode(byteArrayOf(),byteArrayOf()).length
        spannable.setSpan(PrivacyLinkSpan(), start, end, 33)
        spannable.setSpan(NoUnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(
                Color.parseColor(
                    StringDecoder.decode(byteArrayOf(),byteArrayOf())
                )
            ), start, end, 33
        )

        return spannable
    }


    /**
     * The five clickable spans differ only in the route they open: PrivacySpan and PrivacyLinkSpan
     * call openRecharge, and the other three call openUserCenter. Each then reports the tapped
     * view for analytics.
     */
    class PrivacySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaRouter.openRecharge()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    class AgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {


            DramaRouter.openUserCenter()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    class PrivacyLinkSpan : ClickableSpan() {

        override fun onClick(widget: View) {

            DramaRouter.openRecharge()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    class AgreementTextSpan : ClickableSpan() {

        override fun onClick(widget: View) {

            DramaRouter.openUserCenter()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    class AgreementLinkSpan : ClickableSpan() {

        override fun onClick(widget: View) {

            DramaRouter.openUserCenter()
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
    }

    /**
     * Overrides updateDrawState without calling super, so the text is painted in the paint's
     * linkColor with underlining switched off.
     */
    class NoUnderlineSpan @JvmOverloads constructor() : UnderlineSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }
}
