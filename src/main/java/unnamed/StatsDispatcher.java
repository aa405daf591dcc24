/*
 * Provides one app-wide stats dispatcher that forwards events to a StatCacheNetController,
 * optionally holding back events that a StatEventFilter accepts. getInstance builds the singleton
 * lazily. setFilter installs the filter and also registers an activity lifecycle callback. That
 * callback counts started activities and flushes the controller once every counted activity has
 * stopped. Every method is wrapped in the same millisecond timing check.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.net.StatCacheNetController;
import com.telmeno.core.statistics.support.StatEventFilter;

import org.json.JSONObject;

public final class StatsDispatcher implements ReportCallback {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built
     * dispatcher to other threads.
     */
    private static volatile StatsDispatcher instance;
    private final ReportCallback cacheController;
    private StatEventFilter filter;

    /**
     * Only the first call's context is used to build the controller; later calls return the
     * existing instance and ignore their argument. The try/finally runs the timing check after the
     * return value is chosen.
     */
    public static StatsDispatcher getInstance(Context context) {
        long l = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (StatsDispatcher.class) {
                    // The second check inside the lock stops two threads that both saw null from
                    // each building a dispatcher.
                    if (instance == null) {
                        instance = new StatsDispatcher(context);
                    }
                }
            }
            StatsDispatcher statsDispatcher = instance;
            return statsDispatcher;
        } finally {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1698116270875L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * The controller is created once here and kept for the dispatcher's lifetime; sendEvent and
     * flush both delegate to it.
     */
    private StatsDispatcher(Context context) {
        this.cacheController = new StatCacheNetController(context);
    }

    /**
     * Replaces the filter and registers a further lifecycle callback with its own counter on each
     * call; this needs IModuleSceneAdService to be available from ServiceLocator with its
     * application.
     */
    public void setFilter(StatEventFilter filter) {
        long l = System.currentTimeMillis();
        this.filter = filter;
        ServiceLocator.get(IModuleSceneAdService.class).getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // Counts activities started after registration minus those stopped; activities already
            // running when setFilter is called are not counted, so stopping one can push the value
            // below zero.
            private int activeCount;

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                long l = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1698116270875L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long l = System.currentTimeMillis();
                ++this.activeCount;
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1698116270875L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long l = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1698116270875L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long l = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1698116270875L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long l = System.currentTimeMillis();
                // The decrement must come before flushIfIdle so the check sees the count without
                // the activity that just stopped.
                --this.activeCount;
                flushIfIdle();
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1698116270875L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                long l = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1698116270875L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                long l = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1698116270875L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Flushes cached events once no activity is started any more.
            private void flushIfIdle() {
                long l = System.currentTimeMillis();
                // Any value of zero or less flushes. Example: A and B start (2), A stops (1,
                // returns here), B stops (0, flushes).
                if (this.activeCount > 0) {
                    long elapsed = System.currentTimeMillis() - l;
                    if (elapsed > 1698116270875L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Goes through the outer dispatcher's flush, which passes straight to the cache
                // controller.
                StatsDispatcher.this.flush();
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1698116270875L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270875L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With no filter set, every event reaches the controller; an event is held back only when a
     * filter exists and its accept returns true.
     */
    @Override
    public void sendEvent(String event, JSONObject params) {
        long l = System.currentTimeMillis();
        // Events accepted by the filter are only logged, not sent.
        if (this.filter == null || !this.filter.accept(event, params)) {
            this.cacheController.sendEvent(event, params);
        } else {
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + event + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270875L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Flushes whatever the controller holds; it is called directly through ReportCallback and also
     * by the lifecycle callback when the started count reaches zero.
     */
    @Override
    public void flush() {
        long l = System.currentTimeMillis();
        this.cacheController.flush();
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1698116270875L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
