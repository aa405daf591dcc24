package com.syvetor.drama.play

import android.view.ViewGroup
import com.syvetor.drama.model.WelfareData

interface RedPocketAnimation {

    /**播放动画*/
    fun playAnimation()

    /***[startRect] layout view 的区域  int[0] 左 int[1]上 int[2] width int[3] height
     *   [endRect] target view 的区域 int[0] 左 int[1]上 int[2] width int[3] height*/
    fun playFlyAnimation(
        animRoot: ViewGroup,
        startRect: IntArray?,
        endRect: IntArray?,
        data: WelfareData
    )

    /**停止动画*/
    fun stopAnimation()

    /**设置动画 可以开始*/
    fun setAnimationEnabled(animEnable: Boolean)

}
