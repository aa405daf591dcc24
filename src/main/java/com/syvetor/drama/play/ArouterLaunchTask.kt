/*
 * Opens an in-app purchase route for a locked episode, then waits on the EventBus for the purchase
 * result. run registers this object before navigating, so the InnerBuyHolder event cannot arrive
 * unheard. The handler closes the unlock dialog, unregisters, forces a data refresh, and then
 * tells the play screen whether the episode unlocked or failed.
 */
package com.syvetor.drama.play

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.innerbuy.InnerBuyHolder
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ArouterLaunchTask(private val activity: DramaPlayActivity,
                        private val episode: DramaInfo.Episode) : Runnable {
    override fun run() {
        // EventBus rejects registering the same subscriber twice, so a repeated run checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .navigation(activity)
    }

    @Subscribe
    fun eventInnerBuyDone(event: InnerBuyHolder) {
        activity.unlockDramaDialog.dismissNoAnimation()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        DramaDataCenter.getInstance().refreshForced { unlockEpisodeSuccess: Boolean ->
            if (unlockEpisodeSuccess) {
                activity.dramaRewardArrived(episode, null)
            } else {
                EventBus.getDefault().post(PlayPosition(1))
                activity.dramaRewardArrivedFail(episode)
            }
            // The red-packet scan resumes after both outcomes.
            activity.resumeScanRedPacked()
        }
    }
}
