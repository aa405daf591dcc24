/*
 * Sets up and shows the movie-ticket success dialog once withdraw access and the user's stats are
 * known. It decides whether to play the balance fly animation right away. It wires the dialog's
 * dismiss and show listeners, which share that decision through one BooleanRef. Then it posts
 * PlayPosition(0), records a tracking event and shows the dialog.
 */
package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.model.UserInfo
import com.syvetor.drama.model.WelfareData
import com.syvetor.drama.util.AppSettings
import com.syvetor.vipgift.StringDecoder
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import unnamed.AnalyticsTracker
import unnamed.DataCallback
import unnamed.EventTracker

internal class MovieTicketDialogShowCallback(
    var userStatisticalData: UserInfo.StatisticalData,
    var withdrawGuideTest: Int,
    var movieTicketBalanceBean: WelfareData,
    var successMovieTicketDramaDialog: RedPocketDialogBase,
    var activity: DramaPlayActivity,
    var episode: DramaInfo.Episode
) : DataCallback<Boolean, Unit> {
    override fun invoke(data: Boolean) {
        // shared with the dialog callbacks below
        val playAddMovieTicketAnim = Ref.BooleanRef()
        // The immediate animation and the VIP marking happen only for a user with at most one
        // ticket addition, when access was granted and the guide test value is 3. For example,
        // totalAddTicketTimes 1, data true and test 3 sets both, while test 2 leaves both unset.
        if (userStatisticalData.totalAddTicketTimes <= 1) {
            if (data && withdrawGuideTest == 3) {
                playAddMovieTicketAnim.element = true
                movieTicketBalanceBean.isVipUser = true
            }
        }
        // The dialog data and both listeners are assigned before show(), so they are in place when
        // the dialog appears.
        successMovieTicketDramaDialog.redPocketInfo = movieTicketBalanceBean
        var dramaBalanceViewAnimCallback =
            MovieTicketAnimCallback(activity, movieTicketBalanceBean, episode)
        // sourceValid is read once and the same value goes to both listeners and to the tracking
        // call.
        val sourceValid = AppSettings.getInstance().isSourceValid()
        successMovieTicketDramaDialog.dismissCallback =
            MovieTicketWithdrawGuideListener(
                activity, sourceValid, playAddMovieTicketAnim, episode, movieTicketBalanceBean, dramaBalanceViewAnimCallback
            )
        successMovieTicketDramaDialog.showCallback =
            MovieTicketWithdrawGuideFallbackListener(
                playAddMovieTicketAnim, activity, sourceValid, episode, movieTicketBalanceBean, dramaBalanceViewAnimCallback
            )
        // PlayPosition(0) is posted here, while every fallback path in this flow posts
        // PlayPosition(1).
        EventBus.getDefault().post(PlayPosition(0))
        EventTracker.trackStringValue(
            activity.dramaItem, activity.moduleName, activity.moduleOrder, activity.searchKeywords, if (sourceValid) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
        )
        successMovieTicketDramaDialog.show()
        // The flag is read after show(). The animation here gets null start and end points, unlike
        // the coordinate-driven one in MovieTicketAnimCallback.
        if (playAddMovieTicketAnim.element) {
            activity.dramaBalanceView.playFlyAnimation(activity.flAni, null, null, movieTicketBalanceBean)
            AnalyticsTracker.reportClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                activity.dramaItem
            )
        }
    }
}
