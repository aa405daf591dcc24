/*
 * Extends AdSourceInfo with the fields of one ad event: position, source, unit, request number,
 * result and error codes, strategy, duration and retry count. Only adUnitId, strategy and
 * errorCode have setters, so the other fields here stay at null or 0 as far as this class is
 * concerned.
 */
package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 一次广告事件的统计数据：在广告源信息之外加上广告位、策略、结果码、耗时和重试次数
 */
public class AdStatisticsEventBean extends AdSourceInfo {
    private String adPositionId;
    private String adSource;
    private String adUnitId;
    private int requestNumber;
    /**
     * resultCode and errorCode are separate ints, both 0 until written, so 0 cannot be told apart
     * from unset.
     */
    private int resultCode;
    private String strategy;
    private String adType;
    private String customKey;
    private String sdkVersion;
    private long durationMillis;
    private int errorCode;
    private int retryCount;

    public String getAdPositionId() {
        return adPositionId;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public int getRequestNumber() {
        return requestNumber;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getAdType() {
        return adType;
    }

    public String getCustomKey() {
        return customKey;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
