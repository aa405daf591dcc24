package com.bytedance.applog.aggregation

import org.json.JSONObject

/**
 * The values aggregated for one metric and one set of dimension values (one group).
 *
 * aggTypes says what is kept: [Aggregator.FLAG_1] the count, [Aggregator.FLAG_2] the sum,
 * [Aggregator.FLAG_4] the count per interval between the predefined keys, [Aggregator.FLAG_8]
 * the start and end time, [Aggregator.FLAG_16] every value.
 */
class Metrics(
    val name: String,
    val groupId: String,
    val aggTypes: Int,
    val params: JSONObject?,
    private val intervals: List<Number>?
) {
    var count = 0L
        private set
    var sum = 0.0
        private set
    var startTime = 0L
        private set
    var endTime = 0L
        private set
    val values = mutableListOf<Number?>()

    /** intervalCounts[i] counts the values below intervals[i] (and not below the one before); the last, the rest. */
    val intervalCounts = IntArray((intervals?.size ?: 0) + 1)

    fun add(value: Number?, time: Long) {
        if (aggTypes and Aggregator.FLAG_1 != 0) count++
        if (aggTypes and Aggregator.FLAG_2 != 0 && value != null) sum += value.toDouble()
        if (aggTypes and Aggregator.FLAG_4 != 0 && value != null) {
            val index = intervals?.indexOfFirst { value.toDouble() < it.toDouble() } ?: -1
            intervalCounts[if (index < 0) intervalCounts.size - 1 else index]++
        }
        if (aggTypes and Aggregator.FLAG_8 != 0) {
            if (startTime == 0L) startTime = time
            endTime = time
        }
        if (aggTypes and Aggregator.FLAG_16 != 0) values.add(value)
    }
}
