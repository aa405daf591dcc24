/*
 * Forwards each ad callback to up to two listeners, the primary first and then the optional
 * second, skipping any that is null. Subclasses override a callback to add work, then call super
 * to keep forwarding. The three IAdListener2-only callbacks reach only listeners that implement
 * IAdListener2. For the detailed show failure, plain listeners fall back to the no-argument
 * onAdShowFailed. Stimulate failure and extra reward are not delivered to plain listeners at all.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告回调的转发：原生广告展示时装在广告数据上，把回调原样转给加载器的监听（和可选的第二个监听）；
 * 子类覆写某个回调（如 onAdShowed 里上报竞价成功）后调 super 继续转发。
 */
public class AdShowListener implements IAdListener2 {
    private final IAdListener listener;
    private final IAdListener other;

    /**
     * Either listener may be null and is then left out of every forward.
     */
    public AdShowListener(IAdListener listener, IAdListener other) {
        this.listener = listener;
        this.other = other;
    }

    @Override
    public void onAdLoaded() {
        for (IAdListener l : targets()) l.onAdLoaded();
    }

    @Override
    public void onAdFailed(String msg) {
        for (IAdListener l : targets()) l.onAdFailed(msg);
    }

    @Override
    public void onAdClicked() {
        for (IAdListener l : targets()) l.onAdClicked();
    }

    @Override
    public void onAdShowed() {
        for (IAdListener l : targets()) l.onAdShowed();
    }

    @Override
    public void onAdShowFailed() {
        for (IAdListener l : targets()) l.onAdShowFailed();
    }

    @Override
    public void onAdClosed() {
        for (IAdListener l : targets()) l.onAdClosed();
    }

    @Override
    public void onSkippedVideo() {
        for (IAdListener l : targets()) l.onSkippedVideo();
    }

    @Override
    public void onVideoFinish() {
        for (IAdListener l : targets()) l.onVideoFinish();
    }

    @Override
    public void onStimulateSuccess() {
        for (IAdListener l : targets()) l.onStimulateSuccess();
    }

    @Override
    public void onRewardFinish() {
        for (IAdListener l : targets()) l.onRewardFinish();
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        for (IAdListener l : targets()) {
            if (l instanceof IAdListener2) ((IAdListener2) l).onAdShowFailed(errorInfo);
            else l.onAdShowFailed();
        }
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        for (IAdListener l : targets()) {
            if (l instanceof IAdListener2) ((IAdListener2) l).onStimulateFail(errorInfo);
        }
    }

    @Override
    public void onAdExtraReward(ExtraRewardInfo extraRewardInfo) {
        for (IAdListener l : targets()) {
            if (l instanceof IAdListener2) ((IAdListener2) l).onAdExtraReward(extraRewardInfo);
        }
    }

    /** 非空的转发对象 */
    private List<IAdListener> targets() {
        // A fresh list on every call, so each callback loops without null checks. The order is
        // primary then other, and the list is empty when both are null.
        List<IAdListener> list = new ArrayList<>(2);
        if (listener != null) list.add(listener);
        if (other != null) list.add(other);
        return list;
    }
}
