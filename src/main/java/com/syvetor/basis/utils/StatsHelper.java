/*
 * Singleton that hands the configured case number from ComponentProvider to a callback and reports
 * clicks on it to the statistics provider.
 */
package com.syvetor.basis.utils;

import com.syvetor.basis.componentprovider.ComponentProvider;

import kotlin.Unit;
import unnamed.DataCallback;

/**
 * 首页备案号：取配置的备案号，点击时上报埋点。
 */
public class StatsHelper {
    private static final StatsHelper INSTANCE = new StatsHelper();

    public static StatsHelper instance() {
        return INSTANCE;
    }

    /** 把配置的备案号交给 callback */
    public void loadCaseNumber(DataCallback<String, Unit> callback) {
        // The callback runs synchronously on the calling thread with whatever the config returns,
        // which may be null.
        callback.invoke(ComponentProvider.getInstance().config().getCaseNumber());
    }

    /** 备案号被点击 */
    public void reportCaseNumberClick() {
        // Sent as the event "case_number_click" with null properties.
        ComponentProvider.getInstance().getProvider().getStatisticsProvider().onEvent("case_number_click", null);
    }
}
