/*
 * Collects the items whose drama title contains the search name into the caller's list, then posts
 * that list to the callback on the main thread.
 */
package com.syvetor.drama.datacenter

import unnamed.MainThreadDispatcher

/**
 * 过滤剧片条目
 */
internal class FilterDramaItemsCallback(
    private val dramaName: String,
    private val dramaItemResult: MutableList<DramaInfo>,
    private val callback: (List<DramaInfo>) -> Unit
) : (List<DramaInfo>) -> Unit {

    override fun invoke(dramaList: List<DramaInfo>) {
        dramaList.forEach { item ->
            item.gzdpDrama?.let { drama ->
                if (drama.title.contains(dramaName)) {
                    // The list is appended to without being cleared, so anything already in
                    // dramaItemResult stays; items without gzdpDrama are skipped, and matching is
                    // case-sensitive.
                    dramaItemResult.add(item)
                }
            }
        }

        MainThreadDispatcher.post {
            callback(dramaItemResult)
        }
    }
}
