/*
 * A ScrollView that acts as a nested-scrolling parent, so a scrolling child inside the list
 * container moves this outer view before or after it scrolls itself. After inflation it finds the
 * list container, the tab layout and the tab row, and each measure pass sizes the list container
 * to this view's own measured height. When the child scrolls with positive dy, onNestedPreScroll
 * scrolls this view first and marks the tab row as pinned once nothing more moves. Negative
 * leftovers the child could not use scroll this view back and unpin it, while touch interception
 * claims only vertical drags that begin above the list container.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ScrollView

import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper

import com.google.android.material.tabs.TabLayout
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.util.DimenUtil
import com.syvetor.vipgift.StringDecoder
import kotlin.math.abs

class HomeNestedScrollViewB @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollView(context, attrs, defStyleAttr), NestedScrollingParent3 {
    val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var dramaTotalListLl: View? = null
    private var dramaTabLayout: TabLayout? = null
    private var dramaTabLayoutHeight = 0
    private var dramaTabLl: View? = null
    private val tabOutLocation = IntArray(2)
    /**
     * Pixel threshold for the list container's top in window coordinates; getTabCanScrollY clamps
     * any distance above it to zero.
     */
    private var mTopMargin = DimenUtil.getDimenPixelSize(R.dimen.gz_dp_88)
    private var mScrollingParentHelper: NestedScrollingParentHelper? = null
    private var isTabOnTheTop = false

    private var mDownX = 0

    private var mDownY = 0

    /**
     * Reset on each DOWN and UP and set after the first MOVE, so the interception decision is made
     * once per gesture and later moves return false.
     */
    private var isInSameEvent = false
    private var scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

    override fun onFinishInflate() {
        super.onFinishInflate()
        dramaTotalListLl = findViewById(R.id.drama_total_list_ll)
        dramaTabLayout =  findViewById(R.id.drama_tab_layout)
        dramaTabLl =  findViewById(R.id.drama_tab_ll)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        dramaTotalListLl?.let {
            val layoutParams = it.layoutParams
            // Assigning layoutParams requests a new layout, so it is only reassigned when the
            // height differs, which avoids requesting layout on every measure pass.
            if (layoutParams.height != measuredHeight){
                layoutParams.height = measuredHeight
                it.layoutParams = layoutParams
                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + measuredHeight)
            }
        }
        dramaTabLayout?.let { dramaTabLayoutHeight =  it.measuredHeight }
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }


    /**
     * Decides from the first MOVE only; the gesture is claimed when it is more vertical than
     * horizontal and its content y (scrollY + y) lies above the list's top, e.g. scrollY 100, y
     * 200, top 400 gives 300 < 400, so it is intercepted.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        var isIntercept = false
        ev?.run {
            val downX = x.toInt()
            val downY = y.toInt()
            when (actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    mDownY = downY
                    mDownX = downX
                    isInSameEvent = false
                    // Lets ScrollView record its own down state even though the result here stays
                    // false.
                    super.onInterceptTouchEvent(ev)
                }
                MotionEvent.ACTION_UP -> isInSameEvent = false
                MotionEvent.ACTION_MOVE -> {
                    if (!isInSameEvent) {
                        val dy = downY - mDownY
                        val dx = downX - mDownX
                        if (abs(dy) > abs(dx)) {
                            val needAbsScrollY = scrollY
                            dramaTotalListLl?.run {
                                LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + needAbsScrollY +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + downY +
                                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + top)
                                // 纵向滑动且触摸点位于列表上方时拦截事件
                                if(needAbsScrollY + downY < top){
                                    isIntercept = true
                                }
                            }
                        }
                        isInSameEvent = true
                    }
                }
            }
        }
        return isIntercept
    }


    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        getScrollingParentHelper()?.onNestedScrollAccepted(child, target, axes, type)
    }

    /**
     * Accepts every nested scroll on any axis and of any type.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return true
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnConsumed: Int,
        dyUnConsumed: Int,
        type: Int,
    ) {
    }

    /**
     * Example: scrollY 300 with a limit of 350 and dy 80 scrolls this view by 50, adds 50 to
     * consumed[1] and leaves 30 for the child; a return of 0 means this view is already at its
     * end, so the tab row is pinned.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        dramaTotalListLl ?: return
        if (isScrollUp(dy)) {
            if(onNestedScrollInternal(dy, consumed) <= 0){
                setTabOnTheTop(true)
            }
        }
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray,
    ) {
        // Only leftover negative scroll is taken, and only once the child is at its top, so the
        // child always scrolls back to its start before this view moves.
        if (isScrollDown(dyUnconsumed)) {
            if (!viewCanScrollDown(target)) {
                onNestedScrollInternal(dyUnconsumed, consumed)
                setTabOnTheTop(false)
            }
        }
    }

    /**
     * Returning false leaves every fling to the child and the default handling.
     */
    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean,
    ): Boolean {
        return false
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        getScrollingParentHelper()?.onStopNestedScroll(target, type)
    }

    /**
     * 滚动的时候调用
     *
     * @return 返回实际滚动的距离
     */
    private fun onNestedScrollInternal(
        dyUnConsumed: Int,
        consumed: IntArray? = null,
    ): Int {
        // Measures the real change instead of trusting dyUnConsumed because scrollBy clamps at the
        // edges, e.g. scrollY 0 with -40 stays 0 and returns 0.
        val scrollY = scrollY
        scrollBy(0, dyUnConsumed)
        val scrollDy = this.scrollY - scrollY
        consumed?.let { it[1] += scrollDy }
        return scrollDy
    }

    /**
     * Acts only when the state changes, so repeated calls do not reset the background.
     */
    private fun setTabOnTheTop(onTheTop : Boolean) {
        if (isTabOnTheTop != onTheTop) {
            isTabOnTheTop = onTheTop
            LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isTabOnTheTop)
            if (isTabOnTheTop) {
                dramaTabLl?.setBackgroundResource(R.drawable.drama_tab_on_top_bg)
            }else{
                dramaTabLl?.background = null
            }
        }

    }

    private fun viewCanScrollUp(view: View): Boolean {
        return view.canScrollVertically(1)
    }

    /**
     * canScrollVertically(-1) reports whether the view can still move toward its start, i.e. it is
     * not at its top.
     */
    private fun viewCanScrollDown(view: View): Boolean {
        return view.canScrollVertically(-1)
    }

    private fun isTabScrolledTop(): Boolean {
        return dramaTotalListLl?.run { getTabTopToWindow() <= mTopMargin } ?: false
    }

    private fun getTabCanScrollY(): Int {
        return (getTabTopToWindow() - mTopMargin).run {
            if (this < 0) 0 else this
        }
    }

    /**
     * Reuses tabOutLocation for the window position and yields 0 when the list container was not
     * found.
     */
    private fun getTabTopToWindow() = dramaTotalListLl?.run {
        this.getLocationInWindow(tabOutLocation)
        LogUtils.log(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + tabOutLocation[1])
        tabOutLocation[1]
    }?:0

    /**
     * Created lazily on first use by the accept or stop callbacks.
     */
    private fun getScrollingParentHelper(): NestedScrollingParentHelper? {
        if (mScrollingParentHelper == null) {
            mScrollingParentHelper = NestedScrollingParentHelper(this)
        }
        return mScrollingParentHelper
    }

    /**
     * Negative dy is the downward case in this view's callbacks, and positive dy is the upward
     * case.
     */
    private fun isScrollDown(dy: Int): Boolean {
        return dy < 0
    }

    private fun isScrollUp(dy: Int): Boolean {
        return dy > 0
    }



}
