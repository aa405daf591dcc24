package com.syvetor.drama.datacenter

import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.utils.AppHelper
import com.syvetor.basis.utils.LogUtils
import com.syvetor.drama.model.UserInfo
import com.syvetor.vipgift.StringDecoder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import unnamed.DramaItem
import unnamed.MainThreadDispatcher

class DramaDataCenter {

    companion object {
        const val MAX_RETRY_COUNT = 2
    }

    private var flagCode: Int? = null

    private var actionLogs: List<UserInfo.ViewDramaDetail>? = null

    private var pageIndex: Int? = null

    private var balanceInfo: UserInfo.StatisticalData? = null

    private var listener: DramaInfo? = null

    private fun ObservableEmitter<List<DramaItem>>.emitDramaItems(timeout: Long) {
        val sub = this
        loadDramaItems(timeout) { list -> sub.onNext(list) }
    }

    private fun ObservableEmitter<Boolean>.emitFlagQuietly(timeout: Long) {
        val sub = this
        fetchOrWait(timeout) { result -> sub.onNext(result) }
    }

    private fun postResult(iil: ((List<DramaInfo>) -> Unit), list: List<DramaInfo>?) {
        MainThreadDispatcher.post {
            if (list == null) {
                iil.invoke(mutableListOf())
            } else {
                iil.invoke(list)
            }
        }
    }

    private fun postEmptyResult(iil: ((List<DramaInfo>) -> Unit), error: Throwable) {
        MainThreadDispatcher.post { iil.invoke(mutableListOf()) }
    }

    private fun loadPagesAsync(ids: List<String>, timeout: Long = 30000L, iil: ((List<DramaInfo>) -> Unit)) {

        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val l1Obs = Observable.create<List<DramaItem>> { em -> em.emitPages(ids) }
        val ill1Obs = Observable.create<Boolean> { em -> em.emitFlag(timeout) }

        Observable.zip(l1Obs, ill1Obs, buildSelectionMapper())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { list -> postList(iil, list) },
                { error -> postFailure(iil, error) }
            )
    }

    private fun postList(iil: ((List<DramaInfo>) -> Unit), list: List<DramaInfo>?) {
        MainThreadDispatcher.post { deliverList(list, iil) }
    }

    private fun deliverList(list: List<DramaInfo>?, iil: ((List<DramaInfo>) -> Unit)) {
        if (list == null) {
            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            iil.invoke(mutableListOf())
        } else {
            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            iil.invoke(list)
        }
    }

    private fun postFailure(iil: ((List<DramaInfo>) -> Unit), error: Throwable) {
        LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        MainThreadDispatcher.post {
            LogUtils.i(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            iil.invoke(mutableListOf())
        }
    }

    private fun ObservableEmitter<List<DramaItem>>.emitPages(ids: List<String>) {
        val numericIds = ArrayList<Long>()
        for (s in ids) {
            try {
                numericIds.add(s.toLong())
            } catch (e: Exception) {
                // ids that are not numeric are skipped
            }
        }
        ComponentProvider.getInstance().dramaProvider.loadDramaInfos(
            AppHelper.getApplication(),
            numericIds
        ) { list ->
            if (list == null) {
                LogUtils.i(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                onNext(mutableListOf())
            } else {
                LogUtils.i(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                onNext(list)
            }
        }
    }

    private fun ObservableEmitter<Boolean>.emitFlag(timeout: Long) {
        LogUtils.i(
            TAG,
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        val sub = this
        fetchOrWait(timeout) { result ->
            LogUtils.i(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            sub.onNext(result)
        }
    }
}
