package com.bytedance.applog.aggregation

/**
 * Interface to decouple dispatch logic from the implementation.
 */
interface Dispatcher {
    /**
     * Run the block, on the handler's thread if there is one.
     */
    fun post(block: () -> Unit)
}
