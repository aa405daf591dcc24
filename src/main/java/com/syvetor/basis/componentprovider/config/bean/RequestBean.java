/*
 * Ad params where the cache key and the placement key are one field, so setting either one changes
 * both.
 */
package com.syvetor.basis.componentprovider.config.bean;

/**
 * 预加载用的广告请求参数：广告位 key 即缓存 key。
 */
public class RequestBean extends AdParams {

    public String getCacheKey() {
        return getKey();
    }

    public void setCacheKey(String cacheKey) {
        setKey(cacheKey);
    }
}
