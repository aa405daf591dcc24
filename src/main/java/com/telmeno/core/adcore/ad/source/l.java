package com.telmeno.core.adcore.ad.source;

/**
 * 出错的广告源：按类型创建失败时的替代，不能初始化（AdLoader2 遇到时只记日志）
 */
public abstract class l extends AdSource {
}
