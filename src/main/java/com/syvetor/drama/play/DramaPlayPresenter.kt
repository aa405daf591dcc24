package com.syvetor.drama.play

import com.syvetor.basis.componentprovider.storage.AdListener
import com.syvetor.basis.componentprovider.config.bean.AdParams
import com.syvetor.drama.cache.TipController
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.WelfareData
import com.syvetor.drama.util.UserStatusCache
import com.syvetor.vipgift.StringDecoder
import unnamed.AnalyticsTracker
import unnamed.HomePresenterBase
import unnamed.LocalStore
import unnamed.ResultCallback
import unnamed.ViewProvider

class DramaPlayPresenter(
    var view: DramaRewardListener?
) : HomePresenterBase {

    private val normalLoader: TipController = run {
        val params = AdParams()
        params.setContext(view?.getActivity())
        params.setAdPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        TipController(params)
    }

    private val vipLoader: TipController = run {
        val params = AdParams()
        params.setContext(view?.getActivity())
        params.setAdPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        TipController(params)
    }

    private val adLoader: TipController = run {
        val params = AdParams()
        params.setContext(view?.getActivity())
        params.setAdPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        TipController(params)
    }

    private val radarLoader: TipController = run {
        val params = AdParams()
        params.setContext(view?.getActivity())
        params.setAdPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        TipController(params)
    }

    private var lastProgressRedpackId: String = ""
    private var lastRadarRedpackId: String = ""

    // Switches to the second loader once the stored counter reaches the threshold
    private fun pickMovieTicketLoader(): TipController {
        val playCount = LocalStore.getPlayCount(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return if (playCount >= 3L) vipLoader else normalLoader
    }

    // Switches to the radar loader once the stored counter reaches the threshold
    private fun pickRadarLoader(): TipController {
        val playCount = LocalStore.getPlayCount(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return if (playCount >= 1L) radarLoader else adLoader
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDetach() {
        view = null
    }

    fun checkMovieTicketEligibility(episode: DramaInfo.Episode, welfareData: WelfareData?) {
        DramaDataCenter.instance.getTitle { title ->
            if (DramaDataCenter.instance.containsWithdrawMarker(title)) {
                if (episode.isLock) {
                    view?.canNotUserMovieTicket(episode)
                } else {
                    view?.canUserMovieTicket(episode, welfareData)
                }
                return@getTitle
            }
            DramaDataCenter.instance.fetchBalance { coupon, total ->
                if (coupon == -1 || total == -1) {
                    if (coupon > 0) {
                        view?.canUserMovieTicket(episode, welfareData)
                    } else {
                        view?.canNotUserMovieTicket(episode)
                    }
                    return@fetchBalance
                }
                if (coupon > 0) {
                    view?.canUserMovieTicket(episode, welfareData)
                } else {
                    view?.canNotUserMovieTicket(episode)
                }
            }
        }
    }

    fun loadEpisodeUnlock(
        dramaInfo: DramaInfo,
        current: Int,
        episode: DramaInfo.Episode,
        onResult: ResultCallback<Boolean, Unit>
    ) {
        val loader = pickMovieTicketLoader()
        loader.cancelRequest(object : AdListener() {
            override fun onFailed(reason: String) {
                super.onFailed(reason)
                onResult.invoke(false)
                view?.addMovieTicketError(StringDecoder.decode(byteArrayOf(), byteArrayOf()), current, episode)
            }

            override fun onSuccess() {
                super.onSuccess()
                onResult.invoke(true)
                loader.loadWithTag(view?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }

            override fun onReward() {
                super.onReward()
                unlockWithTicket(dramaInfo, current, episode.index)
            }

            override fun onClose() {
                super.onClose()
                submitProgressRedpack()
            }
        })
        loader.load()
    }

    fun unlockWithTicket(dramaInfo: DramaInfo, current: Int, unlockCurrent: Int) {
        val size = if (dramaInfo.episodes != null) dramaInfo.episodes.size else 0
        DramaDataCenter.instance.loadPage(dramaInfo, unlockCurrent, size, { welfareData ->
            welfareData.dramaInfo = dramaInfo
            val episode = dramaInfo.getEpisode(unlockCurrent)
            view?.addMovieTicketSuccess(welfareData, current, episode)
        }, { message ->
            val episode = dramaInfo.getEpisode(unlockCurrent)
            view?.addMovieTicketError(message, current, episode)
        })
    }

    fun awardMovieTicket(dramaInfo: DramaInfo, requestTime: Long, current: Int, episodeKey: String, sign: String, awardType: Int) {
        DramaDataCenter.instance.requestPlayInfo(dramaInfo, requestTime, current, 3, episodeKey, sign, awardType, { awardMovieTicket ->
            DramaDataCenter.instance.fetchBalance { currMovieTicket, totalMovieTicket ->
                val welfareData = WelfareData()
                welfareData.awardMovieTicket = awardMovieTicket
                welfareData.currMovieTicket = currMovieTicket
                welfareData.totalMovieTicket = totalMovieTicket
                welfareData.dramaInfo = dramaInfo
                view?.addMovieTicketByOverSuccess(welfareData, current)
            }
        }, {
            // no-op
        })
    }

    fun loadReceiveAward(dramaInfo: DramaInfo, episodeIndex: Int) {
        DramaDataCenter.instance.requestAward(dramaInfo, { receiveAwardBean ->
            receiveAwardBean.extraInfo = dramaInfo
            view?.receiveAward1Success(episodeIndex, receiveAwardBean)
            UserStatusCache.whenLoggedIn { loggedIn ->
                if (loggedIn) {
                    AnalyticsTracker.reportProgress(receiveAwardBean.awardBalance)
                }
            }
        }, {
            // no-op
        })
    }

    fun submitProgressRedpack() {
        val loader = pickMovieTicketLoader()
        loader?.let {
            val adInfo = it.getRequest().getAdPosition()
            adInfo?.let { info ->
                if (lastProgressRedpackId == info) {
                    return
                }
                val params = AdParams()
                params.setContext(view?.getActivity())
                params.setAdPosition(info)
                TipController(params).showIfReady()
                lastProgressRedpackId = info
            }
        }
    }

    fun submitRadarRedpack() {
        val loader = pickRadarLoader()
        loader?.let {
            val adInfo = it.getRequest().getAdPosition()
            adInfo?.let { info ->
                if (lastRadarRedpackId == info) {
                    return
                }
                val params = AdParams()
                params.setContext(view?.getActivity())
                params.setAdPosition(info)
                TipController(params).showIfReady()
                lastRadarRedpackId = info
            }
        }
    }

    fun getRadarRedpackId(): String? {
        val loader = pickRadarLoader()
        if (loader.getAdInfo().getData() != null) {
            return loader.getAdInfo().getId().toString()
        }
        return null
    }

    fun loadRedpackAd(adType: Int, position: Int, showAd: ViewProvider<Unit>, onResult: ResultCallback<String?, Unit>) {
        val loader = pickRadarLoader()
        loader?.let {
            it.cancelRequest(object : AdListener() {
                override fun onFailed(reason: String) {
                    super.onFailed(reason)
                    if (view != null) {
                        onResult.invoke(null)
                    }
                }

                override fun onSuccess() {
                    super.onSuccess()
                    showAd.invoke()
                    it.loadWithTag(view?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                override fun onReward() {
                    super.onReward()
                    DramaDataCenter.instance.loadBalanceDefault(adType, position, 1) { balanceBean ->
                        if (view != null) {
                            onResult.invoke(balanceBean)
                        }
                    }
                }

                override fun onClose() {
                    super.onClose()
                    submitRadarRedpack()
                }
            })
            it.load()
        }
    }

    fun observeRedpackProgress() {
        DramaDataCenter.instance.checkLotteryWithdraw { hasWithdraw ->
            if (!hasWithdraw) {
                DramaDataCenter.instance.loadDramaDetail { dramaDetailBean ->
                    if (dramaDetailBean == null) {
                        return@loadDramaDetail
                    }
                    val progressRedpack = dramaDetailBean.progressRedpack
                    val radarRedpack = dramaDetailBean.radarRedpack
                    if (progressRedpack != null) {
                        view?.applyProgressRedpackBean(progressRedpack)
                    } else if (radarRedpack != null) {
                        view?.applyRadarRedpackBean(radarRedpack)
                    }
                }
            }
        }
    }

    fun loadAdWithCallback(onResult: ResultCallback<TipController?, Unit>) {
        val loader = pickRadarLoader()
        loader?.let {
            it.cancelRequest(object : AdListener() {
                override fun onFailed(reason: String) {
                    super.onFailed(reason)
                    onResult.invoke(null)
                }

                override fun onSuccess() {
                    super.onSuccess()
                    onResult.invoke(it)
                }
            })
            it.load()
        }
    }
}
