/*
 * Function object that requests an ad through the activity's presenter and hands the resulting
 * controller, or null, to a caller-supplied callback, showing a loading animation while the
 * request runs.
 */
package com.syvetor.drama.play

import com.syvetor.drama.cache.TipController
import com.syvetor.vipgift.StringDecoder

internal class RadarRedpackAdLoader(private val activity: DramaPlayActivity) : ((TipController?) -> Unit) -> Unit{
    override fun invoke(radarRedReadyShowAdFunCallBack: (TipController?) -> Unit) {
        activity.showLoadingWithAni()
        activity.presenter.loadAdWithCallback { controller ->
            if (controller == null) {
                activity.showLoadingAutoHide(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                radarRedReadyShowAdFunCallBack.invoke(null)
            } else {
                activity.hideLoading()
                radarRedReadyShowAdFunCallBack.invoke(controller)
            }
        }
    }

}
