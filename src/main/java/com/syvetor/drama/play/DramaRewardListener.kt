/*
 * Callbacks through which reward logic reports back to the drama player screen: the host Activity,
 * radar and progress red packet positions, physical award claims, and whether an ad view became a
 * movie ticket or an episode can use one.
 */
package com.syvetor.drama.play

import android.app.Activity
import com.syvetor.drama.datacenter.DramaInfo.Episode
import com.syvetor.drama.model.AwardResult
import com.syvetor.drama.model.ProgressRedpack
import com.syvetor.drama.model.RadarRedpack
import com.syvetor.drama.model.WelfareData

interface DramaRewardListener {
    fun getActivity(): Activity

    /**
     * 拿到抽检红包的位置信息*/
    public fun applyRadarRedpackBean(radarRedpack: RadarRedpack?)


    /**
     * 拿到进度红包的位置信息*/
    public fun applyProgressRedpackBean(progressRedpack: ProgressRedpack)

    /**
     * 领取实物奖励的回调*/
    public fun receiveAward1Success(position: Int, awardResult: AwardResult)


    //看剧广告变电影票在进行解锁
    fun addMovieTicketSuccess(welfareData: WelfareData, isMax: Int, episode: Episode)

    //看剧广告变电影票在进行解锁
    fun addMovieTicketError(msg: String?, errCode: Int, episode: Episode)

    /**
     * Same ticket success report as addMovieTicketSuccess, but with no episode attached.
     */
    fun addMovieTicketByOverSuccess(welfareData: WelfareData, isMax: Int)

    /**
     * 不能使用电影票*/
    fun canNotUserMovieTicket(episode: Episode)


    /**
     * 可以使用电影票*/
    fun canUserMovieTicket(episode: Episode, ticketData: WelfareData?)
}
