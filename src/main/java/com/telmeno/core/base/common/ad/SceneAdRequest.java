/*
 * Ad request keyed by a fixed scene ad id, with an optional path that supplies the scene and
 * sub-scene ids. With no path, both id getters return null rather than throwing.
 */
package com.telmeno.core.base.common.ad;

import java.io.Serializable;

/**
 * 一次广告请求：要加载的广告位（场景广告 id）及其入口路径
 */
public class SceneAdRequest implements Serializable {

    private final String sceneAdId;
    private SceneAdPath adPath;

    public SceneAdRequest(String sceneAdId) {
        this.sceneAdId = sceneAdId;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public SceneAdPath getAdPath() {
        return adPath;
    }

    /** 入口场景 */
    public String getSceneId() {
        return adPath != null ? adPath.getEntrance() : null;
    }

    /** 来源子场景 */
    public String getSubSceneId() {
        return adPath != null ? adPath.getSource() : null;
    }
}
