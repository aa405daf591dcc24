/*
 * A ScrollView that acts as a nested-scrolling parent for a list container and a tab strip, both
 * looked up by id once inflation finishes. onMeasure stretches the container to this view's own
 * height, so after the header above it is scrolled away the container fills the viewport. Touch
 * interception only claims a vertical drag that starts above the container's top edge. During
 * nested scrolling, this view takes upward drags first and gives the tab a pinned background once
 * it can scroll no further. It takes downward leftovers once the child is at its top, clearing
 * that background, and it leaves flings to the child.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper

import com.google.android.material.tabs.TabLayout
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtil
import com.syvetor.vipgift.StringDecoder

import kotlin.math.abs
import kotlin.math.max

/**
 * 首页滑动列表
 */
class HomeNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {
    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var dramaTotalListLl: View? = null
    private var dramaTabLayout: TabLayout? = null

    /**
     * Set on the first MOVE of a gesture so the intercept decision is made once per gesture;
     * cleared on DOWN and UP.
     */
    private var isInSameEvent = false
    /**
     * Tracks the current background state so setTabOnTheTop only touches the background on a
     * change.
     */
    private var isTabOnTheTop = false
    private var dramaTabLayoutHeight = 0

    //标签吸顶时距窗口顶部的距离
    private var mTopMargin = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_88)
    /**
     * Reused buffer for getLocationInWindow; index 1 holds the window y coordinate.
     */
    private val tabOutLocation = IntArray(2)

    override fun onFinishInflate() {
        super.onFinishInflate()
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout = findViewById(R.id.drama_tab_layout)
    }

    //让列表容器和外侧的HomeNestedScrollView同高
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.run {
            val dramaTotalListLlParams = layoutParams
            // Comparing first avoids reassigning layoutParams on every pass, since that assignment
            // requests another layout; e.g. measured 1800 against 0 sets 1800 once, and later
            // passes see equal values.
            if(dramaTotalListLlParams.height != this@HomeNestedScrollView.measuredHeight){
                dramaTotalListLlParams.height = this@HomeNestedScrollView.measuredHeight
                layoutParams = dramaTotalListLlParams
                LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + this@HomeNestedScrollView.measuredHeight)
            }
        }
        dramaTabLayout?.run {
            dramaTabLayoutHeight = measuredHeight
        }
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))

    }

    private var mDownX = 0
    private var mDownY = 0
    private val scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // A null event is never intercepted.
        ev ?: return false
        val x = ev.x.toInt()
        val y = ev.y.toInt()
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDownY = y
                mDownX = x
                isInSameEvent = false
                // Lets ScrollView record its own drag start, but its result is dropped, so DOWN
                // itself is never intercepted.
                super.onInterceptTouchEvent(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isInSameEvent) {
                    val deltaY = y - mDownY
                    val deltaX = x - mDownX
                    // 竖直滑动时，判断触点是否处于列表容器之上
                    var onTop = false
                    // Moves that are mostly horizontal keep onTop false and are not intercepted.
                    if (abs(deltaY) > abs(deltaX)) {
                        dramaTotalListLl?.run {
                            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                    + this@HomeNestedScrollView.scrollY
                                    + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + y
                                    + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top)
                            // y is relative to this view, so adding scrollY gives a content
                            // position to compare with the container's top; scrollY 200, y 300,
                            // top 600 gives 500 < 600 and intercepts, while y 450 gives 650 and
                            // does not.
                            if (this@HomeNestedScrollView.scrollY + y < top) {
                                onTop = true
                            }
                        }
                    }

                    // Later MOVEs of the same gesture skip this block and return false.
                    isInSameEvent = true
                    return onTop
                }
            }
            MotionEvent.ACTION_UP -> {
                isInSameEvent = false

            }
            else -> {

            }
        }
        return false
    }


    override fun onStartNestedScroll(
        child: View, target: View,
        axes: Int, type: Int
    ): Boolean {
        // Every nested scroll is accepted, whatever its axes or type.
        return true
    }

    override fun onNestedScrollAccepted(
        child: View, target: View,
        axes: Int, type: Int
    ) {
        getScrollingParentHelper()?.onNestedScrollAccepted(
            child, target, axes,
            type
        )
    }

    private var mScrollingParentHelper: NestedScrollingParentHelper? = null
    /**
     * Creates the helper lazily on first use and reuses it afterwards.
     */
    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        if (mScrollingParentHelper == null) {
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }

        return mScrollingParentHelper
    }


    //上滑时先由自己消耗，自己已无法再滑动时标签吸顶
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Without the container no pre-scroll is consumed and the child gets the whole delta.
        if (dramaTotalListLl == null) {
            return
        }

        if (isScrollUp(dy)) {
            // scrollBy clamps at the scroll range, so the result can be smaller than dy; with dy
            // 30 and 10 left it returns 10, and the tab is pinned only on a later event that
            // returns 0.
            val scrollUp = onNestedScrollInternal(dy, consumed)
            if (scrollUp <= 0) {
                setTabOnTheTop(true)
            }
        }

    }

    /**
     * This overload does nothing; the NestedScrollingParent3 overload below, which takes a
     * consumed array, holds the behavior.
     */
    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int,
        dxUnconsumed: Int, dyUnconsumed: Int, type: Int
    ) {
    }

    // 若是向下滑动，且child无法向下滑动，则便由自己来滑
    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int,
        dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray
    ) {
        // A negative dyUnconsumed is a downward drag the child could not use, and
        // canScrollVertically(-1) being false means the child is already at its top.
        if (isScrollDown(dyUnconsumed) && !viewCanScrollDown(target)) {
            // 将滑动事件交由本View消耗
            onNestedScrollInternal(dyUnconsumed, consumed)
            // Clears the pinned background even when this view could not scroll any further
            // itself.
            setTabOnTheTop(false)
        }
    }

    override fun onNestedFling(
        target: View, velocityX: Float,
        velocityY: Float, consumed: Boolean
    ): Boolean {
        // Returning false leaves the fling to the child.
        return false
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    /**
     * Only a change of state swaps the background.
     */
    private fun setTabOnTheTop(onTheTop: Boolean) {
        if (isTabOnTheTop != onTheTop) {
            isTabOnTheTop = onTheTop
            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop)
            if (onTheTop) {
                dramaTabLayout?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
            } else {
                dramaTabLayout?.background = null
            }
        }
    }


    /**
     * A view stopped a nested scroll
     */
    override fun onStopNestedScroll(target: View, type: Int) {
        getScrollingParentHelper()?.onStopNestedScroll(target, type)
    }


    /**
     * Scrolls this view by [dy] and reports the vertical distance actually scrolled.
     *
     * @param dy       Vertical distance scrolled in pixels
     * @param consumed An optional, recyclable array for reporting information about what scroll was consumed. Index 0 is reserved for horizontal movement, and index 1 is for vertical.
     * @return 返回实际滑动的距离
     */
    private fun onNestedScrollInternal(dy: Int, consumed: IntArray?): Int {
        val oldScrollY = scrollY
        scrollBy(0, dy)
        // The difference of scrollY is the real distance after clamping, and it is added to
        // consumed[1] so amounts already recorded there stay.
        val myConsumed = scrollY - oldScrollY
        consumed?.let {
            it[1] += myConsumed
        }

        return myConsumed
    }

    private fun viewCanScrollUp(view: View): Boolean {
        return view.canScrollVertically(1)
    }

    private fun viewCanScrollDown(view: View): Boolean {
        return view.canScrollVertically(-1)
    }

    /**
     * 若标签View到窗口顶部的距离小于topMargin,表示到达了临界点(标签已滑动至顶部)
     * ---------------Window Top---------------
     * Status Bar
     * -----------------Title------------------
     *                   ^ <-----topMargin
     * ---------------tabView-------------------
     * tabView到窗口顶部的距离就是tabOutLocation[1],若其小于topMargin，表示tabView滑动至顶部了
     *
     * @return true: on the critical boundary false: not on the critical boundary
     */
    private fun isTabScrolledTop(): Boolean {
        // Compares the list container's window y against mTopMargin, so it is true once the
        // container reaches or passes the pinned line.
        return dramaTotalListLl != null && getTabTopToWindow() <= mTopMargin
    }

    // 获取标签距离顶部栏的距离
    private fun getTabCanScrollY(): Int {
        // Clamped at zero; a window y of 300 with a margin of 264 gives 36, while 200 gives 0.
        return max(getTabTopToWindow() - mTopMargin, 0)
    }


    private fun getTabTopToWindow(): Int {
        dramaTotalListLl?.run {
            getLocationInWindow(tabOutLocation)
            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1])
            return tabOutLocation[1]
        }
        // Without the container the position is reported as 0.
        return 0
    }

    private fun isScrollDown(dy: Int): Boolean {
        // Negative deltas count as down, positive deltas as up in isScrollUp.
        return dy < 0
    }

    private fun isScrollUp(dy: Int): Boolean {
        return dy > 0
    }

}
