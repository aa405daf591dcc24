/*
 * Matches recommended records against the loaded drama list on a background thread. It copies each
 * record's viewing progress and episode state onto the matched item, then posts at most eight
 * items, in record order, to the main thread.
 */
package com.syvetor.drama.datacenter

import unnamed.BackgroundExecutor
import unnamed.MainThreadDispatcher

/**
 * 加载推荐记录后的回调
 */
internal class LoadRecentHistoryCallback(
    private val dataCenter: DramaDataCenter,
    private val callback: (List<DramaInfo>) -> Unit
) : (List<DramaInfo>) -> Unit {

    override fun invoke(dramaList: List<DramaInfo>) {
        BackgroundExecutor.getInstance().execute {
            val listResult = mutableListOf<DramaInfo>()
            // A null recommendList yields an empty result; records without a matching item are
            // skipped and do not count toward the limit.
            dataCenter.recommendList?.let { list ->
                for (record in list) {
                    val id = record.id
                    val info = dataCenter.findItemCopyById(id, dramaList)

                    info?.let {
                        it.gzdpDrama.currentEpisode = record.lastViewNo
                        it.lastViewNo = record.lastViewNo
                        it.lastViewTime = record.lastViewTime
                        it.unlockEpisodes = record.unLockEpisodes
                        it.finishEpisodes = record.finishEpisodes
                        it.viewOrder = record.viewOrder
                        listResult.add(it)
                    }

                    // The check runs after each record, so the loop stops as soon as eight items
                    // have been collected.
                    if (listResult.size >= 8) {
                        break
                    }
                }
            }

            MainThreadDispatcher.post {
                callback(listResult)
            }
        }
    }
}
