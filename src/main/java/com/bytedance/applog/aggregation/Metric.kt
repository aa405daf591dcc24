package com.bytedance.applog.aggregation

import org.json.JSONObject

/**
 * The [Tracker] that [Aggregator.createMetric] hands out: each record goes, through the
 * dispatcher, into the [Metrics] of its group in the cache. A group is the metric's name with
 * the values that the record's extra holds for the dimension keys.
 */
internal class Metric(
    val name: String,
    private val aggTypes: Int,
    private val dimensionKeys: List<String>?,
    private val predefinedKeys: List<Number>?,
    private val cache: MetricsCache,
    private val dispatcher: Dispatcher
) : Tracker {

    override fun track(data: Any?, extra: JSONObject?) {
        val time = System.currentTimeMillis()
        val params = dimensionKeys?.let { keys ->
            JSONObject().apply { keys.forEach { put(it, extra?.opt(it) ?: JSONObject.NULL) } }
        }
        val groupId = if (params == null) name else "$name$params"
        dispatcher.post {
            val existing = cache.getMetrics(groupId)
            val metrics = existing ?: Metrics(name, groupId, aggTypes, params, predefinedKeys)
            metrics.add(data as? Number, time)
            if (existing == null) cache.insert(groupId, metrics) else cache.update(groupId, metrics)
        }
    }
}
