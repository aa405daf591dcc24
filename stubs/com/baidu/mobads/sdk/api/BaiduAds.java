/*
 * 替身（stand-in）控制：代替百度广告 SDK（com.baidu.mobads.sdk，百青藤）时，由运行（测试）决定每个广告位怎样应答。
 * 真实 SDK 没有这个类；广告是外部服务，不在本项目重建。
 * 加载在主线程稍后应答：FILL 有填充（原生为视频素材），FILL_IMAGE 有填充（原生为图片素材），
 * NO_FILL 回调无广告，ERROR（广告位 id 为空时也是）回调请求失败，NONE 一直不应答。另记下收到的加载、竞价成功与失败的通知。
 */
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaiduAds {
    /** 一次加载的应答方式 */
    public enum Answer { FILL, FILL_IMAGE, NO_FILL, ERROR, NONE }

    /** 无填充、请求失败时回调的错误码 */
    public static final int CODE_NO_FILL = 3040;
    public static final int CODE_ERROR = 1040;

    /** 广告收到的一次竞价结果通知 */
    public static class Bid {
        public final String placementId;
        public final boolean won;
        public final String price;
        public final Map<String, Object> params;

        Bid(String placementId, boolean won, String price, Map<String, Object> params) {
            this.placementId = placementId;
            this.won = won;
            this.price = price;
            this.params = params;
        }
    }

    private static final BaiduAds INSTANCE = new BaiduAds();
    private final Map<String, Answer> answers = new HashMap<>();
    private final Map<String, String> ecpms = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final List<Bid> bids = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable playing;

    public static BaiduAds get() {
        return INSTANCE;
    }

    /** 广告位 placementId 之后的加载如何应答（默认 FILL） */
    public void answer(String placementId, Answer answer) {
        answers.put(placementId, answer);
    }

    /** 广告位 placementId 的广告回报的 eCPM（分，字符串；默认空串，即不带价格） */
    public void ecpm(String placementId, String ecpmLevel) {
        ecpms.put(placementId, ecpmLevel);
    }

    /** 恢复为全部有填充、不带价格，清空记录 */
    public void reset() {
        answers.clear();
        ecpms.clear();
        requests.clear();
        bids.clear();
        playing = null;
    }

    /** 按先后收到的加载（广告位 id） */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** 按先后收到的竞价成功、失败通知 */
    public List<Bid> bids() {
        return new ArrayList<>(bids);
    }

    /** 正在播放的视频广告看完：回调播放完成、奖励验证和关闭 */
    public void watchToEnd() {
        Runnable r = playing;
        playing = null;
        if (r != null) {
            r.run();
        }
    }

    // ---------------- 替身内部 ----------------

    Answer answerOf(String placementId) {
        return answers.containsKey(placementId) ? answers.get(placementId) : Answer.FILL;
    }

    void deliver(String placementId, Runnable filled, Runnable noFill, Runnable error) {
        requests.add(placementId);
        Answer a = placementId == null || placementId.isEmpty() ? Answer.ERROR : answerOf(placementId);
        if (a == Answer.NO_FILL) {
            handler.post(noFill);
        } else if (a == Answer.ERROR) {
            handler.post(error);
        } else if (a != Answer.NONE) {
            handler.post(filled);
        }
    }

    String ecpmOf(String placementId) {
        String e = ecpms.get(placementId);
        return e != null ? e : "";
    }

    @SuppressWarnings("unchecked")
    void bid(String placementId, boolean won, String price, HashMap params) {
        bids.add(new Bid(placementId, won, price, params));
    }

    /** 视图已在窗口上时稍后回调，否则等它放上窗口 */
    static void whenOnScreen(View view, Runnable r) {
        if (view == null) {
            return;
        }
        if (view.isAttachedToWindow()) {
            INSTANCE.handler.post(r);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                INSTANCE.handler.post(r);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    void post(Runnable r) {
        handler.post(r);
    }

    void playing(Runnable finish) {
        playing = finish;
    }
}
