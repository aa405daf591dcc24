/*
 * Wraps the short-drama SDK factory so callers get DramaInfo objects and a DramaWidget instead of
 * SDK types. The request methods call DPSdk.factory(), map each DPDrama through toDramaInfo and
 * report through a plain Kotlin callback. Single-id and multi-id requests retry failures on the
 * main looper using per-instance counters, while requestAllDramas chains page requests until one
 * comes back empty. createDramaDetailWidget needs a DramaInfo produced by toDramaInfo, because it
 * reads back the DPDrama kept in csjDrama, and it wraps the SDK widget and listener in the adapter
 * classes below.
 */
package com.hh.pangle.loader

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPDramaDetailConfig
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.syvetor.basis.componentprovider.thridggsdk.DramaWidget
import com.syvetor.basis.utils.LogUtils
import unnamed.DramaInfo
import unnamed.DramaListener

class DramaLoader {
    /**
     * Counts retries of requestDrama2 after failures and is reset to 0 on success or when the last
     * retry gives up; it belongs to the instance, so overlapping calls on one loader share it.
     */
    private var retryCount = 0
    /**
     * Same role for requestDramas, kept separate so list retries do not use up single-drama
     * retries.
     */
    private var listRetryCount = 0
    /**
     * Bound to the main looper, so delayed retries issue their request again on the main thread;
     * it is created only on the first failure.
     */
    private val singleHandler by lazy {
        Handler(Looper.getMainLooper())
    }
    private val listHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Turns an SDK page result into a DramaInfo list; a null list and an error both become an
     * empty list, so callers cannot tell a failure from an empty page.
     */
    class AllDramasCallback(
        private val callback: (List<DramaInfo>) -> Unit
    ) : IDPWidgetFactory.DramaCallback {
        override fun onSuccess(dataList: MutableList<out DPDrama>?, info: Map<String, Any>?) {
            LogUtils.log("星禾_第三方SDK", "requestAllDrama by page success，dataList：$dataList")

            if (dataList != null) {
                val gzdpDramas = mutableListOf<DramaInfo>()
                dataList.forEach {
                    val drama = it.let { drama ->
                        drama.toDramaInfo()
                    }
                    drama?.let {
                        gzdpDramas.add(it)
                    }
                }
                callback.invoke(gzdpDramas)
            } else {
                callback.invoke(mutableListOf())
            }
        }

        override fun onError(code: Int, msg: String?) {
            LogUtils.log("星禾_第三方SDK", "requestAllDrama by page failed，code：$code，msg：$msg")
            callback.invoke(mutableListOf())
        }
    }

    /**
     * 根据分页参数请求所有短剧。
     * @param page 页码。
     * @param size 为了尽可能获取所有剧集，可将 size 设置较大，如 Integer.MAX_VALUE
     * @param callBack 请求成功或失败的回调，成功时返回短剧信息列表，失败时返回空列表。
     */
    fun requestAllDramasPage(
        page: Int,
        size: Int,
        callBack: (List<DramaInfo>) -> Unit
    ) {
        DPSdk.factory().requestAllDrama(page, size, true, AllDramasCallback(callBack))
    }

    /**
     * 请求所有的短剧
     */
    fun requestAllDramas(callBack: (List<DramaInfo>) -> Unit) {
        // Paging starts at page 1 with a fresh accumulator that every recursive step appends to.
        loadAllPages(1, mutableListOf(), callBack)
    }

    private fun loadAllPages(
        page: Int,
        allGZdpDramas: MutableList<DramaInfo>,
        callBack: (List<DramaInfo>) -> Unit
    ) {
        requestAllDramasPage(page, Integer.MAX_VALUE) {
            // An empty page ends the loop, and because AllDramasCallback maps errors to an empty
            // list too, a failed page also stops here and delivers only the pages gathered before
            // it; for example, if pages 1 and 2 return 5 and 3 dramas and page 3 returns none,
            // callBack gets 8.
            if (it.isEmpty()) {
                LogUtils.log("星禾_第三方SDK", "requestAllDrama success：$allGZdpDramas")
                callBack.invoke(allGZdpDramas)
            } else {
                allGZdpDramas.addAll(it)
                // The next page is requested only from inside the previous page's callback, so
                // pages are fetched one at a time and in order.
                loadAllPages(page + 1, allGZdpDramas, callBack)
            }
        }
    }

