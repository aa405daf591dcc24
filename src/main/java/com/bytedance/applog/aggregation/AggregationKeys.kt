/*
 * Declares shared string keys for metric fields, group ids and aggregation types, plus an integer
 * format version; the object holds only constants and has no behavior.
 */
package com.bytedance.applog.aggregation

/**
 * Keys and format version used by the aggregation module.
 */
internal object AggregationKeys {
    const val KEY_NAME = "name"
    const val KEY_PARAMS = "params"
    const val KEY_METRICS = "metrics"
    const val KEY_INTERVAL = "interval"
    const val KEY_SUM = "sum"
    const val KEY_COUNT = "count"
    const val KEY_START_TIME = "start_time"
    const val KEY_END_TIME = "end_time"
    const val KEY_VALUE_ARRAY = "value_array"

    const val KEY_GROUP_ID = "group_id"
    const val KEY_AGG_TYPES = "agg_types"

    const val FORMAT_VERSION = 1
}
