/*
 * Overlay with two stacked panels, each hosting a web fragment fetched through ARouter.
 * showFirstPanel stores the activity and dismiss callback and loads the first web fragment.
 * showSecondPanel then loads the item's web fragment into the second container and slides the
 * first panel up, so showFirstPanel must run first: later fragment commits and navigation-bar
 * colouring go through the stored activity. The first panel's button swaps to the second panel and
 * starts a three-second countdown, after which the second button hides the overlay and runs the
 * callback. dismissPanel slides out whichever panel is visible and reports whether it acted.
 */
package com.syvetor.drama.innerbuy

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouter
import com.syvetor.drama.model.UserInfo.MemberInfo.MemberGoods
import com.syvetor.drama.util.DimenUtil
import com.syvetor.vipgift.StringDecoder

import unnamed.EventReporter

class DramaCustomer1Dialog @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * These lazy lookups resolve on first use, which happens in init only after the layout has
     * been inflated.
     */
    private val viewOne by lazy { findViewById<View>(R.id.view_one) }
    private val viewOneTitle by lazy { findViewById<TextView>(R.id.view_one_title) }
    private val viewOneButton by lazy { findViewById<View>(R.id.view_one_button) }
    private val oneVClose by lazy { findViewById<View>(R.id.one_v_close) }

    private val viewTwo by lazy { findViewById<View>(R.id.view_two)  }
    private val viewTwoButton by lazy { findViewById<TextView>(R.id.view_two_button) }
    private val twoVClose by lazy { findViewById<View>(R.id.two_v_close) }
    private var activity: FragmentActivity? = null
    private var dismissCallback: Runnable? = null
    private var innerBuyItem: MemberGoods? = null
    /**
     * Seconds left before the second panel's button accepts a click; 0 means it is enabled.
     */
    private var countdownSeconds = 3
    /**
     * Main-looper handler, so countdown ticks update the button text on the UI thread.
     */
    private val countdownHandler by lazy { Handler(Looper.getMainLooper()) }
    private var itemId: String? = null

    init {
        inflate(context, R.layout.gz_dialog_drama_customer_1, this)
        // Clickable, so touches on the overlay are consumed instead of reaching the views
        // underneath.
        isClickable = true

        oneVClose.setOnClickListener {
            dismissPanel()
        }
        // Switching panels restarts the countdown from 3 at half opacity, so the second button
        // stays inert for about three seconds.
        viewOneButton.setOnClickListener {
            viewOne.visibility = INVISIBLE
            viewTwo.visibility = VISIBLE
            EventReporter.reportWithAction(innerBuyItem, itemId)
            countdownSeconds = 3
            viewTwoButton.alpha = 0.5f
            updateCountdown()
        }
        viewTwoButton.setOnClickListener {
            // Only closes once the countdown has finished
            if (countdownSeconds == 0) {
                // Hides the overlay at once, without the slide-out animation that dismissPanel
                // uses.
                visibility = INVISIBLE
                dismissCallback?.run()
                EventReporter.reportWithStatus(innerBuyItem, itemId)
            }
        }
        twoVClose.setOnClickListener {
            dismissPanel()
        }

        val appName = AppUtils.getAppName()
        // The title combines the app name twice with decoded text segments.
        viewOneTitle.text = "${appName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${appName}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
        // Stays hidden until showSecondPanel makes it visible.
        visibility = INVISIBLE
    }

    /**
     * Recursive countdown: each call with a non-zero value shows the number and schedules a
     * decrement one second later, e.g. 3 → 2 → 1 → 0. The call at 0 sets the final label and full
     * opacity and schedules nothing more.
     */
    private fun updateCountdown() {
        if (countdownSeconds == 0) {
            viewTwoButton.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            viewTwoButton.alpha = 1f
        } else {
            viewTwoButton.text = "${StringDecoder.decode(byteArrayOf(), byteArrayOf())}${countdownSeconds}${StringDecoder.decode(byteArrayOf(), byteArrayOf())}"
            // Clearing pending ticks first keeps only one countdown chain running if the first
            // button is pressed again.
            countdownHandler.removeCallbacksAndMessages(null)
            countdownHandler.postDelayed({
                countdownSeconds--
                updateCountdown()
            }, 1000)
        }
    }

    /**
     * Must be called before showSecondPanel, which reads the activity stored here.
     */
    fun showFirstPanel(activity: FragmentActivity, dismissCallback: Runnable) {
        this.dismissCallback = dismissCallback
        this.activity = activity
        // The cast requires the route to resolve to a Fragment; commitAllowingStateLoss lets the
        // replace go through even after the activity has saved its state.
        val fragment = ARouter.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouter.agreementUrlPath)
            .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            .navigation() as Fragment
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.view_one_webView, fragment).commitAllowingStateLoss()
    }

    /**
     * A null item skips loading the second web fragment, but the overlay is still shown and the
     * event is still reported.
     */
    fun showSecondPanel(item: MemberGoods?, itemId: String) {
        innerBuyItem = item
        this.itemId = itemId
        innerBuyItem?.let {
            val fragment = ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), DramaRouter.buildPathWithSuffix(it.commodityId))
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                .navigation() as Fragment
            // Does nothing if showFirstPanel has not stored an activity.
            activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.view_two_webView, fragment)?.commitAllowingStateLoss()
        }
        visibility = VISIBLE
        // Starts the first panel 400dp below its resting place and the second panel hidden, so
        // each show begins from the same state.
        viewOne.translationY = DimenUtil.getDimen(R.dimen.gz_dp_400)
        viewOne.visibility = VISIBLE
        viewTwo.translationY = 0f
        viewTwo.visibility = INVISIBLE

        activity?.let {
            // 设置导航栏颜色为白色
            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_ffffff))
        }

        // ViewPropertyAnimator keeps its listener across animations, so clearing it stops a
        // pending dismiss listener from hiding the overlay when this slide-in ends.
        viewOne.animate().cancel()
        viewOne.animate().setListener(null)
        viewOne.animate().translationY(0f).apply {
            duration = 300
            start()
        }
        EventReporter.reportWithTag(innerBuyItem, this.itemId)
    }

    /**
     * Returns true when a slide-out was started, and false when the overlay is hidden or neither
     * panel is visible; the second panel is checked first.
     */
    fun dismissPanel(): Boolean {
        if (visibility == VISIBLE) {
            if (viewTwo.visibility == VISIBLE) {
                viewTwo.animate().cancel()
                viewTwo.animate().setListener(null)
                // Slides the panel down by its own height, then hides the overlay and restores the
                // black navigation bar once the animation ends.
                viewTwo.animate().translationY(viewTwo.height.toFloat()).apply {
                    duration = 300
                    setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            this@DramaCustomer1Dialog.visibility = INVISIBLE

                            activity?.let {
                                BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
                            }
                        }
                    })
                    start()
                }
                return true
            }
            if (viewOne.visibility == VISIBLE) {
                viewOne.animate().cancel()
                viewOne.animate().setListener(null)
                // The first panel leaves by the same 400dp offset it entered from.
                viewOne.animate().translationY(DimenUtil.getDimen(R.dimen.gz_dp_400)).apply {
                    duration = 300
                    setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            this@DramaCustomer1Dialog.visibility = INVISIBLE
                            activity?.let {
                                BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
                            }
                        }
                    })
                    start()
                }
                return true
            }
        }
        return false
    }
}
