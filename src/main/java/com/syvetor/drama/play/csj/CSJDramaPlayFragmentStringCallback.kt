/*
 * Ignores the received string and reports the current episode number through onEpisodeChanged.
 */
package com.syvetor.drama.play.csj

/**
 * 字符串回调：通知播放回调当前集
 */
class CSJDramaPlayFragmentStringCallback(
    private val fragment: CSJDramaPlayFragment,
    private val current: Int
) : (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.dramaPlayCallBack?.onEpisodeChanged(current)
    }
}
