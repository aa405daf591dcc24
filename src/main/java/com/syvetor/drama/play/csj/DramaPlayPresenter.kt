package com.syvetor.drama.play.csj

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.componentprovider.ComponentProvider
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.util.DimenUtil
import com.syvetor.vipgift.StringDecoder
import unnamed.HomePresenterBase
import unnamed.LogUtil

class DramaPlayPresenter(var callback: CSJDramaPlayListener?) : HomePresenterBase {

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
        ) { dramaDetail: com.syvetor.drama.datacenter.DramaDetail? ->
            LogUtil.log(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            LogUtil.log(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (callback == null)
            )
            callback?.requestDramaDetailResult(dramaDetail)
        }
    }

    fun playDrama(context: Context, dramaItem: com.syvetor.drama.datacenter.DramaDetail) {
        DramaDataCenter.instance.checkLotteryWithdrawWithLevel { hasUseBalances, level ->
            val finalSpacing = if (hasUseBalances && level == 2) {
                spacingLarge
            } else {
                spacingMedium
            }
            ComponentProvider.instance.dramaService.playDrama(
                context,
                dramaItem.gzdpDrama,
                spacingSmall,
                finalSpacing,
                null,
                callback?.requestDramaDetailOnIGZDPDramaListener(dramaItem)
            ) { widget ->
                callback?.requestDramaDetailResultDpWidget(widget)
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
