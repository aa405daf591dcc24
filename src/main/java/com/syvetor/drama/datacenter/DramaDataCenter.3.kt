package com.syvetor.drama.datacenter

import android.os.SystemClock
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import unnamed.BackgroundExecutor
import unnamed.MainThreadDispatcher

class DramaDataCenter {
    private var entries: List<UserInfo.Entry>? = null
    private var detail: UserInfo.Detail? = null
    private var settings: UserInfo.StatisticalData? = null
    private var cachedValue: Int? = null
    private var actionLogs: List<UserInfo.ActionLog>? = null

    fun loadDetail(
        callback: (UserInfo.StatisticalData) -> Unit
    ) {
        fetchStatistics {
            MainThreadDispatcher.post {
                settings?.let { callback(it) }
            }
        }
    }

    fun loadDramaItems(
        callback: (List<DramaResult>) -> Unit
    ) {
        val startElapsedRealtime = SystemClock.elapsedRealtime()
        LogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + startElapsedRealtime)
        fetchWithTimeout { dramas ->
            BackgroundExecutor.getInstance().execute {
                val dramaList = ArrayList<DramaResult>()
                val config: UserInfo.ConfigInfo? = extraInfo
                config?.dramaTypeConfigs?.forEach {
                    it?.let {
                        val i = DramaResult()
                        i.code = it.type
                        i.message = it.typeName
                        i.dramas = mergeDramaLists(
                            it.excludeIds,
                            it.type,
                            it.typeName,
                            it.specialIdxConfigs,
                            dramas
                        )
                        dramaList.add(i)
                    }
                }
                MainThreadDispatcher.post {
                    LogUtils.d(
                        StringDecoder.decode(byteArrayOf(),byteArrayOf()), StringDecoder.decode(byteArrayOf(),byteArrayOf()) + (SystemClock.elapsedRealtime() - startElapsedRealtime)
                    )
                    callback(dramaList)
                }
            }
        }
    }

    fun loadNewestId(newestIDCallBack: (String?) -> Unit) {
        val logs = actionLogs
        if (!logs.isNullOrEmpty()) {
            val id = logs[0].id
            if (id != null) {
                newestIDCallBack(id)
                return
            }
        }
        fetchNewestId {
            val list = actionLogs
            if (list != null && list.isNotEmpty()) {
                val id = list[0].id
                if (id != null) {
                    newestIDCallBack(id)
                    return@fetchNewestId
                }
            }
            newestIDCallBack(null)
        }
    }

    fun loadCachedItems(
        callback: (List<DramaInfo>) -> Unit
    ) {
        requestCount {
            if(it == drama_new_retry){
                MainThreadDispatcher.post {
                    callback(ArrayList<DramaInfo>())
                }
            }else{
                fetchOnly(Long.MAX_VALUE) { dramas ->
                    MainThreadDispatcher.post {
                        callback(dramas)
                    }
                }
            }
        }
    }

    private fun findItemCopyById(id: String, list: List<DramaInfo>): DramaInfo? {
        list.forEach {
            if ("${it.gzdpDrama.id}" == (id)) {
                return DramaInfo.copy(it)
            }
        }
        return null
    }

    private fun findItemById(id: String, list: List<DramaInfo>): DramaInfo? {
        list.forEach {
            if ("${it.gzdpDrama.id}" == (id)) {
                return it
            }
        }
        return null
    }


    private fun mergeDramaLists(
        excludeIds: List<String>,
        code: Int,
        messages: String,
        spec: List<UserInfo.ConfigInfo.DramaTypeConfig.SpecialIdxConfig?>?,
        dramas: List<DramaInfo>
    ): MutableList<DramaInfo> {
        val list = ArrayList<DramaInfo>()
        if (code != 0) {
            dramas.forEach {
                it.type = code
                if (it.gzdpDrama.category == messages && !excludeIds.contains("${it.gzdpDrama.id}")) {
                    list.add(DramaInfo.copy(it))
                }
            }
        } else {
            dramas.forEach {
                it.type = code
                if (!excludeIds.contains("${it.gzdpDrama.id}")) {
                    list.add(DramaInfo.copy(it))
                }
            }
        }
        val effects = ArrayList<DramaInfo>()
        val tops = HashMap<Int, DramaInfo>()

        list.forEachIndexed { _, item ->
            spec?.forEachIndexed { _, config ->
                if (config != null && config.id == "${item.gzdpDrama.id}") {
                    effects.add(item)
                    tops.put(config.idx, item)
                }
            }
        }
        list.removeAll(effects)
        val topSet = sortedSetOf<Int>()
        topSet.addAll(tops.keys)
        // Pinned items go back in at their 1-based position, or at the end when the list is shorter
        topSet.forEach {
            val item = tops.get(it)
            item?.let {
                if (list.size > it) {
                    if (it > 0) {
                        list.add(it - 1, item)
                    }
                } else {
                    list.add(item)
                }
            }
        }
        return list
    }

    private fun fetchWithTimeout(timeout: Long = 30000L, callback: (List<DramaInfo>) -> Unit) {
        val dramaObservable = Observable.create<List<DramaInfo>> { emitter ->
            fetchOnly(timeout) {
                emitter.onNext(it)
                emitter.onComplete()
            }
        }
        val statisticsObservable = Observable.create<Boolean> { emitter ->
            fetchStatistics(timeout) {
                emitter.onNext(it)
                emitter.onComplete()
            }
        }
        Observable.zip(dramaObservable, statisticsObservable, mergeFunction())
            .subscribeOn(Schedulers.io())
            .subscribe({ callback(it) }, { callback(ArrayList()) })
    }

    companion object {
        const val drama_new_retry = 2
        const val drama_new_reset = 1

        private val instance: DramaDataCenter by lazy { DramaDataCenter() }

        fun getInstance(): DramaDataCenter {
            return instance
        }
    }
}
