package com.bytedance.applog.aggregation

/**
 * Interface for caching metrics data.
 * Consumers can provide their own implementation.
 */
public interface MetricsCache {

    /**
     * Get the metrics object for the given group ID.
     * @param groupId The group ID.
     * @return The Metrics object, or null if not found.
     */
    public fun getMetrics(groupId: String): Metrics?

    /**
     * Insert a new metrics record.
     * @param groupId The group ID.
     * @param metrics The metrics object.
     */
    public fun insert(groupId: String, metrics: Metrics)

    /**
     * Update an existing metrics record.
     * @param groupId The group ID.
     * @param metrics The metrics object.
     */
    public fun update(groupId: String, metrics: Metrics)

    /**
     * Get all cached metrics.
     * Used when flushing.
     */
    public fun getAllMetrics(): List<Metrics>

    /**
     * Get all metrics matching the specified name.
     *
     * @param name The name of the metric.
     * @return A list of matching metrics objects.
     */
    public fun getMetricsByName(name: String): List<Metrics>

    /**
     * Clear the cache.
     */
    public fun clear()
}
