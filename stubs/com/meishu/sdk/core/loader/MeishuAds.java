/*
 * 替身（stand-in）：代替美数广告 SDK（com.meishu.sdk）里决定应答的那一端，广告是外部服务，不在本项目重建。
 * 真 SDK 没有这个类：它只给运行（测试）用，决定每个广告位怎样应答（answer/reset），并记下收到过的加载（requests）。
 * 加载在主线程稍后应答：有填充时回调加载成功、可展示；无填充（或广告位 id 为空）时先回调平台错误再回调加载失败；NONE 时一直不应答。
 */
package com.meishu.sdk.core.loader;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeishuAds {
    /** 一次加载的应答方式 */
    public enum Answer { FILL, NO_FILL, NONE }

    /** 无填充时的平台错误 */
    public static final AdPlatformError NO_FILL = new AdPlatformError(-1, "no ad fill");

    private static final Map<String, Answer> ANSWERS = new HashMap<>();
    private static final Map<String, String> ECPMS = new HashMap<>();
    private static final List<String> REQUESTS = new ArrayList<>();

    /** 替身控制：广告位 posId 之后的加载如何应答（默认有填充） */
    public static synchronized void answer(String posId, Answer answer) {
        ANSWERS.put(posId, answer);
    }

    /** 替身控制：广告位 posId 有填充时回传的价格（分），默认不回传 */
    public static synchronized void ecpm(String posId, String ecpm) {
        ECPMS.put(posId, ecpm);
    }

    /** 替身控制：恢复为全部有填充、不回传价格，清空加载记录 */
    public static synchronized void reset() {
        ANSWERS.clear();
        ECPMS.clear();
        REQUESTS.clear();
    }

    /** 替身控制：按先后收到的加载（广告位 id） */
    public static synchronized List<String> requests() {
        return new ArrayList<>(REQUESTS);
    }

    /** 替身内部：广告位回传的价格 */
    public static synchronized String ecpmOf(String posId) {
        return ECPMS.get(posId);
    }

    /** 替身内部：在主线程稍后按设定应答，filled 为有填充，noFill 为无填充 */
    public static synchronized void deliver(String posId, Runnable filled, Runnable noFill) {
        REQUESTS.add(posId);
        Answer a = ANSWERS.get(posId);
        if (a == Answer.NONE) {
            return;
        }
        boolean noId = posId == null || posId.isEmpty();
        new Handler(Looper.getMainLooper()).post(a == Answer.NO_FILL || noId ? noFill : filled);
    }
}
