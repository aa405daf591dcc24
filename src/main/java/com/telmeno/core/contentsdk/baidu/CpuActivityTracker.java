/*
 * Measures how long AppActivity instances live and reports that time as an event. As lifecycle
 * callbacks, onActivityCreated stamps the creation time into activityStartTimes.
 * onActivityDestroyed reads that time back, subtracts it from the current time and reports the
 * difference together with the config that setConfig stores for all instances. The other callbacks
 * record nothing.
 */
package com.telmeno.core.contentsdk.baidu;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.mobads.sdk.api.AppActivity;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.model.ContentConfig;

import java.util.HashMap;
import java.util.Map;

import unnamed.EventTracker2;

final class CpuActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so the one value set through setConfig is shared by every tracker instance. It stays
     * null until setConfig is first called.
     */
    private static ContentConfig config;
    /**
     * Keyed by the AppActivity class name rather than by instance. A second AppActivity created
     * before the first is destroyed overwrites the earlier time, and onActivityDestroyed does not
     * remove the entry.
     */
    private final Map<String, Long> activityStartTimes = new HashMap<>();

    public static void setConfig(ContentConfig config) {
        long startTime = System.currentTimeMillis();
        CpuActivityTracker.config = config;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        // Only AppActivity instances are timed; every other activity passes through without being
        // recorded.
        if (activity instanceof AppActivity) {
            activityStartTimes.put(AppActivity.class.getName(), System.currentTimeMillis());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (activity instanceof AppActivity) {
            Long createdTime = activityStartTimes.get(AppActivity.class.getName());
            // With no recorded creation time the start defaults to 0, so stayTime becomes the full
            // current epoch millisecond value rather than a duration.
            if (createdTime == null) {
                createdTime = 0L;
            }
            // For example, an activity created at 10,000 ms and destroyed at 25,000 ms gives a
            // stayTime of 15,000 ms. That value is sent as a Long under the event's single extra
            // key.
            long stayTime = System.currentTimeMillis() - createdTime;
            EventTracker2.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .withContent(config)
                    .put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(stayTime))
                    .report();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116276745L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
