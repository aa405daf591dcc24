/*
 * Fetches drama details and opens drama playback through the third-party SDK drama service,
 * reporting each result to the callback. loadDramaDetail forwards whatever DramaInfo
 * DramaDataCenter returns for a key. playDrama picks a bottom spacing from the lottery-withdraw
 * check, takes a listener from the callback and passes both to showDramaTips. The callback is read
 * only inside the asynchronous lambdas, so setting it to null drops later results.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.util.DimenUtil
import com.syvetor.vipgift.StringDecoder
import unnamed.HomePresenterBase
import unnamed.LogUtil

class DramaPlayPresenter(var callback: CSJDramaPlayListener?) : HomePresenterBase {

    /**
     * Dimension resources are converted from pixels to dp once, when the presenter is built;
     * spacingSmall is always the first spacing passed to showDramaTips.
     */
    private val spacingSmall =
        SizeUtils.px2dp(
            DimenUtil.getDimen(R.dimen.gz_dp_10).toFloat()
        )
    private val spacingMedium =
        SizeUtils.px2dp(
            DimenUtil.getDimen(R.dimen.gz_dp_20).toFloat()
        )

    private val spacingLarge =
        SizeUtils.px2dp(
            DimenUtil.getDimen(R.dimen.gz_dp_62).toFloat()
        )

    fun loadDramaDetail(key: String) {
        DramaDataCenter.instance.loadDramaByKey(
            key
        ) { dramaDetail: DramaInfo? ->
            LogUtil.log(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            LogUtil.log(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (callback == null)
            )
            // dramaDetail may be null and is passed on as is.
            callback?.requestDramaDetailResult(dramaDetail)
        }
    }

    fun playDrama(context: Context, dramaItem: DramaInfo) {
        DramaDataCenter.instance.checkLotteryWithdrawWithLevel { hasUseBalances, level ->
            val finalSpacing = if (hasUseBalances && level == 2) {
                spacingLarge
            } else {
                spacingMedium
            }
            // With no callback, or no listener from it, playback is skipped.
            val listener = callback?.requestDramaDetailOnIGZDPDramaListener(dramaItem) ?: return@checkLotteryWithdrawWithLevel
            // 短剧 SDK 组件的详情播放组件（DramaService.showDramaTips）
            (ComponentProvider.getThirdGGSdkService() as IThirdGGSdkService.DramaService).showDramaTips(
                context,
                dramaItem.gzdpDrama,
                spacingSmall,
                finalSpacing,
                null,
                listener
            ) { widget ->
                if (widget != null) callback?.requestDramaDetailResultDpWidget(widget)
            }
        }
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }
}
