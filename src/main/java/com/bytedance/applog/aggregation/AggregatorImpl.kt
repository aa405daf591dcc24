/*
 * Builds Metric trackers that share one cache and use this class as their dispatcher. post runs a
 * block at once when no Looper was given; otherwise it queues the block on a Handler for that
 * Looper, so a flush runs after blocks queued before it on that thread.
 */
package com.bytedance.applog.aggregation

import android.os.Handler
import android.os.Looper

internal class AggregatorImpl(
    private val cache: MetricsCache,
    looper: Looper?
) : Aggregator, Dispatcher {

    private val handler: Handler? = if (looper != null) Handler(looper) else null
    private val trackers = mutableListOf<Tracker>()

    override fun createMetric(
        metricsName: String, 
        aggTypes: Int, 
        dim: List<String>?,
        keyWords: List<Number>?
    ): Tracker {
        val tracker = Metric(
            name = metricsName,
            aggTypes = aggTypes,
            dimensionKeys = dim?.sorted(), // Sorted copy
            predefinedKeys = keyWords,
            cache = cache,
            dispatcher = this
        )
        trackers.add(tracker)
        return tracker
    }

    override fun flush(callback: MetricsCallback) {
        post {
            // Reading and clearing happen inside one posted block, so tracker work queued on the
            // same Handler can't run between them.
            val data = cache.getAllMetrics()
            cache.clear()
            callback.onMetricsReady(data)
        }
    }

    override fun post(block: () -> Unit) {
        if (handler == null) {
            block()
        } else {
            handler.post(block)
        }
    }
}
