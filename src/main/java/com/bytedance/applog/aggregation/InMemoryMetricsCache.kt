/*
 * Keeps one Metrics per group id in a HashMap, so inserting or updating a repeated id replaces the
 * earlier value.
 */
package com.bytedance.applog.aggregation

/**
 * Default in-memory implementation of [MetricsCache].
 */
public class InMemoryMetricsCache : MetricsCache {

    private val metricsByGroup = HashMap<String, Metrics>()

    override fun getMetrics(groupId: String): Metrics? {
        return metricsByGroup[groupId]
    }

    override fun insert(groupId: String, metrics: Metrics) {
        metricsByGroup[groupId] = metrics
    }

    override fun update(groupId: String, metrics: Metrics) {
        insert(groupId, metrics)
    }

    override fun getAllMetrics(): List<Metrics> {
        // Copies the values, so the list survives the clear that flush calls next.
        return metricsByGroup.values.toList()
    }

    override fun getMetricsByName(name: String): List<Metrics> {
        // Scans every group; an unknown name gives an empty list.
        return metricsByGroup.values.filter { it.name == name }
    }

    override fun clear() {
        metricsByGroup.clear()
    }
}
