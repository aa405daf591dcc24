/*
 * 替身（stand-in）：代替快手联盟广告 SDK（com.kwad.sdk）的入口 KsAdSDK，广告是外部服务，不在本项目重建。
 * 只有代码用到的成员，外加运行（测试）用来决定每个广告位怎样应答的 answer/reset，以及收到过的加载 requests。
 * 加载在主线程稍后应答：有填充时回调加载成功、可展示；无填充时回调加载失败；NONE 时一直不应答。
 */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsAdSDK {
    /** 一次加载的应答方式 */
    public enum Answer { FILL, NO_FILL, NONE }

    /** 无填充时回调的错误码 */
    public static final int ERROR_NO_FILL = 40003;

    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    private static final Map<Long, Answer> ANSWERS = new HashMap<>();
    private static final List<Long> REQUESTS = new ArrayList<>();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    /** 替身控制：广告位 posId 之后的加载如何应答（默认有填充） */
    public static synchronized void answer(long posId, Answer answer) {
        ANSWERS.put(posId, answer);
    }

    /** 替身控制：恢复为全部有填充，清空加载记录 */
    public static synchronized void reset() {
        ANSWERS.clear();
        REQUESTS.clear();
    }

    /** 替身控制：按先后收到的加载（广告位 id） */
    public static synchronized List<Long> requests() {
        return new ArrayList<>(REQUESTS);
    }

    /** 替身内部：在主线程稍后按设定应答，filled 为有填充，noFill 为无填充 */
    static synchronized void deliver(long posId, Runnable filled, Runnable noFill) {
        REQUESTS.add(posId);
        Answer a = ANSWERS.get(posId);
        if (a == Answer.NONE) {
            return;
        }
        // A slot with no answer set gets null, which takes the filled branch, so any slot fills
        // unless told otherwise.
        new Handler(Looper.getMainLooper()).post(a == Answer.NO_FILL ? noFill : filled);
    }

    /** 内容 SDK：当前播放页继续播放 */
    public static void resumeCurrentPlayer() {
        StandInTube.resumeCurrentPlayer();
    }

    /** 内容 SDK：当前播放页暂停 */
    public static void pauseCurrentPlayer() {
        StandInTube.pauseCurrentPlayer();
    }
}
