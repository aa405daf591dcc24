/*
 * Wraps an interstitial render so it goes through the NativeAdRenderWrapper path, while the
 * countdown view and countdown updates still go to the wrapped render.
 */
package unnamed;

import android.widget.TextView;

import com.telmeno.core.adcore.ad.view.style.IInteractionAdRender;

/**
 * 广点通插屏渲染器的包装：和 NativeAdRenderWrapper 一样在布局外套一层 NativeAdContainer，倒计时转给原渲染器
 */
public class InteractionAdRenderWrapper extends NativeAdRenderWrapper implements IInteractionAdRender {
    /**
     * The same render object passed to super, kept under its interstitial type so the countdown
     * calls can reach it.
     */
    private final IInteractionAdRender interactionRender;

    public InteractionAdRenderWrapper(IInteractionAdRender render) {
        super(render);
        this.interactionRender = render;
    }

    @Override
    public TextView getCountdownTV() {
        return interactionRender.getCountdownTV();
    }

    @Override
    public void renderCountdownTime(int remainTime) {
        interactionRender.renderCountdownTime(remainTime);
    }
}
