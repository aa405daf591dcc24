/*
 * Hosts a web page in a full-size frame and lets touches reach it only when they begin inside
 * rectangles the page reports. The constructor inflates the layout, configures the contained
 * QuanWebView, registers a TouchAreaListener that stores the reported areas and the refresh flag,
 * and loads the start URL. On each ACTION_DOWN, dispatchTouchEvent calls checkTouchArea to set
 * touchAllowed, and that flag then decides the whole gesture until the next down.
 */
package com.syvetor.drama.web

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.FrameLayout
import com.syvetor.basis.utils.DebugUtils
import com.syvetor.basis.utils.DensityUtils
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.R
import com.syvetor.drama.constant.DramaRouter
import com.syvetor.drama.debug.DebugMenu
import com.syvetor.vipgift.StringDecoder
import com.syvetor.web.view.QuanWebView
import unnamed.ResultCallback

class DramaOverallWebView : FrameLayout {
    private var webView: QuanWebView? = null
    private var refreshing = false
    /**
     * Rectangles in dp, replaced whole on each onTouchAreasChanged; while this is null,
     * checkTouchArea leaves touchAllowed as it was.
     */
    private var touchAreas: List<DisableTouchAreaBean>? = null
    /**
     * Starts false, so every touch is dropped until the page reports an area that contains a down
     * point.
     */
    private var touchAllowed = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        inflate(context, R.layout.gz_drama_overall_web, this)
        val webView = findViewById<QuanWebView>(R.id.quan_web_view)
        // Pull to refresh, the loading view and the title bar are all turned off, so only the page
        // content shows.
        webView.enablePullToRefresh(false)
        webView.setWebListener(null, object : TouchAreaListener() {
            override fun onTouchAreasChanged(touchAreaList: List<DisableTouchAreaBean>) {
                this@DramaOverallWebView.touchAreas = touchAreaList
            }

            override fun onRefreshStateChanged(refreshing: Boolean) {
                this@DramaOverallWebView.setRefreshing(refreshing)
            }
        })
        webView.setShowLoading(false)
        webView.setShowTitleBar(false)
        // loadUrl gets the local view because the field is only assigned on the next line.
        loadUrl(webView)
        this.webView = webView
    }

    /**
     * Only stores the flag the page reports; isRefreshing is its only reader here.
     */
    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    fun isRefreshing(): Boolean {
        return refreshing
    }

    /**
     * In debug builds a non-empty value from DebugMenu.loadEditValue replaces
     * DramaRouter.feedbackPath; an empty value falls back to that path.
     */
    private fun loadUrl(quanWebView: QuanWebView?) {
        if (DebugUtils.isDebug()) {
            val url = DebugMenu.loadEditValue()
            if (url.isNotEmpty()) {
                quanWebView?.loadUrl(url, true)
                return
            }
        }
        quanWebView?.loadUrl(DramaRouter.feedbackPath, true)
    }

    /**
     * Reloads only after a failed load; a page that loaded or is still loading is left alone, and
     * nothing happens while the view is null.
     */
    fun refresh() {
        val quanWebView = webView

        if (quanWebView?.isLoadFailed() == true) {
            loadUrl(quanWebView)
        }
    }

    fun getWebView(): WebView? {
        return webView?.getWebView()
    }

    fun setStateListener(callback: ResultCallback<Boolean>) {
        webView?.setStateCallback(callback)
    }

    // A touch is let through only when it starts inside one of the areas reported by the page
    private fun checkTouchArea(touchX: Float, touchY: Float) {
        var bean: DisableTouchAreaBean
        touchAreas?.let {
            // Reset first, so a down outside every area blocks the gesture even when the previous
            // gesture was allowed; the loop stops at the first match.
            touchAllowed = false
            for (i in touchAreas!!.indices) {
                bean = it[i]
                val leftX = DensityUtils.dp2px(bean.x)
                val rightX = leftX + DensityUtils.dp2px(bean.w)
                val leftY = DensityUtils.dp2px(bean.y)
                val rightY = leftY + DensityUtils.dp2px(bean.h)
                LogUtils.logd(
                    LOG_TAG,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + leftX + "-" + rightX +
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + leftY + "-" + rightY
                )
                // Edges are excluded by the strict comparisons; for example, if dp2px doubles
                // values, an area with x 10 and w 100 spans 20 to 220 px, so rawX 20 is rejected
                // and 21 accepted.
                if (touchX > leftX && touchX < rightX && touchY > leftY && touchY < rightY) {
                    LogUtils.logd(
                        LOG_TAG,
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + leftX + "-" + rightX +
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + leftY + "-" + rightY
                    )
                    touchAllowed = true
                    break
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Raw coordinates are relative to the screen, so the page's areas are measured from the
        // screen's top-left corner rather than from this view's.
        val touchX = ev.rawX
        val touchY = ev.rawY

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> checkTouchArea(touchX, touchY)
        }

        // Moves and ups reuse the decision made at the down; returning false marks the event as
        // unhandled and keeps it from every child view.
        return if (touchAllowed) {
            super.dispatchTouchEvent(ev)
        } else {
            false
        }
    }

    companion object {
        private val LOG_TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
