/*
 * 替身（stand-in）：代替广点通 SDK 的模板广告视图。只有代码用到的成员。render 后回调渲染成功与曝光。
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.pi.AdData;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout {
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return GDTAdSdk.getGDTAdManger().ecpmOf(posId);
            }

            @Override
            public String getECPMLevel() {
                return null;
            }
        };
    }

    public Map<String, Object> getExtraInfo() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("request_id", posId);
        return extra;
    }

    /**
     * Render always succeeds and counts as exposed at once, whereas the SDK renders the template
     * and reports exposure only when the view is shown.
     */
    public void render() {
        GDTAdSdk.getGDTAdManger().post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    public void sendWinNotification(int price) {
        GDTAdSdk.getGDTAdManger().notice("win " + posId + " " + price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        GDTAdSdk.getGDTAdManger().notice("loss " + posId + " " + price + " " + reason + " " + adnId);
    }

    public void destroy() {
    }
}
