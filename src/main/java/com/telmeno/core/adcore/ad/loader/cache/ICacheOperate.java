/*
 * Callback that builds the AdLoader to place in the cache pool for a given key.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * 按 key 生成要放进缓存池的加载器
 */
public interface ICacheOperate {
    AdLoader buildLoaders(String key);
}
