/*
 * Handles the Boolean outcome by showing one of two dialogs on the play activity. When the outcome
 * is true, it wires the end-of-drama dialog's close and open actions and then shows it. When it is
 * false and the ticket balance is non-zero, it marks the gift as received and shows the success
 * dialog. That dialog's callbacks play the balance fly animation, and one of them also navigates
 * away after a delay.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.model.WelfareData
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import unnamed.MainThreadDispatcher

class MovieTicketOverSuccessCallback(
    private val activity: DramaPlayActivity,
    private val movieTicketBalanceBean: WelfareData
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            // Closing only posts PlayPosition(1) on the EventBus. The activity stays open.
            activity.dramaOverDramaDialog.closeRunnable = Runnable {
                EventBus.getDefault().post(PlayPosition(1))
            }
            // Both runnables are assigned before show() below, so the dialog already holds them
            // when it appears.
            activity.dramaOverDramaDialog.openRunnable = Runnable {
                ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    ).navigation()
                // The activity is finished after the new route is launched, so playback does not
                // stay on the back stack.
                activity.finish()
            }
            activity.dramaOverDramaDialog.show()
        } else {
            // With a zero balance nothing is shown and hasReceivedGift stays untouched.
            if (movieTicketBalanceBean.currMovieTicket == 0) {
                return
            }
            // The flag is set on the shared bean before the dialog is built, so the dialog and the
            // fly animation both see it.
            movieTicketBalanceBean.hasReceivedGift = true
            activity.successMovieTicketDramaDialog { dialog ->
                dialog.redPocketInfo = movieTicketBalanceBean
                // On dismiss, the handler posts PlayPosition(1) and then animates using the
                // dialog's reported location and size.
                dialog.dismissCallback = { location, size ->
                    EventBus.getDefault().post(PlayPosition(1))
                    activity.dramaBalanceView.playFlyAnimation(activity.flAni, location, size, movieTicketBalanceBean)
                }
                // On show, the animation starts at once. Navigation and finish wait 1000 ms, so
                // the animation gets time to run first.
                dialog.showCallback = { location, size ->
                    activity.dramaBalanceView.playFlyAnimation(activity.flAni, location, size, movieTicketBalanceBean)
                    MainThreadDispatcher.postDelayed({
                        ARouter.getInstance()
                            .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                            .withString(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            ).navigation()
                        activity.finish()
                    }, 1000)
                }
                dialog.show()
            }
        }
    }
}
