/*
 * Answers SDK config queries from two places: the city comes from the login result held by the
 * IUserService in ServiceLocator, and the ad show and click totals come from counters in
 * PreferenceStore. The package-private countShow and countClick raise those counters, so both
 * getters return 0 until the first count.
 */
package com.telmeno.core.adcore.core;

import android.content.Context;

import com.syvetor.basis.utils.PreferenceStore;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

/**
 * SDK 配置服务：城市取登录结果里的当前城市；广告累计展示、点击次数由 AdWorker 在胜出广告展示、点击时记下。
 * 由 AdCoreContext 初始化时登记到 ServiceLocator。
 */
public class SdkConfigService implements ISdkConfigService {
    private static final String KEY_SHOW_TIMES = "ad_show_times";
    private static final String KEY_CLICK_TIMES = "ad_click_times";

    @Override
    public String getCity() {
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // A missing user service and a missing login result both give a null city.
        WxUserLoginResult user = userService != null ? userService.getWxUserInfo() : null;
        return user != null ? user.getCurrentCity() : null;
    }

    @Override
    public int getAdShowTimes(Context context) {
        return PreferenceStore.getInstance(context).getInt(KEY_SHOW_TIMES, 0);
    }

    @Override
    public int getAdClickTimes(Context context) {
        return PreferenceStore.getInstance(context).getInt(KEY_CLICK_TIMES, 0);
    }

    static void countShow(Context context) {
        add(context, KEY_SHOW_TIMES);
    }

    static void countClick(Context context) {
        add(context, KEY_CLICK_TIMES);
    }

    private static void add(Context context, String key) {
        PreferenceStore store = PreferenceStore.getInstance(context);
        // A missing key counts as 0, so the first call stores 1; a stored 3 becomes 4 before apply
        // writes it.
        store.putInt(key, store.getInt(key, 0) + 1);
        store.apply();
    }
}
