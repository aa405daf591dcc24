/*
 * Tracks a one-time module show event for a RecyclerView item once its view is fully on screen.
 * onBind stores the item and calls trackModuleShow, as do onScrollStop and onResume.
 * trackModuleShow posts a check to the view, so it runs after onBind returns rather than inside
 * it. The check needs an assigned recyclerView with a LinearLayoutManager. It tests the holder's
 * layout position against the visible range, then compares the view's local visible rect with its
 * measured height. After the first check that passes, the flag is cleared and later triggers do
 * nothing for this holder instance.
 */
package com.syvetor.drama.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.vipgift.StringDecoder
import unnamed.EventTracker

/**
 * description: view holder基类
 *
 */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val TAG = StringDecoder.decode(byteArrayOf(),
        byteArrayOf()
    )

    /**
     * These are passed to the tracker; moduleName and moduleOrder stay null and 0 unless a
     * subclass sets them.
     */
    protected var dramaItem: DramaInfo? = null
    protected var moduleName: String? = null
    protected var moduleOrder: Int = 0
    /**
     * The owner must assign this; while it is null, checkViewInListVisible returns false and no
     * show event is tracked.
     */
    var recyclerView: RecyclerView? = null

    /**
     * 模块show打点只执行一次，打点后置为false
     */
    private var callOnBindTrackModuleShow = true

    open fun onBind(dramaItem: DramaInfo, position: Int) {
        this.dramaItem = dramaItem
        trackModuleShow()
    }

    /**
     * 当RV滑动停止时调用
     */
    fun onScrollStop() {
        trackModuleShow()
    }

    open fun onResume() {
        trackModuleShow()
    }

    /**
     * 在本VH绑定的View完全可见时进行模块show打点，只执行一次
     */
    fun trackModuleShow() {
        // Posting defers the check to a later main-thread message, so the view's laid-out size and
        // position are what get tested.
        itemView.post {
            if (callOnBindTrackModuleShow
                && dramaItem != null
                && checkViewFullVisible()
            ) {
                if (checkViewFullVisible()) {
                    // 模块show打点
                    EventTracker.trackBasic(dramaItem, moduleName, moduleOrder)
                }
                // The flag is cleared only after a passing check, so a partly visible item tries
                // again on the next scroll stop or resume; onBind does not reset it.
                callOnBindTrackModuleShow = false
            }
        }
    }

    fun checkViewFullVisible(): Boolean {
        // 判断列表项是否在RV的可显示范围
        if (!checkViewInListVisible()) return false
        // 判断列表项是否完全显示在屏幕上
        val rect = Rect()
        val globalRect: Boolean = itemView.getLocalVisibleRect(rect)
        LogUtils.d(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + globalRect
        )
        // getLocalVisibleRect returns false when no part of the view is visible, and the view then
        // counts as not fully visible.
        if (globalRect) {
            val height = rect.height()
            LogUtils.d(
                TAG,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + rect.bottom
            )
            // Full visibility means the visible rect reaches the view's bottom. For example, a
            // view measured 300 px tall with rect.bottom 300 passes, while rect.bottom 180 fails;
            // a height of 0 always fails.
            val targetHeight: Int = itemView.measuredHeight
            LogUtils.d(
                TAG,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + targetHeight
            )
            // 必须要是有测量高度的情况下
            if (targetHeight > 0 && rect.bottom >= targetHeight) {
                LogUtils.d(
                    TAG,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                return true
            }
        }
        LogUtils.d(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        return false
    }

    fun checkViewInListVisible(): Boolean {
        val rv = recyclerView ?: return false

        val layoutManager = rv.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // 获取两个位置
            val firstItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
            val lastItemPosition: Int = layoutManager.findLastVisibleItemPosition()
            val layoutPosition: Int = getLayoutPosition()
            LogUtils.d(
                TAG,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + firstItemPosition
            )
            LogUtils.d(
                TAG,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastItemPosition
            )
            LogUtils.d(
                TAG,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + layoutPosition
            )

            // 位置无效
            if (layoutPosition == RecyclerView.NO_POSITION) return false

            // With first 3 and last 7, position 5 passes the range test. The first branch returns
            // true whenever the last visible position is beyond this one, e.g. position 2 with
            // last 7.
            return if (lastItemPosition > layoutPosition) {
                true
            } else layoutPosition in firstItemPosition..lastItemPosition
        }

        // Any layout manager that is not a LinearLayoutManager makes the item count as not
        // visible; GridLayoutManager extends it, so it is accepted.
        return false
    }



}
