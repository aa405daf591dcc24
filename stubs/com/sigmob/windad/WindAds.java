/*
 * 替身（stand-in）：代替 Sigmob 广告 SDK（com.sigmob.windad），广告是外部服务，不在本项目重建。
 * 只有代码用到的成员，外加运行（测试）用来决定每个广告位怎样应答的 answer/reset，以及收到过的加载 requests。
 * 加载在主线程稍后应答：有填充时回调加载成功、可展示；无填充或广告位 id 为空时回调加载失败；NONE 时一直不应答。
 */
package com.sigmob.windad;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WindAds {
    /** 一次加载的应答方式 */
    public enum Answer { FILL, NO_FILL, NONE }

    private static final WindAds INSTANCE = new WindAds();
    private final Map<String, Answer> answers = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public String getSDKToken() {
        // A fixed string, not a token made by the SDK.
        return "stand-in-sdk-token";
    }

    /** 替身控制：广告位 placementId 之后的加载如何应答（默认有填充） */
    public void answer(String placementId, Answer answer) {
        answers.put(placementId, answer);
    }

    /** 替身控制：恢复为全部有填充，清空加载记录 */
    public void reset() {
        answers.clear();
        requests.clear();
    }

    /** 替身控制：按先后收到的加载（广告位 id） */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** 替身内部：在主线程稍后执行（播放结束、关闭等回调） */
    public void post(Runnable r) {
        handler.post(r);
    }

    /** 替身内部：在主线程稍后按设定应答，filled 为有填充，noFill 为无填充 */
    public void deliver(String placementId, Runnable filled, Runnable noFill) {
        requests.add(placementId);
        Answer a = placementId == null || placementId.isEmpty() ? Answer.NO_FILL : answers.get(placementId);
        if (a == Answer.NONE) {
            return;
        }
        handler.post(a == Answer.NO_FILL ? noFill : filled);
    }
}
