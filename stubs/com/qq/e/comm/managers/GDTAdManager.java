/*
 * 替身（stand-in）：代替广点通 SDK 的广告管理器。只有代码用到的 getBuyerId，外加运行（测试）用的控制：
 * answer/reset 决定每个广告位的加载怎样应答，material 决定自渲染广告的素材，requests 是收到过的加载（广告位 id），
 * notices 是各广告对象收到的竞胜、竞败通知。加载在主线程稍后应答：有填充、无填充（广告位 id 为空时也是），或 NONE 时一直不应答。
 */
package com.qq.e.comm.managers;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GDTAdManager {
    /** 一次加载的应答方式 */
    public enum Answer { FILL, NO_FILL, NONE }

    private final Map<String, Answer> answers = new HashMap<>();
    private final Map<String, Integer> ecpms = new HashMap<>();
    private final Map<String, Material> materials = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final List<String> notices = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    GDTAdManager() {
    }

    /** 服务端竞价（S2S）用的买方 id */
    public String getBuyerId(Map<String, Object> params) {
        // Every call gives the same fixed text and ignores params, unlike the GDT SDK, whose
        // manager returns a buyer id that the SDK generates for server-side bidding.
        return "stand-in-buyer-id";
    }

    /** 替身控制：广告位 posId 之后的加载如何应答（默认有填充） */
    public void answer(String posId, Answer answer) {
        answers.put(posId, answer);
    }

    /** 替身控制：广告位 posId 的广告回报的 ecpm（分，默认 -1 即不回报） */
    public void ecpm(String posId, int ecpm) {
        ecpms.put(posId, ecpm);
    }

    /** 替身控制：广告位 posId 的自渲染广告的图标、大图地址与是否视频（不设时为地址为空的图文广告） */
    public void material(String posId, String iconUrl, String imgUrl, boolean video) {
        materials.put(posId, new Material(iconUrl, imgUrl, video));
    }

    /** 替身控制：恢复默认，清空记录 */
    public void reset() {
        answers.clear();
        ecpms.clear();
        materials.clear();
        requests.clear();
        notices.clear();
    }

    /** 替身控制：按先后收到的加载（广告位 id） */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** 替身控制：竞胜 "win posId 价格"、竞败 "loss posId 价格 原因 胜方" 通知 */
    public List<String> notices() {
        return new ArrayList<>(notices);
    }

    /** 替身内部：广告位 posId 的 ecpm */
    public int ecpmOf(String posId) {
        Integer e = ecpms.get(posId);
        return e != null ? e : -1;
    }

    /** 替身内部：广告位 posId 的自渲染素材 */
    public Material materialOf(String posId) {
        Material m = materials.get(posId);
        return m != null ? m : new Material("", "", false);
    }

    /** 自渲染广告的素材 */
    public static final class Material {
        public final String iconUrl;
        public final String imgUrl;
        public final boolean video;

        Material(String iconUrl, String imgUrl, boolean video) {
            this.iconUrl = iconUrl;
            this.imgUrl = imgUrl;
            this.video = video;
        }
    }

    /** 替身内部：记下通知 */
    public void notice(String text) {
        notices.add(text);
    }

    /** 替身内部：在主线程稍后按设定应答，filled 为有填充，noFill 为无填充 */
    public void deliver(String posId, Runnable filled, Runnable noFill) {
        requests.add(posId);
        Answer a = posId == null || posId.isEmpty() ? Answer.NO_FILL : answers.get(posId);
        if (a == Answer.NONE) {
            return;
        }
        handler.post(a == Answer.NO_FILL ? noFill : filled);
    }

    /** 替身内部：在主线程稍后执行（曝光、关闭等回调） */
    public void post(Runnable r) {
        handler.post(r);
    }
}
