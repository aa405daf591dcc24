/*
 * A FrameLayout that asks the data center for a window type at construction and hosts one of two
 * balance-view variants, forwarding each RedPocketAnimation call to it. Until the callback sets
 * child, the forwarded calls do nothing. While attached to a window, it listens on the default
 * EventBus and replays the animation on the main thread for each event.
 */
package com.syvetor.drama.play

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.syvetor.drama.datacenter.DramaDataCenter
import com.syvetor.drama.model.WelfareData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Placeholder

class DramaBalanceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), RedPocketAnimation {

    private var child: RedPocketAnimation? = null

    init {
        // Pick the balance view variant once the data center reports the mode
        DramaDataCenter.getPrimaryListener().checkLotteryWithdrawWithLevel { success, windowType ->
            if (success && windowType == 2) {
                // Only a successful check reporting window type 2 picks the second variant; a
                // failed check or any other type falls back to the first.
                val view = DramaBalanceView2(context)
                child = view
                addView(view)
            } else {
                val view = DramaBalanceView1(context)
                child = view
                addView(view)
            }
        }
    }

    override fun playFlyAnimation(
        container: ViewGroup,
        src: IntArray?,
        dst: IntArray?,
        welfareData: WelfareData
    ) {
        // Made visible before forwarding, so the fly animation shows even when this container was
        // hidden.
        visibility = VISIBLE
        child?.playFlyAnimation(container, src, dst, welfareData)
    }

    override fun playAnimation() {
        child?.playAnimation()
    }

    override fun stopAnimation() {
        child?.stopAnimation()
    }

    override fun setAnimationEnabled(enabled: Boolean) {
        child?.setAnimationEnabled(enabled)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach and unregistering on detach keeps events from reaching a view that
        // is no longer on screen.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: Placeholder) {
        playAnimation()
    }
}
