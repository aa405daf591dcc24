/*
 * Mutable request object filled through its nested Builder and read back through getters. The
 * builder writes straight into the one AdRequest it owns, so build returns that same instance
 * every time, and later builder calls still change it. productId, templateList and disableCache
 * have getters but no builder setters, so requests built here leave them at null or false.
 */
package com.telmeno.core.adcore.ad.controller;

import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdPath;

import java.util.List;
import java.util.Map;

import unnamed.AdLoadListener2;

/**
 * 广告位配置请求：广告位、会话、入口，以及竞价时各广告源已拿到的价格
 */
public class AdRequest {
    private String productId;
    private String positionId;
    private String requestScene;
    private String sessionId;
    private SceneAdPath adPosition;
    private AdWorkerParams adParams;
    /** 0 普通配置请求，1 带价格的竞价请求 */
    private int requestType;
    /**
     * Prices by string key; the map is stored by reference, not copied.
     */
    private Map<String, Double> ecpmMap;
    private List<String> templateList;
    private boolean disableCache;
    private AdLoadListener2 listener;

    public static Builder builder() {
        return new Builder();
    }

    public String getProductId() {
        return productId;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getRequestScene() {
        return requestScene;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SceneAdPath getAdPosition() {
        return adPosition;
    }

    public AdWorkerParams getAdParams() {
        return adParams;
    }

    public int getRequestType() {
        return requestType;
    }

    public Map<String, Double> getEcpmMap() {
        return ecpmMap;
    }

    /** 竞价策略要求的模板列表 */
    public List<String> getTemplateList() {
        return templateList;
    }

    /** 请求失败时不用本地缓存的配置 */
    public boolean isDisableCache() {
        return disableCache;
    }

    public AdLoadListener2 getListener() {
        return listener;
    }

    public static class Builder {
        /**
         * One instance shared by every setter call and handed out by build without copying.
         */
        private final AdRequest r = new AdRequest();

        public Builder positionId(String v) {
            r.positionId = v;
            return this;
        }

        public Builder requestScene(String v) {
            r.requestScene = v;
            return this;
        }

        public Builder sessionId(String v) {
            r.sessionId = v;
            return this;
        }

        public Builder adPosition(SceneAdPath v) {
            r.adPosition = v;
            return this;
        }

        public Builder adParams(AdWorkerParams v) {
            r.adParams = v;
            return this;
        }

        /**
         * Any int is stored; there is no check that it is 0 or 1.
         */
        public Builder requestType(int v) {
            r.requestType = v;
            return this;
        }

        public Builder ecpmMap(Map<String, Double> v) {
            r.ecpmMap = v;
            return this;
        }

        public Builder listener(AdLoadListener2 v) {
            r.listener = v;
            return this;
        }

        /**
         * Calling build twice returns the same object, so use one builder per request.
         */
        public AdRequest build() {
            return r;
        }
    }
}
