/*
 * Contract for a short-drama player component that the host embeds through its Fragment.
 * getCurrentIndex reads the episode index through getCurrentDramaIndex, and setCurrentIndex and
 * selectEpisode write it through setCurrentDramaIndex. Four type aliases give this same interface
 * other names.
 */
package com.syvetor.basis.componentprovider.thridggsdk

import androidx.fragment.app.Fragment

/**
 * 短剧详情播放组件：宿主放它的 Fragment，可刷新、换集、跳到某个位置。
 */
interface DramaWidget {
    fun getFragment(): Fragment

    fun refresh()

    fun scrollToTop()

    fun canBackPress(): Boolean

    fun backRefresh()

    fun destroy()

    fun getCurrentDramaIndex(): Int

    fun setCurrentDramaIndex(i: Int)

    /** 跳到本集的 position（毫秒） */
    fun seekTo(duration: Int, position: Long)

    /** 同 getCurrentDramaIndex（播放页这样叫它） */
    fun getCurrentIndex(): Int = getCurrentDramaIndex()

    /** 同 setCurrentDramaIndex（播放页这样叫它） */
    fun setCurrentIndex(i: Int) = setCurrentDramaIndex(i)

    /** 选集：换到第 i 集 */
    fun selectEpisode(i: Int) = setCurrentDramaIndex(i)

    /** 播放页报来下一集、当前集和本集的播放地址；短剧 SDK 的组件自己播，用不上 */
    fun updateSeekPlayer(nextEpisode: Int, current: Int, url: String?, source: String) {
    }
}

/** 短剧详情组件的另两个名字（中心与组件服务这样叫它） */
typealias DramaDetailWidget = DramaWidget
typealias DramaFragmentHolder = DramaWidget

/** 播放页和它的接口这样叫它 */
typealias GzDPWidget = DramaWidget
/**
 * Differs from GzDPWidget only in letter case; both name the same interface.
 */
typealias GZDPWidget = DramaWidget
