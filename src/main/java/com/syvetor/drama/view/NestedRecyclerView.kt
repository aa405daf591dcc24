/*
 * Subclasses RecyclerView so that each shown override calls the superclass and returns its result
 * unchanged, adding debug logging through LogUtils. Touch interception logs its result for down,
 * move and up events. Calls to enable, query, start, pre-scroll and scroll in nested scrolling log
 * their inputs and results. The two fling overrides only delegate. No state is shared between
 * calls, so call order is whatever RecyclerView and its nested-scrolling parent impose.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtil
import com.syvetor.vipgift.StringDecoder

class NestedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Log tag used by every LogUtils.d call here, decoded once when each instance is constructed.
     */
    val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var minTop = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_84)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // The superclass decides first, so any drag that RecyclerView starts past touch slop is
        // already reflected in the logged and returned value; a null event logs nothing.
        val onInterceptTouchEvent = super.onInterceptTouchEvent(ev)
        ev?.let {
            // actionMasked drops pointer-index bits, so secondary-pointer and cancel events match
            // no branch and are not logged.
            when (it.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    LogUtils.d(
                        TAG,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + onInterceptTouchEvent
                    )
                }
                MotionEvent.ACTION_MOVE -> {
                    LogUtils.d(
                        TAG,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + onInterceptTouchEvent
                    )
                }
                MotionEvent.ACTION_UP -> {
                    LogUtils.d(
                        TAG,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + onInterceptTouchEvent
                    )
                }
            }
        }
        return onInterceptTouchEvent
    }
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + enabled)
        super.setNestedScrollingEnabled(enabled)
    }

    /**
     * Each call logs, then returns the superclass flag unchanged.
     */
    override fun isNestedScrollingEnabled(): Boolean {
        val nestedScrollingEnabled = super.isNestedScrollingEnabled()
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + nestedScrollingEnabled)
        return nestedScrollingEnabled
    }

    /**
     * axes is a bit mask of scroll axes and type is touch or non-touch input; the result is true
     * only when a cooperating parent accepted the nested scroll.
     */
    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        val startNestedScroll = super.startNestedScroll(axes, type)
        LogUtils.d(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + axes +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startNestedScroll
        )
        return startNestedScroll
    }


    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        // dx and dy are the pending deltas before this view scrolls, so a parent gets the first
        // chance to take part of them.
        LogUtils.d(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dx +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dy +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type
        )
        // Logged before the superclass call, so these are the entry values; the parent's
        // consumption is written in afterwards. For example, with dy 30 and a parent taking 20,
        // consumed[1] becomes 20 and 10 remains for this view.
        consumed?.let {
            LogUtils.d(
                TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it[0] +
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + it[1]
            )
        }
        // True when the parent consumed any distance.
        val dispatchNestedPreScroll =
            super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dispatchNestedPreScroll)
        return dispatchNestedPreScroll
    }

    /**
     * Legacy variant without a type argument; it forwards to the matching five-argument superclass
     * method.
     */
    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        LogUtils.d(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed
        )
        val dispatchNestedScroll =
            super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
        LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dispatchNestedScroll)
        return dispatchNestedScroll
    }
     /**
      * Typed variant, which carries whether the scroll comes from touch or from non-touch motion.
      */
     override fun dispatchNestedScroll(
         dxConsumed: Int,
         dyConsumed: Int,
         dxUnconsumed: Int,
         dyUnconsumed: Int,
         offsetInWindow: IntArray?,
         type: Int
     ): Boolean {
         LogUtils.d(
             TAG,
             StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxConsumed +
                 StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyConsumed +
                 StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dxUnconsumed +
                 StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dyUnconsumed +
                 StringDecoder.decode(byteArrayOf(), byteArrayOf()) + type
         )
         val dispatchNestedScroll =
             super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow,type)
         LogUtils.d(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + dispatchNestedScroll)
         return dispatchNestedScroll
     }

    /**
     * The fling hooks only forward to the superclass and write no log.
     */
    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return super.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    /**
     * True means the parent has consumed the fling, so this view should not fling itself.
     */
    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return super.dispatchNestedPreFling(velocityX, velocityY)
    }

}
