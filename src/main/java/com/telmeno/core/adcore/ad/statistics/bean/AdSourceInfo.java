/*
 * Holds statistics for one ad source as a mutable, serializable bean, and the event beans inherit
 * it. Each getter returns its field as is, and each setter overwrites it with no checks. Fields
 * with only a getter, such as sourceName, weight, loadTime and showTime, cannot be written through
 * this class and keep the Java default of null or 0.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 一个广告源的统计信息：广告源、广告位、优先级、权重、价格和耗时
 */
public class AdSourceInfo extends BaseStatisticsBean {
    private String sourceId;
    private String sourceType;
    private String sourceName;
    /**
     * positionId and positionType are stored separately; setPositionId does not touch the type.
     */
    private String positionId;
    private int positionType;
    private String positionName;
    private String realSourceId;
    private String realPositionId;
    private int priority;
    private int weight;
    /**
     * A plain double starting at 0, so an unset price reads like a zero price, unlike the -1
     * defaults used for several prices in StatisticsAdBean.
     */
    private double ecpm;
    /**
     * loadTime is a long while showTime is an int; neither has a setter here.
     */
    private long loadTime;
    private int showTime;
    private String sessionId;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getRealSourceId() {
        return realSourceId;
    }

    public String getRealPositionId() {
        return realPositionId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getWeight() {
        return weight;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public int getShowTime() {
        return showTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
