package com.telmeno.core.adcore.core;

import unnamed.AdLoadListener;

/**
 * AdLoadListener 的别名：AdSdkManager 构建配置时传入（目前传 null）。
 */
public interface AdSdkLoadListener extends AdLoadListener {
}