    /**
     * 请求单个短剧信息
     */
    fun requestDrama2(dramaId: Long, callBack: (DramaInfo?) -> Unit) {
        // Both requestDrama2 and its retries share one handler. A new call leaves a retry still
        // pending from an earlier call in place, so that earlier callBack is still answered.
        DPSdk.factory().requestDrama(listOf(dramaId), object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(dataList: MutableList<out DPDrama>?, info: Map<String, Any>?) {
                LogUtils.log("星禾_第三方SDK", "requestDrama success，dataList：$dataList")
                retryCount = 0
                if (dataList != null && dataList.isNotEmpty()) {
                    // Only the first element is used, even if the SDK returns more.
                    val dpDrama = dataList[0]

                    // 在这里处理获取到的短剧数据
                    val gzdpDrama = dpDrama.toDramaInfo()
                    callBack.invoke(gzdpDrama)
                } else {
                    // 处理未获取到短剧数据的情况
                    callBack.invoke(null)
                }
            }

            override fun onError(code: Int, msg: String?) {
                // 处理请求失败的情况
                LogUtils.log("星禾_第三方SDK", "requestDrama failed, code = " + code + ", msg = " + msg)
                // Counter values 0, 1 and 2 schedule a retry 200 ms later, and the counter is
                // raised after the new request is issued; at 3 the counter is cleared and null is
                // delivered, and because a success also clears it, a later failure gets a full set
                // of retries again.
                if (retryCount < 3) {
                    singleHandler.postDelayed({
                        requestDrama2(dramaId, callBack)
                        retryCount++
                    }, 200)
                } else {
                    retryCount = 0
                    callBack.invoke(null)
                }
            }
        })
    }

    /**
     * 请求多个短剧信息
     */
    fun requestDramas(
        dramaIds: List<Long>, callBack: (List<DramaInfo>) -> Unit
    ) {
        // This has the same retry rules as requestDrama2, with its own counter,
        // listRetryCount.
        DPSdk.factory().requestDrama(dramaIds, object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(dataList: MutableList<out DPDrama>?, info: Map<String, Any>?) {
                LogUtils.log("星禾_第三方SDK", "requestDrama success，dataList：$dataList")
                listRetryCount = 0
                // A non-null list is mapped item by item with null conversions dropped, while a
                // null list gives an empty result.
                if (dataList != null) {
                    val gzdpDramas = mutableListOf<DramaInfo>()
                    dataList.forEach {
                        val drama = it.let { drama ->
                            drama.toDramaInfo()
                        }
                        drama?.let { gzdpDrama ->
                            gzdpDramas.add(gzdpDrama)
                        }
                    }
                    // 处理获取到的剧集信息列表
                    callBack.invoke(gzdpDramas)
                } else {
                    // 处理未获取到剧集信息的情况
                    callBack.invoke(mutableListOf())
                }
            }

            override fun onError(code: Int, msg: String?) {
                LogUtils.log("星禾_第三方SDK", "requestDrama failed, code = " + code + ", msg = " + msg)
                // 处理请求失败的情况
                if (listRetryCount < 3) {
                    // Retries the whole id list, not only the missing ids; once the retries run
                    // out an empty list is returned, the same as for a null result.
                    listHandler.postDelayed({
                        requestDramas(dramaIds, callBack)
                        listRetryCount++
                    }, 200)
                } else {
                    listRetryCount = 0
                    callBack.invoke(mutableListOf())
                }
            }
        })
    }

    /**
     * 创建短剧详情页组件
     */
    fun createDramaDetailWidget(
        gzdpDrama: DramaInfo,
        bottomOffset: Int,
        scriptTipsTopMargin: Int,
        leftTipsClickListener: View.OnClickListener?,
        listener: DramaListener
    ): DramaWidget {
        // The cast requires csjDrama to hold the DPDrama set by toDramaInfo; a DramaInfo built any
        // other way fails here.
        val drama = gzdpDrama.csjDrama as DPDrama
        // The page opens at gzdpDrama.currentEpisode with infinite scroll and the more button
        // turned off; the top-left tips are hidden exactly when no click listener is given, and
        // SDK events reach listener through DramaListenerAdapter.
        val widget: IDPWidget =
            DPSdk.factory().createDramaDetail(
                DPWidgetDramaDetailParams.obtain().id(drama.id)
                    .index(gzdpDrama.currentEpisode).detailConfig(
                        DPDramaDetailConfig.obtain("specific")
                            .bottomOffset(bottomOffset)
                            .infiniteScrollEnabled(false)
                            .scriptTipsTopMargin(scriptTipsTopMargin)
                            .hideLeftTopTips(leftTipsClickListener == null, leftTipsClickListener)
                            .hideMore(true)
                            .listener(DramaListenerAdapter(listener))
                    )
            )
        return DramaDetailWidget(widget)
    }

    /**
     * Forwards each DramaWidget call to the SDK widget; seekTo passes only position and drops
     * duration.
     */
    class DramaDetailWidget(private val widget: IDPWidget) : DramaWidget {
        override fun getFragment(): Fragment {
            return widget.fragment
        }

        override fun refresh() {
            widget.refresh()
        }

        override fun scrollToTop() {
            widget.scrollToTop()
        }

        override fun canBackPress(): Boolean {
            return widget.canBackPress()
        }

        override fun backRefresh() {
            widget.backRefresh()
        }

        override fun destroy() {
            widget.destroy()
        }

        override fun getCurrentDramaIndex(): Int {
            return widget.currentDramaIndex
        }

        override fun setCurrentDramaIndex(i: Int) {
            widget.setCurrentDramaIndex(i)
        }

        override fun seekTo(duration: Int, position: Long) {
            widget.seekTo(position)
        }
    }

    /**
     * Relays SDK drama events to DramaListener under the listener's own method names, converting
     * DPDrama to DramaInfo for isNeedBlock and showAdIfNeeded, where a null SDK drama arrives as
     * null.
     */
    class DramaListenerAdapter(private val listener: DramaListener) : IDPDramaListener() {
        override fun onDPSeekTo(duration: Int, position: Long) {
            listener.seekTo(duration, position)
        }

        override fun onDPPageChange(position: Int, drama: Map<String, Any>?) {
            listener.pageChange(position, drama)
        }

        override fun onDPVideoPlay(drama: Map<String, Any>?) {
            listener.videoPlay(drama)
        }

        override fun onDPVideoPause(drama: Map<String, Any>?) {
            listener.videoPause(drama)
        }

        override fun onDPVideoContinue(drama: Map<String, Any>?) {
            listener.videoContinue(drama)
        }

        override fun onDPVideoCompletion(drama: Map<String, Any>?) {
            listener.videoCompletion(drama)
        }

        override fun onDPVideoOver(drama: Map<String, Any>?) {
            listener.videoOver(drama)
        }

        override fun onDPClose() {
            listener.close()
        }

        override fun onDPRequestStart(request: Map<String, Any>?) {
            listener.requestStart(request)
        }

        override fun onDPRequestSuccess(dramaList: List<Map<String, Any>>?) {
            listener.requestSuccess(dramaList)
        }

        override fun onDPRequestFail(code: Int, msg: String?, request: Map<String, Any>?) {
            listener.requestFail(code, msg, request)
        }

        override fun isNeedBlock(
            sdkDrama: DPDrama?,
            position: Int,
            map: Map<String, Any>?
        ): Boolean {
            return listener.isNeedBlock(
                sdkDrama.toDramaInfo(),
                position,
                map
            )
        }

        override fun showAdIfNeeded(
            drama: DPDrama?,
            callback: IDPDramaListener.Callback?,
            map: Map<String, Any>?
        ) {
            // The SDK callback is wrapped so the listener can report a reward without touching SDK
            // types.
            listener.showAd(drama.toDramaInfo(), RewardCallbackAdapter(callback), map)
        }

        /**
         * With a null SDK callback, onRewardArrived does nothing.
         */
        class RewardCallbackAdapter(private val callback: IDPDramaListener.Callback?) :
            DramaListener.RewardCallback {
            override fun onRewardArrived() {
                callback?.onDramaRewardArrived()
            }
        }
    }

    companion object {
        /**
         * Returns null for a null receiver; otherwise it copies the SDK fields, with index
         * becoming currentEpisode and total becoming episodeTotal, and keeps the source object in
         * csjDrama for createDramaDetailWidget.
         */
        fun DPDrama?.toDramaInfo(): DramaInfo? {
            return this?.let {
                DramaInfo().apply {
                    dramaId = it.id
                    title = it.title
                    coverImage = it.coverImage
                    status = it.status
                    episodeTotal = it.total
                    currentEpisode = it.index
                    dramaType = it.type
                    description = it.desc
                    scriptName = it.scriptName
                    scriptAuthor = it.scriptAuthor
                    csjDrama = it
                }
            }
        }
    }
}
