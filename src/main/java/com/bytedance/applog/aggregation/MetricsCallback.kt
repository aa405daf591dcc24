package com.bytedance.applog.aggregation

/**
 * Callback invoked when the cached metrics are flushed.
 */
interface MetricsCallback {
    /**
     * Called with the list of metrics objects that were in the cache.
     * The cache has already been cleared when this is called.
     */
    fun onMetricsReady(metrics: List<Metrics>)
}
