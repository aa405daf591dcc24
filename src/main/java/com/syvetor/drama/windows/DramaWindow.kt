/*
 * Shows one DramaOverallWebView as a full-screen, translucent child window over the current
 * activity. show records the activity, removes the view from a different earlier activity, creates
 * the view once, and schedules attachWhenTokenReady on the main looper. That method polls every
 * 100 ms until the activity's decor view has a window token, then looks up the window manager and
 * adds the view through addToWindow, whose attached flag keeps it added at most once per activity.
 */
package com.syvetor.drama.windows

import android.app.Activity
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import com.syvetor.drama.web.DramaOverallWebView
import com.syvetor.vipgift.StringDecoder

/**
 * 短剧窗口
 */
class DramaWindow : WindowController {
    private var activity: Activity? = null
    private val layoutParamsLazy = lazy { WindowManager.LayoutParams() }
    private val layoutParams: WindowManager.LayoutParams
        get() = layoutParamsLazy.value
    private var attached = false
    private var windowManager: WindowManager? = null
    private val handlerLazy = lazy { Handler(Looper.getMainLooper()) }
    private val handler: Handler
        get() = handlerLazy.value
    private var webView: DramaOverallWebView? = null

    init {
        layoutParams.apply {
            // An attached-dialog window needs the parent activity's token, which
            // attachWhenTokenReady fills in before the view is added.
            type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
            height = WindowManager.LayoutParams.MATCH_PARENT
            width = WindowManager.LayoutParams.MATCH_PARENT
            format = PixelFormat.TRANSLUCENT
            windowAnimations = android.R.style.Animation_Toast
            // Not focusable keeps key input, such as back, with the activity; dim behind shades
            // whatever lies under this window.
            flags = (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    // The activity's window token may not exist yet, so retry until it does
    private fun attachWhenTokenReady() {
        val token = activity?.window?.decorView?.windowToken
        if (token == null) {
            // Pending callbacks are cleared first, so only one retry is ever queued, however often
            // polls or show calls repeat.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({ attachWhenTokenReady() }, 100)
        } else {
            // The service is looked up on the activity and cast to WindowManager; if the result is
            // null, the safe call skips addView.
            windowManager = activity?.getSystemService(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    as WindowManager?
            layoutParams.token = token
            addToWindow()
        }
    }

    private fun addToWindow() {
        try {
            // Repeat calls, such as show on the activity already holding the view, return here, so
            // the view is never added twice.
            if (attached) {
                return
            }
            attached = true
            windowManager?.addView(webView, layoutParams)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isShowing(): Boolean {
        return false
    }

    override fun canShowOn(activity: Activity): Boolean {
        return false
    }

    override fun hide() {
    }

    override fun show(activity: Activity) {
        try {
            // A switch to another activity takes the view out of the old window first, since a
            // view can have only one parent.
            if (attached && this.activity !== activity) {
                windowManager?.removeView(webView)
                attached = false
            }
            this.activity = activity
            // The view is built once with the first activity's context and reused for every later
            // activity.
            if (null == webView) {
                webView = DramaOverallWebView(activity)
            }
            handler.removeCallbacksAndMessages(null)
            // Attachment is always deferred by at least 100 ms, even when the token already
            // exists.
            handler.postDelayed({ attachWhenTokenReady() }, 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityLeft(activity: Activity) {
    }

    override fun release() {
    }

    override fun onActivityChanged(activity: Activity) {
    }

    override fun openUrl(activity: Activity, url: String) {
    }

    override fun setUrl(url: String) {
    }

    override fun onMessage(type: Int, key: Int, data: String) {
    }

    override fun updateState(state: String) {
    }
}
