/*
 * Runs the rewards shown during drama playback: it decides whether an episode can be unlocked with
 * a movie ticket, runs rewarded ads through one of four TipController instances, and passes
 * data-center results to the attached view. Which loader is used depends on a play count read from
 * LocalStore, so the same call can reach different controllers as that count grows. Each ad flow
 * is a callback chain: the ad loads, the loader is then called with the activity and a tag, a
 * verified reward sends the server request, and closing the ad submits a redpack through a new
 * TipController. Every view call is null-safe, so results that arrive after onDetach are dropped.
 */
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

/**
 * The view is a nullable var so that onDetach can clear it; callbacks from DramaDataCenter or from
 * ads that finish later then find no view to reach.
 */
class DramaPlayPresenter(
    var view: DramaRewardListener?
) : HomePresenterBase {

    /**
     * Each loader is built once, at construction, with the view's activity as context; if the view
     * is null at that moment, the context passed in is null.
     */
    private val normalLoader: TipController = run {
        val params = AdParams()
        params.setContext(view?.getActivity())
        params.setAdPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        TipController(params)
    }

    /**
     * Chosen by pickMovieTicketLoader once the stored count reaches 3.
     */
    private val vipLoader: TipController = run {
        val params = AdParams()
        params.setContext(view?.getActivity())
        params.setAdPosition(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        TipController(params)
    }

    /**
     * Chosen by pickRadarLoader while the stored count is below 1.
     */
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

    /**
     * Last ad position handed to TipController by submitProgressRedpack; a repeat of the same
     * position returns early, so it is not shown twice in a row.
     */
    private var lastProgressRedpackId: String = ""
    private var lastRadarRedpackId: String = ""

    // Switches to the second loader once the stored counter reaches the threshold
    private fun pickMovieTicketLoader(): TipController {
        // With a stored count of 2 this returns normalLoader; at 3 or more it returns vipLoader.
        val playCount = LocalStore.getPlayCount(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return if (playCount >= 3L) vipLoader else normalLoader
    }

    // Switches to the radar loader once the stored counter reaches the threshold
    private fun pickRadarLoader(): TipController {
        // A count of 0 gives adLoader; a count of 1 or more gives radarLoader.
        val playCount = LocalStore.getPlayCount(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        return if (playCount >= 1L) radarLoader else adLoader
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    /**
     * Only the view reference is released; the loaders and their listeners stay, and any later
     * callback finds a null view.
     */
    override fun onDetach() {
        view = null
    }

    /**
     * The answer goes to the view, not to a return value. When the title carries the withdraw
     * marker, only the lock flag decides, and a locked episode cannot use a ticket.
     */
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
            // Reached only when the title lacks the marker; the ticket counts are read after
            // fetchOrWait calls back.
            DramaDataCenter.instance.fetchOrWait { _ ->
                val coupon = DramaDataCenter.instance.getCurrMovieTicket()
                val total = DramaDataCenter.instance.getTotalMovieTicket()
                // A count of -1 on either side still leaves the outcome to the current count:
                // coupon 2 with total -1 allows the ticket, and coupon -1 refuses it.
                if (coupon == -1 || total == -1) {
                    if (coupon > 0) {
                        view?.canUserMovieTicket(episode, welfareData)
                    } else {
                        view?.canNotUserMovieTicket(episode)
                    }
                    return@fetchOrWait
                }
                // Coupon 0 with total 5 refuses the ticket; coupon 1 allows it.
                if (coupon > 0) {
                    view?.canUserMovieTicket(episode, welfareData)
                } else {
                    view?.canNotUserMovieTicket(episode)
                }
            }
        }
    }

    /**
     * onResult only reports whether the ad loaded. The unlock itself happens later, in
     * onRewardVerified through unlockWithTicket, and its outcome reaches the view.
     */
    fun loadEpisodeUnlock(
        dramaInfo: DramaInfo,
        current: Int,
        episode: DramaInfo.Episode,
        onResult: (Boolean) -> Unit
    ) {
        val loader = pickMovieTicketLoader()
        loader.setAdListener(object : AdListener() {
            override fun onAdFailed(reason: String?) {
                super.onAdFailed(reason)
                onResult.invoke(false)
                // A failure reports false to the caller first, then gives the view a fixed message
                // from StringDecoder along with current and the episode.
                view?.addMovieTicketError(StringDecoder.decode(byteArrayOf(), byteArrayOf()), current, episode)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                onResult.invoke(true)
                loader.loadWithTag(view?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }

            override fun onRewardVerified() {
                super.onRewardVerified()
                // The unlock is for episode.index, while current is passed through for the view's
                // callbacks.
                unlockWithTicket(dramaInfo, current, episode.index)
            }

            override fun onAdClosed() {
                super.onAdClosed()
                // Closing the ad submits the progress redpack whether or not the reward was
                // verified.
                submitProgressRedpack()
            }
        })
        loader.load()
    }

    fun unlockWithTicket(dramaInfo: DramaInfo, current: Int, unlockCurrent: Int) {
        // A null episode list sends 0 as the size.
        val size = if (dramaInfo.episodes != null) dramaInfo.episodes.size else 0
        // On success, the drama is stored in the returned WelfareData before the view sees it;
        // both paths look up the episode by unlockCurrent.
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
        // On success the ticket counts are read only after fetchOrWait calls back; on failure the
        // view hears nothing.
        DramaDataCenter.instance.requestPlayInfo(dramaInfo, requestTime, current, 3, episodeKey, sign, awardType, { awardMovieTicket ->
            DramaDataCenter.instance.fetchOrWait { _ ->
                val welfareData = WelfareData()
                welfareData.awardMovieTicket = awardMovieTicket
                welfareData.currMovieTicket = DramaDataCenter.instance.getCurrMovieTicket()
                welfareData.totalMovieTicket = DramaDataCenter.instance.getTotalMovieTicket()
                welfareData.dramaInfo = dramaInfo
                view?.addMovieTicketByOverSuccess(welfareData, current)
            }
        }, {
            // no-op
        })
    }

    /**
     * The view is told first; analytics get the award balance only when whenLoggedIn reports true.
     * Failures are ignored.
     */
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

    /**
     * Takes the ad position of the movie-ticket loader selected now and shows a new TipController
     * for it; a null position, or the same position as the last submission, does nothing.
     */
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
                // Recorded only after showIfReady is called, so the next identical position is
                // skipped.
                lastProgressRedpackId = info
            }
        }
    }

    /**
     * Follows the same steps as submitProgressRedpack but with the radar loader and its own
     * last-position field, so the two skip repeats independently.
     */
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

    /**
     * Returns the ad id as text only when the selected loader holds ad data; otherwise it returns
     * null.
     */
    fun getRadarRedpackId(): String? {
        val loader = pickRadarLoader()
        if (loader.getAdInfo().getData() != null) {
            return loader.getAdInfo().getId().toString()
        }
        return null
    }

    /**
     * onResult gets null on failure and the balance result after a verified reward, each only
     * while a view is attached; showAd runs once the ad has loaded.
     */
    fun loadRedpackAd(adType: Int, position: Int, showAd: () -> Unit, onResult: (String?) -> Unit) {
        val loader = pickRadarLoader()
        loader?.let {
            it.setAdListener(object : AdListener() {
                override fun onAdFailed(reason: String?) {
                    super.onAdFailed(reason)
                    if (view != null) {
                        onResult.invoke(null)
                    }
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    showAd.invoke()
                    it.loadWithTag(view?.getActivity(), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                override fun onRewardVerified() {
                    super.onRewardVerified()
                    DramaDataCenter.instance.loadBalanceDefault(adType, position, 1) { balanceBean ->
                        if (view != null) {
                            onResult.invoke(balanceBean)
                        }
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    // Closing submits for whichever radar loader the play count selects at that
                    // moment, which can differ from the one that played if the count changed in
                    // between.
                    submitRadarRedpack()
                }
            })
            it.load()
        }
    }

    /**
     * Does nothing once checkLotteryWithdraw reports a withdraw or the detail is null. A progress
     * redpack takes priority, and the radar one is applied only when no progress redpack exists.
     */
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

    /**
     * Hands the loaded controller to the caller instead of calling it with a tag. Unlike
     * loadRedpackAd, it reports null on failure whether or not a view is attached.
     */
    fun loadAdWithCallback(onResult: (TipController?) -> Unit) {
        val loader = pickRadarLoader()
        loader?.let {
            it.setAdListener(object : AdListener() {
                override fun onAdFailed(reason: String?) {
                    super.onAdFailed(reason)
                    onResult.invoke(null)
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    onResult.invoke(it)
                }
            })
            it.load()
        }
    }
}
