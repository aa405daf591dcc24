/*
 * Continues the award flow after the withdraw-access check. It sets withdraw flags on the balance
 * data and derives guide flags from the test group. It then wires the dialog's show and dismiss
 * callbacks, posts a play position, tracks, shows the dialog and reports a click for guided
 * groups.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import kotlin.jvm.internal.Ref
import com.syvetor.drama.model.WelfareData
import com.syvetor.drama.util.UserStatusCache
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.DataCallback
import unnamed.EventTracker
import unnamed.AnalyticsTracker

internal class ReceiveAward1SuccessInner(private val movieTicketBalanceBean: WelfareData, private val withdrawGuideTest: Int, private val successMovieTicketDramaDialog: RedPocketDialogBase, private val activity: DramaPlayActivity) : DataCallback<Boolean, Unit> {

    override fun invoke(success: Boolean) {
        // canWithdraw starts true only for user type 2; group 2 below overrides it.
        movieTicketBalanceBean.canWithdraw = UserStatusCache.userType == 2

        // These Ref holders are passed into the dismiss and show callbacks, so those objects share
        // the flags set here.
        val needGuide2 = Ref.BooleanRef()
        val needGuide1 = Ref.BooleanRef()
        // Example: success with group 3 sets only needGuide1; group 2 sets both; any other group
        // or a false result sets neither.
        if (success && (withdrawGuideTest == 1 || withdrawGuideTest == 2 || withdrawGuideTest == 3)) {
            needGuide1.element = true
        }
        if (success && withdrawGuideTest == 2) {
            needGuide2.element = true
            movieTicketBalanceBean.canWithdraw = false
            movieTicketBalanceBean.canWithdraw = false
            movieTicketBalanceBean.isVipUser = true
        }
        // The data and both callbacks are attached before show() is called.
        successMovieTicketDramaDialog.redPocketInfo = movieTicketBalanceBean
        val showCallback = SuccessMovieTicketBalanceCallback(activity, movieTicketBalanceBean)
        successMovieTicketDramaDialog.dismissCallback = ReceiveAward1SuccessA(activity, needGuide2, needGuide1, showCallback)
        successMovieTicketDramaDialog.showCallback = ReceiveAward1SuccessB(needGuide2, activity, needGuide1, showCallback)
        EventBus.getDefault().post(PlayPosition(0))
        EventTracker.trackStringValue(activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        successMovieTicketDramaDialog.show()
        // needGuide2 implies needGuide1, so the else branch covers groups 1 and 3.
        if (needGuide2.element) {
            AnalyticsTracker.reportClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
            activity.dramaBalanceView.playFlyAnimation(activity.flAni, null, null, movieTicketBalanceBean)
        } else if (needGuide1.element) {
            AnalyticsTracker.reportClick(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activity.dramaItem)
        }
    }
}
