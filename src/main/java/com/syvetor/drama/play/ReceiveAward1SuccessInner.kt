package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.model.WelfareData
import com.syvetor.drama.util.UserStatusCache
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.DataCallback
import unnamed.EventTracker
import unnamed.AnalyticsTracker

internal class ReceiveAward1SuccessInner(private val movieTicketBalanceBean: WelfareData, private val withdrawGuideTest: Int, private val successMovieTicketDramaDialog: RedPocketDialogBase, private val activity: DramaPlayActivity) : DataCallback<Boolean, Unit> {

    override fun invoke(success: Boolean) {
        movieTicketBalanceBean.canWithdraw = UserStatusCache.getUserType() == 2

        var needGuide2 = false
        var needGuide1 = false
        if (success && (withdrawGuideTest == 1 || withdrawGuideTest == 2 || withdrawGuideTest == 3)) {
            needGuide1 = true
        }
        if (success && withdrawGuideTest == 2) {
            needGuide2 = true
            movieTicketBalanceBean.canWithdraw = false
            movieTicketBalanceBean.canWithdraw = false
            movieTicketBalanceBean.isVipUser = true
        }
        successMovieTicketDramaDialog.setRedPocketInfo(movieTicketBalanceBean)
        val showCallback = SuccessMovieTicketBalanceCallback(activity, movieTicketBalanceBean)
        successMovieTicketDramaDialog.setDismissCallback(ReceiveAward1SuccessDismissCallback(activity, needGuide2, needGuide1, showCallback))
        successMovieTicketDramaDialog.setShowCallback(ReceiveAward1SuccessShowCallback(needGuide2, activity, needGuide1, showCallback))
        EventBus.getDefault().post(PlayPosition(0))
        EventTracker.trackStringValue(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        successMovieTicketDramaDialog.show()
        if (needGuide2) {
            AnalyticsTracker.reportClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
            activity.dramaBalanceView.showBalanceAnimation(activity.flAni as ViewGroup, null, null, movieTicketBalanceBean)
        } else if (needGuide1) {
            AnalyticsTracker.reportClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
        }
    }
}
