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
}

/** 短剧详情组件的另两个名字（中心与组件服务这样叫它） */
typealias DramaDetailWidget = DramaWidget
typealias DramaFragmentHolder = DramaWidget
