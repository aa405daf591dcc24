/*
 * Fastjson model of a radar red-packet activity. Each field is bound to the JSON key of the same
 * name, and its circle requirements are nested in RadarAchieveCondition.
 */
package com.syvetor.drama.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Numeric fields default to 0 and references to null when their key is absent from the payload.
 */
public class RadarRedpack {
    /**
     * 雷达活动Id
     */
    @JSONField(name = "activityId")
    public int activityId;
    /**
     * 雷达活动的名称
     */
    @JSONField(name = "activityName")
    public String activityName;
    /**
     * 雷达活动的类型
     */
    @JSONField(name = "activityType")
    public int activityType;
    /**
     * 雷达活动可以新增的次数
     */
    @JSONField(name = "addTimes")
    public int addTimes;
    /**
     * 雷达活动当日可以领取的次数
     */
    @JSONField(name = "dayTimes")
    public int dayTimes;
    /**
     * 雷达活动的达成条件
     */
    @JSONField(name = "achieveCondition")
    public RadarAchieveCondition achieveCondition;
    /**
     * 雷达活动的状态
     */
    @JSONField(name = "status")
    public int status;

    /**
     * Same circle fields as the progress condition, without a per-circle reward list.
     */
    public static class RadarAchieveCondition {

        /**
         * 雷达需要的总圈数
         */
        @JSONField(name = "requireCircles")
        public int requireCircles;

        /**
         * 需要的单圈秒数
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
