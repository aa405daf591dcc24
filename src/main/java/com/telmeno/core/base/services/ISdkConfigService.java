/*
 * Configuration queries for the user's city and the ad show and click counts.
 */
package com.telmeno.core.base.services;

import android.content.Context;

/**
 * SDK 配置服务：用户所在城市、广告展示和点击次数
 */
public interface ISdkConfigService {

    String getCity();

    /** 广告累计展示次数 */
    int getAdShowTimes(Context context);

    /** 广告累计点击次数 */
    int getAdClickTimes(Context context);
}
