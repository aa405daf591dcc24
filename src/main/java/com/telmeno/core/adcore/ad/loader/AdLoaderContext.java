/*
 * Bundles everything one position load shares in final fields: the Android context, the requesting
 * worker and its params, the scene ad id, session id and load mode, and the listener for show,
 * click, close and reward events. AdLoaderBase reads the id and mode from it, and AdLoaderParams
 * copies the context, worker, id and session.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener2;

/**
 * 一次广告位加载共用的环境：发起的 worker、参数、会话 id，
 * 以及把胜出广告的展示事件交回 worker 的监听。
 */
public class AdLoaderContext {
    public final Context context;
    public final AdWorker worker;
    public final AdWorkerParams params;
    public final String sceneAdId;
    public final String sessionId;
    public final int loadMode;
    /** 展示、点击、关闭、奖励等事件的接收者 */
    public final IAdListener2 eventListener;

    public AdLoaderContext(Context context, AdWorker worker, AdWorkerParams params, String sceneAdId,
                           String sessionId, int loadMode, IAdListener2 eventListener) {
        this.context = context;
        this.worker = worker;
        this.params = params;
        this.sceneAdId = sceneAdId;
        this.sessionId = sessionId;
        this.loadMode = loadMode;
        this.eventListener = eventListener;
    }
}
