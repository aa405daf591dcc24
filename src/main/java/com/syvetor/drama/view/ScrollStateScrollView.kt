/*
 * Each scroll change fires onScrollStart only on the first change of a run, then reposts stopCheck
 * 100 ms ahead. onScrollStop therefore fires once, after 100 ms pass with no further change.
 * Without a listener the state still flips.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * 能告知开始滚动、停止滚动的 ScrollView：滚动位置 100 毫秒不再变化即算停止
 */
class ScrollStateScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    interface ScrollStateListener {
        fun onScrollStart()
        fun onScrollStop()
    }

    private var scrollStateListener: ScrollStateListener? = null
    private var scrolling = false
    private val stopCheck = Runnable {
        if (scrolling) {
            scrolling = false
            scrollStateListener?.onScrollStop()
        }
    }

    fun setScrollStateListener(listener: ScrollStateListener?) {
        scrollStateListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (!scrolling) {
            scrolling = true
            scrollStateListener?.onScrollStart()
        }
        // Removing first keeps a single pending check, so a steady stream of changes keeps pushing
        // the stop back.
        removeCallbacks(stopCheck)
        postDelayed(stopCheck, 100)
    }
}
