/*
 * Feeds an InnerBuyCallback view with carousel items, member goods and purchase results.
 * loadCarousel fetches recommendations and then, depending on the count from requestCount, either
 * loads real dramas and reorders them in resolveCarouselDramas or converts the recommendations
 * directly. Both paths pad the list for looping and pick a center index. payWithCommodity hands
 * the purchase to InnerBuyService, and on success pollOrderStatus polls the data center until it
 * confirms or the retry limit is reached. Results go through the nullable callback, so after
 * detachView they are dropped.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import com.syvetor.basis.componentprovider.storage.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.util.RankStyleHelper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.HomePresenterBase
import unnamed.MainThreadDispatcher
import unnamed.ResultCallback

class InnerBuyPresenter    (var callback: InnerBuyCallback?)
    : HomePresenterBase {
    /**
     * Holds the single active poll; each new poll disposes the previous one, and the poll disposes
     * itself once it reports a result.
     */
    private var pollDisposable: Disposable? = null
    /**
     * Incremented once per refreshIfStale answer and compared with maxRetryTimes to decide when
     * polling stops.
     */
    private var pollCount: Int = 0
    /**
     * With 3 and a 500 ms interval, polling ends at the latest on the third answer, unless an
     * earlier answer reports true.
     */
    private val maxRetryTimes = 3

    val TAG = com.syvetor.vipgift.StringDecoder.decode(
        kotlin.byteArrayOf(),
        kotlin.byteArrayOf()
    )

    /**
     * 加载倾斜视图数据
     */
    fun loadCarousel() {
        // Recommendations are fetched first; a null or empty list is reported as an empty carousel
        // with center 0, and nothing else is requested.
        DramaDataCenter.getInstance().fetchRewardItems { recommendList ->
            if (recommendList.isNullOrEmpty()) {
                // 空数据 直接回调
                callback?.carouselDramasCallback(emptyList(), 0)
                return@fetchRewardItems
            }
            // 先构建id列表
            val ids = ArrayList<String?>()
            // Only non-empty ids are collected; entries without an id stay in recommendList and
            // are later built by RankStyleHelper.convert.
            recommendList.forEach {
                it.id?.takeIf { id -> id.isNotEmpty() }?.let { id -> ids.add(id) }
            }
            // The count chooses the path: exactly 1 with at least one id loads real dramas and
            // reorders them, and any other case converts the recommendation entries directly with
            // RankStyleHelper.convertList.
            DramaDataCenter.getInstance().requestCount { count ->
                if (count == 1 && ids.isNotEmpty()) {
                    DramaDataCenter.getInstance().loadDramasByIds(ids) { dramas ->
                        // 进行有序排列
                        resolveCarouselDramas(dramas, recommendList, count)
                    }
                } else {
                    val complexList = ArrayList<UserInfo.ConfigInfo.RecommendDrama>()
                    // Wraparound padding lets a looping carousel show neighbours at both edges:
                    // [A,B,C] becomes [B,C,A,B,C,A,B]. Lists with fewer than 2 items are copied
                    // unpadded.
                    if (recommendList.size >= 2) {
                        complexList.add(recommendList[recommendList.size - 2])
                        complexList.add(recommendList[recommendList.size - 1])
                        complexList.addAll(recommendList)
                        complexList.add(recommendList[0])
                        complexList.add(recommendList[1])
                    } else {
                        complexList.addAll(recommendList)
                    }
                    var centerIndex = 0
                    // A padded list always has at least 6 items, so the center is searched only
                    // among the real items at indices 2 to size-3, never among the copies. The
                    // last flagged item wins, and 0 remains if none has center == 1.
                    complexList.forEachIndexed { index, i ->
                        if (complexList.size >= 6) {
                            if (i.center == 1 && index > 1 && index < complexList.size - 2) {
                                centerIndex = index
                            }
                        } else {
                            if (i.center == 1) {
                                centerIndex = index
                            }
                        }
                    }
                    callback?.carouselDramasCallback(
                        RankStyleHelper.convertList(
                            count,
                            complexList
                        ), centerIndex
                    )
                }
            }

        }
    }

    /**
     * Builds the list in recommendList order. Id-less entries become custom items through
     * RankStyleHelper.convert with source. Other entries are matched to the loaded drama whose
     * gzdpDrama.dramaId text equals the id; ids without a match are left out.
     */
    private fun resolveCarouselDramas(
        dramas: List<DramaInfo?>?,
        recommendList: List<UserInfo.ConfigInfo.RecommendDrama>,
        source: Int
    ) {
        val listA = ArrayList<DramaInfo>()
        recommendList.forEach {
            if (it.id.isNullOrEmpty()) {
                // 有需要构造自定义剧目
                listA.add(RankStyleHelper.convert(source, it))
            } else {
                if (!dramas.isNullOrEmpty()) {
                    for (drama in dramas) {
                        if (drama == null) continue
                        // A null gzdpDrama turns into the text "null" inside the template.
                        if (it.id == "${drama.gzdpDrama?.dramaId}") {
                            listA.add(drama)
                            break
                        }
                    }
                }
            }
        }
        // Uses the same two-before, two-after padding as loadCarousel, so a 3-item listA yields 7
        // entries.
        val complexList = ArrayList<DramaInfo>()
        if (listA.size >= 2) {
            complexList.add(listA[listA.size - 2])
            complexList.add(listA[listA.size - 1])
            complexList.addAll(listA)
            complexList.add(listA[0])
            complexList.add(listA[1])
        } else {
            complexList.addAll(listA)
        }

        var centerDramaId: String = ""
        var centerDramaTitle: String = ""
        // The first recommendation with center == 1 supplies both the id and the title to match;
        // both stay empty when none is flagged.
        for (language in recommendList) {
            if (language.center == 1) {
                centerDramaTitle = language.dramaName ?: ""
                centerDramaId = language.id ?: ""
                break
            }
        }
        // The first item matching either dramaId or title wins. In a padded list only the real
        // indices 2 to size-3 are checked, and index stays 0 when nothing matches.
        var index = 0
        for ((i, recommend) in complexList.withIndex()) {
            if (complexList.size >= 6) {
                if (i > 1 && i < complexList.size - 2) {
                    if ("${recommend.dramaId}" == centerDramaId || recommend.title == centerDramaTitle) {
                        index = i
                        break
                    }
                }
            } else {
                if ("${recommend.dramaId}" == centerDramaId || recommend.title == centerDramaTitle) {
                    index = i
                    break
                }
            }
        }
        callback?.carouselDramasCallback(complexList, index)
    }
    /**
     * 加载商品信息
     */
    fun loadGoodsList() {
        // A null goods list is reported as an empty list, so the view always receives a non-null
        // list.
        InnerBuyService.getInstance().loadGoods(object : ResultCallback<List<UserInfo.MemberInfo.MemberGoods>?>() {
            override fun onResult(t: List<UserInfo.MemberInfo.MemberGoods>?) {
                t?.let {
                    callback?.goodsListCallback(it)
                } ?: callback?.goodsListCallback(emptyList())
            }
        })
    }

    /**
     * 商品购买
     */
    fun payWithCommodity(
        activity: Activity,
        commodityId: String,
        @ISyhInnerBuyService.PayMode payMode: Int
    ) {
        // The success string from PayJsonCallback is used as the order id for polling. The failure
        // message goes straight to the view as false, posted to the main thread.
        InnerBuyService.getInstance().pay(activity, commodityId, payMode, object : ResultCallback<String?>() {
            override fun onResult(t: String?) {
                // 交易成功，开始进行轮询
                pollOrderStatus(t)
            }
        }, object : ResultCallback<String?>() {
            override fun onResult(t: String?) {
                MainThreadDispatcher.post {
                    callback?.orderWithCommodityCallback(false, t)
                }
            }
        })
    }

    /**
     * 轮询交易记录
     */
    fun pollOrderStatus(orderId: String?) {
        // Disposing first keeps at most one poll running when purchases overlap.
        pollDisposable?.dispose()
        // The first tick comes after 500 ms, and the subscription runs on the io scheduler, so the
        // view result is posted through MainThreadDispatcher.
        pollDisposable = Observable.interval(
            500, TimeUnit.MILLISECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe { time ->
                DramaDataCenter.getInstance().refreshIfStale { hasAdvert ->
                    pollCount++
                    if (hasAdvert || pollCount >= maxRetryTimes) {
                        // 关闭轮询
                        pollDisposable?.dispose()
                        // 通知结果
                        MainThreadDispatcher.post {callback?.orderWithCommodityCallback(hasAdvert, orderId)  }
                    }
                }
            }
    }

    override fun onStart() {

    }

    /**
     * Once cleared, every later result, including one from a running poll, is dropped by the safe
     * calls.
     */
    override fun detachView() {
        callback = null
    }

    override fun onStop() {

    }
}
