/*
 * Mutable holder for one ad request: its context, placement key, display container, listener and
 * cache flag. EngineAdController reads all of these fields in its constructor and keeps reading
 * the listener afterwards. getAdPosition and setAdPosition, as well as the subclasses' setters,
 * read or write this same key field.
 */
package com.syvetor.basis.componentprovider.config.bean;

import android.content.Context;
import android.view.ViewGroup;

import com.syvetor.basis.componentprovider.storage.AdListener;

/**
 * 一次广告请求的参数：广告位 key、展示容器和结果监听。
 */
public class AdParams {
    private Context context;
    /**
     * The placement key, passed as the SceneAdRequest when EngineAdController is built; changing
     * it later does not reach an existing controller.
     */
    private String key;
    private ViewGroup container;
    private AdListener listener;
    /**
     * False unless set; handed to the engine as its useCache setting.
     */
    private boolean cacheable;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /** 广告位 key（同 getKey） */
    public String getAdPosition() {
        return key;
    }

    public void setAdPosition(String adPosition) {
        this.key = adPosition;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public AdListener getListener() {
        return listener;
    }

    /**
     * Can be swapped at any time: EngineAdController looks the listener up on each event, so a new
     * one receives all later events.
     */
    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    /** 加载后留在广告缓存里，供之后展示 */
    public boolean isCacheable() {
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }
}
