/*
 * Schedules one-shot and repeating alarms through the system AlarmManager and hands each firing to
 * a per-request listener. The constructor registers one receiver for the given action. Each
 * scheduled alarm is a broadcast PendingIntent with that action, carrying the request id as an
 * extra. The tasks map, keyed by request id, is shared by scheduling, cancellation, isSet and the
 * receiver. On each broadcast the receiver looks up the task, drops it if one-shot or re-arms it
 * if repeating, then calls its listener.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {
    /**
     * Used as the fallback by the receiver when a broadcast has no request id, so such a broadcast
     * only finds a task if a caller scheduled one under -1.
     */
    public static final int INVALID_ID = -1;
    /**
     * Key under which setAlarm and setRepeatingAlarm put the request id into the broadcast intent.
     */
    private static final String EXTRA_REQUEST_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private Context context;
    private String action;
    private AlarmManager alarmManager = null;
    private AlarmReceiver receiver = null;
    /**
     * Holds only alarms scheduled through this instance; an entry stays until cancelAlarm removes
     * it, a later call with the same id replaces it, or the receiver handles a one-shot firing.
     */
    private SparseArray<AlarmTask> tasks = new SparseArray<>(); // requestId: task

    public interface OnAlarmListener {
        void onAlarm(int requestId);
    }

    /**
     * The receiver is registered here, so every instance listens on the context from creation;
     * action must be the same string used for the alarm intents, since the receiver filters on it.
     */
    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        receiver = new AlarmReceiver();
        this.action = action;
        registerReceiver();
    }

    private void registerReceiver() {
        long t0 = System.currentTimeMillis();
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        // Registered at runtime, so alarms reach the listeners only while this receiver stays
        // registered with this context.
        context.registerReceiver(receiver, filter);
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1698116270572L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cancels each stored PendingIntent with AlarmManager but leaves the map untouched, so isSet
     * still returns true for those ids until cancelAlarm is called for them.
     */
    public void cancelAll() {
        long t0 = System.currentTimeMillis();
        for (int i = 0; i < tasks.size(); i++) {
            AlarmTask task = tasks.valueAt(i);
            alarmManager.cancel(task.pendingIntent);
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1698116270572L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Listener must be non-null or IllegalArgumentException is thrown before anything is
     * scheduled. Reusing a requestId replaces the earlier alarm: the same request code and action
     * with FLAG_UPDATE_CURRENT give a matching PendingIntent, which AlarmManager.set replaces, and
     * the map entry is overwritten.
     */
    public void setAlarm(int requestId, long delayMS, boolean isWakeup, OnAlarmListener listener) {
        long t0 = System.currentTimeMillis();
        if (listener == null) {
            IllegalArgumentException thr = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1698116270572L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw thr;
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_REQUEST_ID, requestId);
            Context ctx0 = this.context;
            PushAutoTrackHelper.hookIntentGetBroadcast(ctx0, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pi = PendingIntent.getBroadcast(ctx0, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi, ctx0, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Wall-clock trigger time: at now = 1,000,000 ms with delayMS = 5,000 the alarm is set
            // for 1,005,000 ms.
            long delay = System.currentTimeMillis() + delayMS;
            int type = isWakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            alarmManager.set(type, delay, pi);

            tasks.put(requestId, new AlarmTask(pi, listener, false, 0, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1698116270572L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same listener precondition and id replacement as setAlarm; the first firing comes
     * startDelayMS from now, and later firings depend on the platform branch below.
     */
    public void setRepeatingAlarm(int requestId, long startDelayMS, long intervalMS, boolean isWakeup, OnAlarmListener listener) {
        long t0 = System.currentTimeMillis();
        if (listener == null) {
            IllegalArgumentException thr = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - t0;
            if (elapsed > 1698116270572L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw thr;
        }

        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_REQUEST_ID, requestId);
            Context ctx1 = this.context;
            PushAutoTrackHelper.hookIntentGetBroadcast(ctx1, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pi = PendingIntent.getBroadcast(ctx1, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pi, ctx1, requestId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            long startDelay = System.currentTimeMillis() + startDelayMS;
            int type = isWakeup ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;

            // From API 23 a single exact alarm is set and the receiver re-arms it intervalMS after
            // each delivery; from KITKAT, setWindow uses intervalMS as the window length and is
            // also re-armed by the receiver; below that, setRepeating repeats on its own.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                // will be executed even if the device is idle
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, startDelay, pi);
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, startDelay, intervalMS, pi);
            else
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startDelay, intervalMS, pi);

            // Marked repeating so the receiver re-arms instead of removing it; intervalMillis is
            // what the receiver adds to the current time for the next firing.
            tasks.put(requestId, new AlarmTask(pi, listener, true, type, intervalMS));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1698116270572L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unknown ids are ignored; removing the entry means a broadcast already on its way finds no
     * task and calls no listener.
     */
    public void cancelAlarm(int requestId) {
        long t0 = System.currentTimeMillis();
        AlarmTask task = tasks.get(requestId);
        if (task != null) {
            alarmManager.cancel(task.pendingIntent);
            tasks.remove(requestId);
        }
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1698116270572L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reflects only this instance's map, not what AlarmManager currently holds.
     */
    public boolean isSet(int requestId) {
        long t0 = System.currentTimeMillis();
        boolean res = tasks.get(requestId) != null;
        long elapsed = System.currentTimeMillis() - t0;
        if (elapsed > 1698116270572L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }

    /**
     * One receiver serves all alarms of this scheduler and dispatches each broadcast by the
     * request id extra.
     */
    private class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            long h1 = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if (AlarmScheduler.this.action.equals(action)) {
                // A broadcast without the extra yields INVALID_ID, which normally matches no task.
                int requestId = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), INVALID_ID);
                AlarmTask task = tasks.get(requestId);

                if (task != null) {
                    // One-shot tasks are removed before the listener runs, so a listener may
                    // schedule the same id again without that new entry being dropped afterwards.
                    if (!task.repeating) {
                        tasks.remove(requestId);
                    } else {
                        // Re-arm errors are ignored so the listener still runs; below KITKAT
                        // nothing is re-armed because setRepeating already repeats.
                        try {
                            // re-arm the next occurrence of a repeating alarm
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + task.intervalMillis, task.pendingIntent);
                            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + task.intervalMillis, task.intervalMillis, task.pendingIntent);
                        } catch (Throwable ignore) {
                        }
                    }

                    // Runs after the map update, so isSet inside the listener is false for a
                    // finished one-shot alarm and true for a repeating one.
                    task.listener.onAlarm(requestId);
                }
            }
            long elapsed = System.currentTimeMillis() - h1;
            if (elapsed > 1698116270572L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Per-request record of the PendingIntent needed to cancel the alarm, the listener to call,
     * and the repeat settings the receiver uses to re-arm.
     */
    private class AlarmTask {
        AlarmTask(PendingIntent pendingIntent, OnAlarmListener listener, boolean repeating, int alarmType, long intervalMillis) {
            this.pendingIntent = pendingIntent;
            this.listener = listener;
            this.repeating = repeating;
            this.alarmType = alarmType;
            this.intervalMillis = intervalMillis;
        }

        PendingIntent pendingIntent;
        OnAlarmListener listener;
        boolean repeating;
        int alarmType;
        long intervalMillis;
    }
}
