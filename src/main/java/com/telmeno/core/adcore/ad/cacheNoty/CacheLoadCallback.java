/*
 * Callback interface that receives a loaded AdBean through onLoaded.
 */
package com.telmeno.core.adcore.ad.cacheNoty;

import com.telmeno.core.adcore.core.bean.AdBean;

public interface CacheLoadCallback {
    void onLoaded(AdBean json);
}
