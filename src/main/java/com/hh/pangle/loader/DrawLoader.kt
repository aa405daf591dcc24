/*
 * Builds a vertical short-video draw feed widget from the content SDK and wires its callbacks to a
 * FeedAdView, which supplies quiz views and receives playback events. createDrawWidget creates a
 * DrawWidgetHolder first and passes it into the DrawListener, then stores the created widget and
 * its fragment in that same holder. The listener writes the holder's currentPage on every page
 * change. The holder, as a FeedAdView.FeedAdListener, reads that value to move the widget one page
 * back or forward.
 */
package com.hh.pangle.loader

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPQuizHandler
import com.bytedance.sdk.dp.IDPWidget
import com.syvetor.basis.utils.AppHelper
import unnamed.FeedAdView

class DrawLoader {
    /**
     * Overrides nothing, so every ad callback keeps IDPAdListener's default behaviour.
     */
    class DrawAdListener internal constructor() : IDPAdListener()

    class DrawListener internal constructor(private val quizDrawWidgetHandler: FeedAdView, private val widgetHolder: DrawWidgetHolder) : IDPDrawListener() {
        override fun onDPRefreshFinish() {
            super.onDPRefreshFinish()
            // The SDK's own refresh handling runs first, then the handler's onDestroy runs on each
            // finished refresh.
            quizDrawWidgetHandler.onDestroy()
        }

        override fun onCreateQuizView(parent: ViewGroup): View {
            val quizView = quizDrawWidgetHandler.createView(parent)
            // This override must return a non-null View, so a null from the handler becomes an
            // empty FrameLayout built on the application context.
            return quizView ?: FrameLayout(AppHelper.getApplication())
        }

        override fun onQuizBindData(
            quizView: View?,
            options: MutableList<String>?,
            answer: Int,
            lastAnswer: Int,
            quizHandler: IDPQuizHandler?,
            params: MutableMap<String, Any>
        ) {
            // The lambda forwards the chosen answer to quizHandler; when the SDK passes no
            // handler, the result is dropped.
            quizDrawWidgetHandler.bindView(quizView, options, answer, lastAnswer,
                { result: Int ->
                    if (quizHandler != null) {
                        quizHandler.reportResult(result)
                    }
                }, params)
        }

        override fun onDPPageChange(position: Int, params: MutableMap<String, Any>?) {
            super.onDPPageChange(position, params)
            quizDrawWidgetHandler.onEvent(position, params)
            // Stored after the handler's onEvent. For example, after a change to page 4, onShowed
            // requests page 3 and onDismissed requests page 5.
            widgetHolder.currentPage = position
        }

        override fun onDPVideoContinue(params: MutableMap<String, Any>) {
            super.onDPVideoContinue(params)
            // Playback events map to handler calls as follows: continue goes to onLoad, completion
            // to onClose, and play to onShow.
            quizDrawWidgetHandler.onLoad(params)
        }

        override fun onDPVideoCompletion(params: MutableMap<String, Any>?) {
            super.onDPVideoCompletion(params)
            quizDrawWidgetHandler.onClose(params)
        }

        override fun onDPVideoPlay(params: MutableMap<String, Any>) {
            super.onDPVideoPlay(params)
            quizDrawWidgetHandler.onShow(params)
        }
    }

    class DrawWidgetHolder : FeedAdView.FeedAdListener {
        var widget: IDPWidget? = null
        var fragment: Fragment? = null
        /**
         * -1 means no page change has been reported yet. An onShowed at that point requests page
         * -2, and any exception from setCurrentPage is caught and ignored.
         */
        var currentPage = -1

        // Moves the draw feed one page back from the last reported page
        override fun onShowed() {
            try {
                widget?.setCurrentPage(currentPage - 1)
            } catch (e: Exception) {
            }
        }

        override fun onClicked() {}

        // Moves the draw feed one page forward from the last reported page
        override fun onDismissed() {
            try {
                widget?.setCurrentPage(currentPage + 1)
            } catch (e: Exception) {
            }
        }

        override fun onFailed() {}
    }

    fun createDrawWidget(enableRefresh: Boolean = true, progressBarStyle: Int = 2, quizDrawWidgetHandler: FeedAdView): DrawWidgetHolder {
        val widgetHolder = DrawWidgetHolder()
        // Refresh and progress bar style come from the arguments; the guide, follow button,
        // channel name and close button are turned off. The listener gets the same holder that is
        // returned.
        widgetHolder.widget = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain().enableRefresh(enableRefresh)
            .progressBarStyle(progressBarStyle)
            .drawContentType(1)
            .drawChannelType(1)
            .showGuide(false)
            .hideFollow(true)
            .hideChannelName(true)
            .hideClose(true, null)
            .listener(DrawListener(quizDrawWidgetHandler, widgetHolder))
            .adListener(DrawAdListener())
        )
        // Stays null when the factory returned no widget.
        widgetHolder.fragment = widgetHolder.widget?.getFragment()
        return widgetHolder
    }
}
