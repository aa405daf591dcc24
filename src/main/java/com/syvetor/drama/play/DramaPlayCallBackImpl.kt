/*
 * Routes DramaPlayActivity playback events in two ways. Some go straight back into the activity's
 * red-packet scanning and state. Others become DramaDataCenter or UserStatusCache requests whose
 * callbacks act on the activity. The companion shows the drama-over dialog: it posts
 * PlayPosition(0), makes the dialog's close action post PlayPosition(1), and makes its open action
 * navigate through ARouter and then finish the activity. DramaUpdateCallback connects the two
 * parts by storing the finished drama and showing that dialog once the title request completes.
 */
package com.syvetor.drama.play

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.datacenter.DramaInfo
import com.syvetor.drama.util.UserStatusCache
import com.syvetor.vipgift.StringDecoder
import org.greenrobot.eventbus.EventBus

class DramaPlayCallBackImpl internal constructor(private val activity: DramaPlayActivity) : DramaPlayActivity.DramaPlayCallBack {

    override fun onBackRequested() {
        // Scanning is paused when leaving, and resumed by onDramaFinished and onUnlockRequired.
        activity.pauseScanRedPacked()
    }

    override fun onDramaFinished() {
        activity.resumeScanRedPacked()
    }

    override fun onUnlockRequired() {
        activity.resumeScanRedPacked()
    }

    override fun onEpisodeUnlocked(episode: DramaInfo.Episode) {
        // A forced data refresh runs first; RewardArrivedCallback then receives the activity and
        // the unlocked episode.
        DramaDataCenter.getInstance().refreshForced(RewardArrivedCallback(activity, episode))
    }

    override fun onRefreshRequested() {
        // A refresh request is handled as a back press on the activity.
        activity.onBackPressed()
    }

    override fun onDramaUpdated(dramaItem: DramaInfo) {
        // When the title request completes, DramaUpdateCallback stores dramaItem on the activity
        // and shows the over dialog.
        DramaDataCenter.getInstance().getTitle(DramaUpdateCallback(dramaItem, activity))
    }

    override fun onEpisodeSelected(episode: DramaInfo.Episode) {
        // Same forced refresh as onEpisodeUnlocked, followed by EpisodeUnlockCallback instead.
        DramaDataCenter.getInstance().refreshForced(EpisodeUnlockCallback(activity, episode))
    }

    override fun onDramaChanged(dramaItem: DramaInfo) {
        activity.dramaItem = dramaItem
    }

    override fun onProgressUpdated(progress: Int) {
        // The lock icon is hidden on every progress update, before the reward check is queued.
        activity.ivDramaPlayLockEpisode.visibility = View.INVISIBLE
        UserStatusCache.whenStatusCode(RewardCheckCallback(activity))
    }

    override fun onEpisodeChanged(episodeIndex: Int) {
        // The lookups are nested: the lottery and withdraw check completes first, then the VIP
        // status is read. Only isVip from these callbacks affects what happens.
        DramaDataCenter.getInstance().checkLotteryWithdrawWithLevel { _: Boolean, _: Int ->
            UserStatusCache.whenVipAndType { isVip: Boolean, _: Int, _: Int ->
                if (isVip) {
                    // Runs only when the user is VIP and a drama is set. The cached vipStatus is
                    // cleared before the award for this episode is loaded.
                    activity.dramaItem?.let {
                        UserStatusCache.vipStatus = false
                        activity.presenter.loadReceiveAward(it, episodeIndex)
                    }
                }
            }
        }
    }

    companion object {

        fun showOverDialog(activity: DramaPlayActivity) {
            showDramaOverDialog(activity)
        }

        private fun showDramaOverDialog(activity: DramaPlayActivity) {
            // PlayPosition(0) is posted as the dialog opens, and PlayPosition(1) when it is
            // closed.
            EventBus.getDefault().post(PlayPosition(0))
            // Both runnables are assigned before show, so the dialog has them whichever action the
            // user takes.
            activity.dramaOverDramaDialog.closeRunnable = Runnable {
                notifyDialogClosed()
            }
            activity.dramaOverDramaDialog.openRunnable = Runnable {
                navigateAndFinish(activity)
            }
            activity.dramaOverDramaDialog.show()
        }

        private fun notifyDialogClosed() {
            EventBus.getDefault().post(PlayPosition(1))
        }

        private fun navigateAndFinish(activity: DramaPlayActivity) {
            // The route, the extra's key and its value all come from StringDecoder.decode.
            ARouter.getInstance().build(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ).withString(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            ).navigation()
            // The activity finishes right after navigation is requested.
            activity.finish()
        }
    }
}

/**
 * 最后一集播完（onDramaUpdated）后拿到用户模式：记下这部剧，弹出“看完了”弹窗
 */
internal class DramaUpdateCallback(private val dramaItem: DramaInfo, private val activity: DramaPlayActivity) : (String?) -> Unit {
    override fun invoke(title: String?) {
        // The finished drama becomes the activity's current item before the over dialog is shown
        // through the companion.
        activity.dramaItem = dramaItem
        DramaPlayCallBackImpl.showOverDialog(activity)
    }
}
