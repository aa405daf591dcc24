/*
 * Posts to the main thread, then hands the callback the first DramaInfo of the list, or null when
 * the list is null or empty.
 */
package com.syvetor.drama.datacenter

import unnamed.DataCallback
import unnamed.MainThreadDispatcher

class SuccessFirstDramaCallback(
    private val successCallback: DataCallback<DramaInfo?, Unit>
) : DataCallback<List<DramaInfo>?, Unit> {

    override fun invoke(p1: List<DramaInfo>?) {
        MainThreadDispatcher.post(Runnable {
            if (p1.isNullOrEmpty()) {
                successCallback(null)
            } else {
                successCallback(p1[0])
            }
        })
    }
}
