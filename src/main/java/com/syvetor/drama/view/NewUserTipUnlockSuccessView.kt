/*
 * Shows a tip overlay as a FrameLayout that inflates its layout into itself. Tapping the close
 * control records an analytics event and then tells the registered listener. Each attach to a
 * window records a second event. Construction also sets the host activity's navigation bar color
 * when an activity can be found from the context. Callers should assign `listener` before the
 * close control can be tapped, and may call `setAnimatorTopMargin` after construction to place the
 * animated element.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.vipgift.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import unnamed.EventTracker

class NewUserTipUnlockSuccessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleRes) {

    interface OnUnlockListener {
        fun onUnlockSuccess(view: View)
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()
        )
    }

    private lateinit var rootView: View
    /**
     * These lazy lookups read `rootView`, so they only work once `init` has assigned it; reaching
     * them earlier would throw because it is lateinit.
     */
    private val tipRootCl: ViewGroup? by lazy {
        rootView.findViewById<ViewGroup>(R.id.tip_root_cl)
    }
    private val closeView: View? by lazy {
        rootView.findViewById<View>(R.id.close_v)
    }

    private val animatorView: KSNewUserTipAnimatorView by lazy {
        rootView.findViewById<KSNewUserTipAnimatorView>(R.id.animator_view)
    }

    var listener: OnUnlockListener? = null


    init {
        rootView = LayoutInflater.from(context).inflate(
            R.layout.gz_drama_new_user_tip_kuaishou,
            this,
            true
        )

        // Setting a click listener makes the container clickable, so taps inside it are consumed
        // here instead of reaching views beneath. The handler only reports the click.
        tipRootCl?.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Order matters: the event is recorded and the listener notified before the click is
        // reported to the auto-track helper.
        closeView?.setOnClickListener {
            val drama = DramaInfo()
            drama.sourceType = 2
            EventTracker.trackTwoStrings(
                drama,
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                0,
                "",
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                ),
                StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )
            )
            notifyUnlockSuccess()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Runs once, during construction. If no activity can be resolved, the navigation bar is
        // left unchanged.
        getActivity()?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Runs on every attach, so detaching and re-attaching the view records the event again.
        val drama = DramaInfo()
        drama.sourceType = 2
        EventTracker.trackStringValue(
            drama,
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            ),
            0,
            "",
            StringDecoder.decode(
                byteArrayOf(),
                byteArrayOf()
            )
        )
    }

    fun setAnimatorTopMargin(topMargin: Int) {
        val lp = animatorView.layoutParams as ConstraintLayout.LayoutParams
        // The stroke width is subtracted and the result truncated. For example, 100 with a stroke
        // of 4.5 gives 95.5, which becomes 95.
        lp.topMargin = (topMargin - animatorView.stroke_width).toInt()

        animatorView.layoutParams = lp
    }


    /**
     * Public, so callers can trigger the listener without a tap. Does nothing when no listener is
     * set.
     */
    fun notifyUnlockSuccess() {
        listener?.onUnlockSuccess(this)
    }

    private fun getActivity(): Activity? {
        val activity = if (context is Activity) {
            context as Activity
        } else {
            null
        }
        // When the context is not itself an Activity, the utility tries to resolve one from it.
        // This can still return null.
        return activity ?: ActivityUtils.getActivityByContext(context)
    }
}
