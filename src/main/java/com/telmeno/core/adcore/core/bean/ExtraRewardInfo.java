package com.telmeno.core.adcore.core.bean;

/**
 * 激励视频的额外奖励通知（再看一个等），由广告源在额外奖励达成时发给监听
 */
public class ExtraRewardInfo {
}
