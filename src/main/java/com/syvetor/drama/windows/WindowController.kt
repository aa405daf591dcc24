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
}
