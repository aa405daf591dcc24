/*
 * Fastjson model of a progress red-packet activity. Each field is bound to the JSON key of the
 * same name, and the reward schedule is nested in ProgressAchieveCondition.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * awardNumber is a double, so fractional reward amounts survive parsing, while counts, type and
 * status codes are plain ints that default to 0 when the key is absent.
 */
public class ProgressRedpack {

    /**
     * 进度红包的Id
     */
    @JSONField(name = "activityId")
    public int activityId;
    /**
     * 进度红包的名称
     */
    @JSONField(name = "activityName")
    public String activityName;
    /**
     * 进度红包的类型
     */
    @JSONField(name = "activityType")
    public int activityType;

    /**
     * 进度红包可以新增的次数
     */
    @JSONField(name = "addTimes")
    public int addTimes;
    /**
     * 进度红包当日可以领取的次数
     */
    @JSONField(name = "dayTimes")
    public int dayTimes;

    /**
     * 进度红包的翻倍状态
     */
    @JSONField(name = "doubleStatus")
    public int doubleStatus;

    /**
     * 进度红包的状态
     */
    @JSONField(name = "status")
    public int status;

    /**
     * 进度红包的奖励类型
     */
    @JSONField(name = "awardType")
    public int awardType;

    /**
     * 进度红包的奖励数量
     */
    @JSONField(name = "awardNumber")
    public double awardNumber;


    /**
     * 进度红包的达成条件
     */
    @JSONField(name = "achieveCondition")
    public ProgressAchieveCondition achieveCondition;

    /**
     * Describes circle-based progress. circleAward starts as an empty list, so a payload without
     * that key leaves an empty list rather than null. requireCircles, circleTime and currCircle
     * default to 0 when missing.
     */
    public static class ProgressAchieveCondition {
        /**
         * 每一圈进度的奖励
         */
        @JSONField(name = "circleAward")
        public List<Double> circleAward = new ArrayList<>();
        /**
         * 进度红包的总圈数
         */
        @JSONField(name = "requireCircles")
        public int requireCircles;
        /**
         * 进度红包需要的单圈秒数
         */
        @JSONField(name = "circleTime")
        public int circleTime;
        /**
         * 当前的圈数
         */
        @JSONField(name = "currCircle")
        public int currCircle;
    }
}
