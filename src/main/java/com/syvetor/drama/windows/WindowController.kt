/*
 * Declares the operations a floating window offers to activities and to the page it hosts.
 * Implementations supply the abstract members; the default methods add no behavior of their own
 * and only route to show(activity) or onMessage, with openWithdraw calling show before it sends
 * its message.
 */
package com.syvetor.drama.windows

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

interface WindowController {
    fun isShowing(): Boolean
    fun canShowOn(activity: Activity): Boolean
    fun hide()
    fun show(activity: Activity)
    fun onActivityLeft(activity: Activity)
    fun release()
    fun onActivityChanged(activity: Activity)
    fun openUrl(activity: Activity, url: String)
    fun setUrl(url: String)
    fun onMessage(type: Int, key: Int, data: String)

    /** 网页报来的悬浮窗状态 */
    fun updateState(state: String)

    /** 在最上面的页面上打开悬浮窗（没有页面时不开） */
    fun show() {
        ActivityUtils.getTopActivity()?.let { show(it) }
    }

    /** 让网页在悬浮窗里打开一页（同 onMessage） */
    fun showWindow(type: Int, key: Int, data: String) = onMessage(type, key, data)

    /** 同 showWindow */
    fun showFloat(type: Int, key: Int, data: String) = onMessage(type, key, data)

    /** 在页面上打开悬浮窗并让网页转到提现（同新人红包可提现时发的消息） */
    fun openWithdraw(activity: Activity) {
        show(activity)
        onMessage(1, 1, "")
    }
}
