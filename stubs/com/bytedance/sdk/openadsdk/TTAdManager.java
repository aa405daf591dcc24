/*
 * 替身（stand-in）：代替穿山甲 SDK 的广告管理器。只有代码用到的成员（建加载器、取竞价 token），
 * 外加运行（测试）用来决定每个代码位怎样应答的 answer/reset，以及收到过的加载 requests 与要过 token 的 tokenRequests。
 * 加载在主线程稍后应答：有填充时回调加载成功、可渲染可展示；无填充或代码位 id 为空时回调错误；NONE 时一直不应答。
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTAdManager {
    /** 一次加载的应答方式 */
    public enum Answer { FILL, NO_FILL, NONE }

    /** 无填充时回调的错误码与信息 */
    public static final int ERROR_NO_FILL = 20001;
    public static final String MSG_NO_FILL = "no fill";

    private final Map<String, Answer> answers = new HashMap<>();
    private final List<AdSlot> slots = new ArrayList<>();
    private final List<String> tokenRequests = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** 客户端竞价用的 SDK token */
    public String getBiddingToken(AdSlot adSlot, boolean isExpress, int adType) {
        // Returns a readable string built from the ad type and code id, where the SDK returns an
        // opaque token.
        tokenRequests.add(adSlot.getCodeId());
        return "csj-token-" + adType + "-" + adSlot.getCodeId();
    }

    /** 替身控制：代码位 codeId 之后的加载如何应答（默认有填充） */
    public void answer(String codeId, Answer answer) {
        answers.put(codeId, answer);
    }

    /** 替身控制：恢复为全部有填充，清空记录 */
    public void reset() {
        answers.clear();
        slots.clear();
        tokenRequests.clear();
    }

    /** 替身控制：按先后收到的加载（代码位 id） */
    public List<String> requests() {
        List<String> ids = new ArrayList<>();
        for (AdSlot slot : slots) {
            ids.add(slot.getCodeId());
        }
        return ids;
    }

    /** 替身控制：按先后要过竞价 token 的代码位 */
    public List<String> tokenRequests() {
        return new ArrayList<>(tokenRequests);
    }

    /** 替身内部：在主线程稍后按设定应答，filled 为有填充，noFill 为无填充 */
    void deliver(AdSlot slot, Runnable filled, Runnable noFill) {
        slots.add(slot);
        String codeId = slot.getCodeId();
        Answer a = codeId == null || codeId.isEmpty() ? Answer.NO_FILL : answers.get(codeId);
        if (a == Answer.NONE) {
            return;
        }
        handler.post(a == Answer.NO_FILL ? noFill : filled);
    }

    /** 替身内部：主线程稍后执行 */
    void post(Runnable r) {
        handler.post(r);
    }
}
