/*
 * Checks an ad's player page and records the results for statistics through one shared instance
 * whose public methods all lock on it. startMonitor registers a Monitor with the application for a
 * key. When a newly created activity's class name contains one of the keywords, the Monitor marks
 * itself opened and records that activity, held weakly, as the player page. stopMonitor
 * unregisters the Monitor and returns its flag. isClickSame later compares the recorded page with
 * the current activity. saveResuourceId separately remembers the last resource id per platform.
 */
package com.telmeno.core.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telmeno.core.adcore.core.AdCoreContext;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 激励视频展示的核对，结果记进统计：
 * 展示前开始监控，看平台的播放页（类名含给定关键字的页面）是否真的打开；
 * 记下各平台上次展示的素材请求 id，判断这次是否重复；点击时最上层是否仍是那个播放页。
 */
public class AdActionControl {
    private static final AdActionControl INSTANCE = new AdActionControl();

    private final Map<String, Monitor> monitors = new HashMap<>();
    private final Map<String, String> lastResourceIds = new HashMap<>();
    /** 最近一次监控到的播放页 */
    private WeakReference<Activity> playerPage = new WeakReference<>(null);

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    /** 开始监控 key 这次展示：之后打开的页面类名含 keywords 之一即算播放页打开了 */
    public synchronized void startMonitor(String key, List<String> keywords) {
        // Stops any earlier monitor under the same key first, so one key never has two registered
        // callbacks; the earlier monitor's result is discarded.
        stopMonitor(key);
        Monitor monitor = new Monitor(keywords);
        monitors.put(key, monitor);
        AdCoreContext.getApplication().registerActivityLifecycleCallbacks(monitor);
    }

    /** 结束监控，返回监控期间播放页是否打开过 */
    public synchronized boolean stopMonitor(String key) {
        Monitor monitor = monitors.remove(key);
        // An unknown key, or one already stopped, returns false and leaves the lifecycle
        // registration untouched.
        if (monitor == null) {
            return false;
        }
        AdCoreContext.getApplication().unregisterActivityLifecycleCallbacks(monitor);
        return monitor.opened;
    }

    /** 记下平台 platform 这次展示的素材请求 id，返回是否与上次展示的相同 */
    public synchronized boolean saveResuourceId(String platform, String resourceId) {
        // True only when both ids are non-null and equal. The first call for a platform, or a null
        // id, gives false. The new id is stored either way, even when it is null.
        String last = lastResourceIds.put(platform, resourceId);
        return resourceId != null && resourceId.equals(last);
    }

    /** 点击时最上层的页面是否就是监控到的播放页 */
    public synchronized boolean isClickSame() {
        Activity page = playerPage.get();
        // Compares references. The result is false if no page was recorded yet, or if the weakly
        // held page has already been collected.
        return page != null && page == AdCoreContext.getCurrentActivity();
    }

    /**
     * Reached from any matching monitor, so with several keys monitored at once the latest match
     * replaces the remembered page.
     */
    private synchronized void onPlayerPage(Activity activity) {
        playerPage = new WeakReference<>(activity);
    }

    /**
     * Each started key gets its own Monitor. Only onActivityCreated acts, and opened only ever
     * changes from false to true.
     */
    private class Monitor implements Application.ActivityLifecycleCallbacks {
        private final List<String> keywords;
        private boolean opened;

        Monitor(List<String> keywords) {
            this.keywords = keywords;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            String name = activity.getClass().getName();
            for (String keyword : keywords) {
                // The first matching keyword wins and the rest are not checked; null keywords are
                // skipped.
                if (keyword != null && name.contains(keyword)) {
                    opened = true;
                    onPlayerPage(activity);
                    return;
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
