/*
 * Connects a search screen's callback to search history in LocalStore and drama data from
 * DramaDataCenter, and records a start event and a result-count event through SensorsEventTracker
 * for each keyword lookup. History reads run on the io scheduler and are delivered on the Android
 * main thread. Typed-keyword tips go through a single replaceable subscription, so only the latest
 * keyword's results reach the callback. onDestroy disposes both subscriptions and drops the
 * callback, after which every callback call does nothing because each is a safe call.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.HomePresenterBase
import unnamed.LocalStore
import unnamed.MainThreadDispatcher
import unnamed.SensorsEventTracker

class SearchPresenter(private var callback: DramaSearchCallback? = null) : HomePresenterBase {

    private var recordDisposable: Disposable? = null
    private var searchDisposable: Disposable? = null

    //添加本次搜索记录
    fun saveSearchRecords(records: List<String>) {
        // The caller passes the complete history list to store, and clearing reuses the same call
        // with an empty list.
        MainThreadDispatcher.postNow {
            LocalStore.saveHistoryList(records)
        }
    }

    //清空所有搜索记录
    fun clearSearchRecords() {
        MainThreadDispatcher.postNow {
            LocalStore.saveHistoryList(emptyList())
        }
    }

    //获取所有搜索记录
    fun loadSearchRecords() {
        recordDisposable = Observable.create<List<String>> { callbackItem ->
            val records = LocalStore.getHistoryList()
            // Only onNext is emitted and nothing completes the stream, so the subscription lives
            // until it is disposed.
            callbackItem.onNext(records)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { t ->
                callback?.searchRecordListCallback(t)
            }
    }

    //热播，猜你喜欢的短剧集合
    fun loadDramaLists() {
        // One fetch feeds two lists: the first lambda receives the "all see" dramas and the second
        // the "guess you like" dramas.
        DramaDataCenter.getInstance().fetchCategories({
            callback?.allSeeDramaListCallback(it)
        }, {
            callback?.guestYouLikeDramaListCallback(it)
        })
    }

    //根据输入请求搜索结果
    fun loadSearchTips(keyword: String) {
        // Cancels the previous keyword's pending tips, so a slower lookup for "a" cannot overwrite
        // results already requested for "ab".
        searchDisposable?.dispose()
        if (keyword.isBlank()) {
            //置为空
            callback?.searchDramaTipCallback(emptyList())
        } else {
            val eventType = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            SensorsEventTracker.trackStartWithInfo(keyword, eventType)
            searchDisposable = Observable.create<List<DramaInfo>> { t ->
                DramaDataCenter.getInstance().loadEpisodesCached(keyword) { playlets ->
                    t.onNext(playlets.orEmpty())
                }
            }.subscribe { t ->
                val eventType = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // The count is the delivered list size, with null turned into an empty list, so a
                // null lookup records 0.
                SensorsEventTracker.trackEventWithCount(keyword, eventType, t.size)
                callback?.searchDramaTipCallback(t)
            }
        }
    }

    /**
     * 用户手动触发的搜索入口，searchFrom 为搜索来源。
     */
    fun searchDramas(keyword: String, searchFrom: String) {
        // A blank or whitespace-only keyword clears the results without recording any tracking
        // event.
        if (keyword.isBlank()) {
            callback?.searchDramaResultCallback(emptyList())
        } else {
            //请求搜索集合
            SensorsEventTracker.trackStartWithInfo(keyword, searchFrom)
            // Unlike tips, this lookup is not held in a disposable and cannot be cancelled; if it
            // finishes after onDestroy, the null callback ignores it.
            DramaDataCenter.getInstance().loadEpisodesCached(keyword) { playlets ->
                SensorsEventTracker.trackEventWithCount(keyword, searchFrom, playlets.orEmpty().size)
                callback?.searchDramaResultCallback(playlets.orEmpty())
            }
        }
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
        recordDisposable?.dispose()
        searchDisposable?.dispose()
        callback = null
    }
}
