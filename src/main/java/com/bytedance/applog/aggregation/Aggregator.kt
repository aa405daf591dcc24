package com.bytedance.applog.aggregation

import android.os.Looper

/**
 * Main entry point for the Aggregation SDK.
 */
interface Aggregator {

    /**
     * Create a new metric.
     * 
     * @param metricsName The metric name.
     * @param aggTypes Bitmask of aggregation types (FLAG_1|FLAG_4|FLAG_8...).
     * @param dim Dimension keys. Can be null.
     * @param keyWords Optional list of numbers. Can be null.
     * @return A Tracker instance bound to this metric configuration.
     */
    fun createMetric(
        metricsName: String,
        aggTypes: Int,
        dim: List<String>?,
        keyWords: List<Number>?
    ): Tracker

    /**
     * Read all cached metrics, clear the cache and pass the metrics to the callback.
     */
    fun flush(callback: MetricsCallback)

    companion object {
        // Each flag is a distinct bit so they can be OR-ed into aggTypes, e.g. FLAG_1 | FLAG_4 =
        // 0b00101 = 5.
        const val FLAG_1 = 0b00001
        const val FLAG_2 = 0b00010
        const val FLAG_4 = 0b00100
        const val FLAG_8 = 0b01000
        const val FLAG_16 = 0b10000

        // Gives Java callers a create(cache) overload; with a null looper, dispatched work runs
        // synchronously on the calling thread.
        @JvmOverloads
        fun create(
            cache: MetricsCache,
            looper: Looper? = null
        ): Aggregator {
            return AggregatorImpl(cache, looper)
        }
    }
}
