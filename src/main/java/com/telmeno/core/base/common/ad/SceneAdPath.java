/*
 * Immutable pair of entrance and source, Serializable like SceneAdRequest, which holds it and
 * reads the two as scene and sub-scene ids.
 */
package com.telmeno.core.base.common.ad;

import java.io.Serializable;

/**
 * 广告路径：用户从哪个入口、哪个来源进入
 */
public class SceneAdPath implements Serializable {

    private final String entrance;
    private final String source;

    public SceneAdPath(String entrance, String source) {
        this.entrance = entrance;
        this.source = source;
    }

    public String getEntrance() {
        return entrance;
    }

    public String getSource() {
        return source;
    }
}
