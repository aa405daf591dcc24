package com.telmeno.core.adcore.ad.view.style;

import android.widget.TextView;

/**
 * 插屏广告的渲染器：比原生多一个关闭倒计时
 */
public interface IInteractionAdRender extends INativeAdRender {
    /** 显示倒计时的文本，没有时为 null */
    TextView getCountdownTV();

    /** 展示剩余秒数 */
    void renderCountdownTime(int remainTime);
}
