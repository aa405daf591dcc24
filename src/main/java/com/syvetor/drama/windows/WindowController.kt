package com.syvetor.drama.windows

import android.app.Activity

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

    /** 在页面上打开悬浮窗并让网页转到提现（同新人红包可提现时发的消息） */
    fun openWithdraw(activity: Activity) {
        show(activity)
        onMessage(1, 1, "")
    }
}
