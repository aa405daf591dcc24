/*
 * Process-wide singleton that caches one AlarmScheduler per broadcast action, creating it on first
 * request and returning the same object afterwards.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 按广播 action 提供 AlarmScheduler，同一 action 只注册一个接收器
 */
public class AlarmSchedulerProvider {
    /**
     * Volatile for the double-checked locking in getInstance; only the first caller's context is
     * ever kept.
     */
    private static volatile AlarmSchedulerProvider instance;

    private final Context context;
    private final Map<String, AlarmScheduler> schedulers = new HashMap<>();

    private AlarmSchedulerProvider(Context context) {
        // Prefers the application context so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AlarmSchedulerProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (AlarmSchedulerProvider.class) {
                if (instance == null) {
                    instance = new AlarmSchedulerProvider(context);
                }
            }
        }
        return instance;
    }

    public synchronized AlarmScheduler getScheduler(String action) {
        AlarmScheduler scheduler = schedulers.get(action);
        if (scheduler == null) {
            scheduler = new AlarmScheduler(context, action);
            schedulers.put(action, scheduler);
        }
        return scheduler;
    }
}
