/*
 * Rebuilds the episode list of each requested drama on a background thread and posts the results
 * to the main thread. For each id it finds an item in the loaded list and creates episodes 1 to
 * episodeTotal with a true flag. It then collects unlocked episode numbers from unlockEpisodes and
 * unlockIndex as false-flag entries and merges them in. Finally it marks finished episodes from
 * finishEpisodes. Each rebuilt item is passed to the data center through updateEpisodeItem before
 * it is added to the result.
 */
package com.syvetor.drama.datacenter

import unnamed.BackgroundExecutor
import unnamed.MainThreadDispatcher

/**
 * 剧片列表加载回调
 */
internal class LoadDramasByIdsCallback(
    private val dramaId: List<String>,
    private val dataCenter: DramaDataCenter,
    private val successCallback: (List<DramaInfo>) -> Unit
) : (List<DramaInfo>) -> Unit {

    override fun invoke(dramaList: List<DramaInfo>) {
        BackgroundExecutor.getInstance().execute {
            val list = mutableListOf<DramaInfo>()
            // The output follows dramaId order, not dramaList order; ids with no match, or whose
            // match has no gzdpDrama, are left out.
            dramaId.forEach { id ->
                val item = dataCenter.findItemCopyById(id, dramaList)

                item?.let { drama ->
                    val dramaItem = drama.gzdpDrama ?: return@let

                    val allSet = sortedSetOf<DramaInfo.Episode>()
                    var i = 0
                    // i is increased before it is used, so numbering starts at 1: an episodeTotal
                    // of 3 gives episodes 1, 2 and 3, and 0 or less gives none.
                    while (i < dramaItem.episodeTotal) {
                        i++
                        allSet += DramaInfo.Episode.create(i, true)
                    }

                    val unlockedSet = sortedSetOf<DramaInfo.Episode>()
                    drama.unlockEpisodes?.let { unlocks ->
                        run {
                            unlocks.forEach { episode ->
                                episode.split(*emptyArray<String>())
                                    .takeIf { it.isNotEmpty() }
                                    ?.let { parts ->
                                        try {
                                            // A one-part entry unlocks that single episode; with
                                            // more parts, the first two bound an inclusive range,
                                            // so 3 and 5 unlock 3, 4 and 5, and a reversed range
                                            // unlocks nothing. A parse failure drops only that
                                            // entry.
                                            when (parts.size) {
                                                1 -> unlockedSet += DramaInfo.Episode.create(
                                                    parts[0].toInt(),
                                                    false
                                                )
                                                else -> {
                                                    var i = parts[0].toInt()
                                                    val to = parts[1].toInt()
                                                    while (i <= to) {
                                                        unlockedSet += DramaInfo.Episode.create(
                                                            i,
                                                            false
                                                        )
                                                        i++
                                                    }
                                                }
                                            }
                                        } catch (e: Exception) {
                                            // 忽略无法解析的片段
                                        }
                                    }
                            }
                        }
                    }

                    var episodeNo = 1
                    // Every episode up to unlockIndex is also unlocked: an unlockIndex of 2 adds
                    // episodes 1 and 2, and zero or less adds nothing.
                    while (episodeNo <= drama.unlockIndex) {
                        unlockedSet += DramaInfo.Episode.create(episodeNo, false)
                        episodeNo++
                    }

                    // A sorted set keeps the element already present when an equal one is added.
                    // The true-flag entries are therefore removed first and the false-flag ones
                    // added in their place, wherever Episode's ordering treats the two as equal.
                    allSet -= unlockedSet
                    allSet += unlockedSet

                    val all = mutableListOf<DramaInfo.Episode>()
                    all.addAll(allSet)
                    // The list keeps the set's sorted order; the finish marking below assumes that
                    // episode n sits at index n - 1.
                    drama.episodes = all

                    drama.finishEpisodes?.let { finishes ->
                        run {
                            finishes.forEach { episode ->
                                episode.split(*emptyArray<String>())
                                    .takeIf { it.isNotEmpty() }
                                    ?.let { parts ->
                                        try {
                                            when (parts.size) {
                                                // Episode numbers start at 1, so n maps to index n -
                                                // 1. A number outside the list throws, and the catch
                                                // skips the rest of that entry; episodes already
                                                // marked earlier in a range stay marked.
                                                1 -> drama.episodes[parts[0].toInt() - 1].isFinished =
                                                    true
                                                else -> {
                                                    var i = parts[0].toInt()
                                                    val to = parts[1].toInt()
                                                    while (i <= to) {
                                                        drama.episodes[i - 1].isFinished = true
                                                        i++
                                                    }
                                                }
                                            }
                                        } catch (e: Exception) {
                                            // 忽略无法解析的片段
                                        }
                                    }
                            }
                        }
                    }

                    // The data center receives the item with its rebuilt episodes before the item
                    // joins the result.
                    dataCenter.updateEpisodeItem(drama)
                    list += drama
                }
            }
            // This is posted even when nothing matched, so in that case the callback gets an empty
            // list.
            MainThreadDispatcher.post {
                successCallback(list)
            }
        }
    }
}
