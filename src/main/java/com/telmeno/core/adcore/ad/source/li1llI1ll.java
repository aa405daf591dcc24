package com.telmeno.core.adcore.ad.source;

/**
 * 占位的广告源：平台 SDK 没有接入，不能初始化（AdLoader2 遇到时只记日志）
 */
public abstract class li1llI1ll extends AdSource {
}
