/*
 * Closed set of ad formats that an ad source is tagged with.
 */
package com.telmeno.core.adcore.global;

/**
 * 广告源加载的广告形态
 */
public enum AdSourceType {
    /** 未声明形态 */
    OTHER,
    FEED,
    SPLASH,
    INTERACTION,
    REWARD_VIDEO,
    FULL_VIDEO
}
