/*
 * Fastjson model of a welfare payload combining ticket, experience and balance figures with task,
 * unlock and viewing-history lists.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.drama.datacenter.DramaInfo;

import java.util.List;

public class WelfareData {

    public String message;
    public String title;
    public int taskCount;
    public boolean hasReceivedGift;
    public boolean canWithdraw;
    public boolean isVipUser;
    @JSONField(name = "awardMovieTicket")
    public int awardMovieTicket;            //奖励影票数量
    @JSONField(name = "everydayTasks")
    public List<UserInfo.EverydayTask> everydayTasks;        //任务列表
    @JSONField(name = "userLevel")
    public int userLevel;       //用户等级
    /**
     * Experience values are long, while ticket counts stay int.
     */
    @JSONField(name = "userExp")
    public long userExp;        //用户经验
    @JSONField(name = "awardExp")
    public long awardExp;       //当前既可领取的经验值
    /**
     * Money amounts are doubles, so they carry fractional values.
     */
    @JSONField(name = "awardBalance")
    public double awardBalance; //奖励余额

    @JSONField(name = "userStatisticalData")
    public UserInfo.StatisticalData userStatisticalData;    //用户数据统计

    /**
     * Episode numbers are boxed Integers; the list is null when the key is absent.
     */
    @JSONField(name = "currUnlockEpisodes")
    public List<Integer> currUnlockEpisodes;        //当前已经解锁的剧集
    @JSONField(name = "viewDramaDetails")
    public List<UserInfo.ViewDramaDetail> viewDramaDetails;   //观看过的剧集详情
    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;//影票总数
    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;         //当前影票数量
    @JSONField(name = "balance")
    public double balance;         //当前用户余额
    @JSONField(name = "totalBalance")
    public double totalBalance;    //当前用户总余额

    public DramaInfo dramaInfo;
}
