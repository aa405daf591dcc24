/*
 * Base for per-placement managers, holding a concurrent map from platform name to lookup result.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.ad.loader.manager.AdLoaderManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理一个广告位各平台的策略开关（键为平台名）
 */
public abstract class LoaderManager {
    protected final Map<String, AdLoaderManager.LookupResult> platformMap = new ConcurrentHashMap<>();
}
