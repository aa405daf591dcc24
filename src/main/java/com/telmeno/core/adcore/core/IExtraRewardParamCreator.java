package com.telmeno.core.adcore.core;

/**
 * 激励广告额外参数的生成器（AdConfig 的 rewardParamCreator 字段），调用方只存取它。
 */
public interface IExtraRewardParamCreator {
}
