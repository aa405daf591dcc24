/*
 * Listens through one process-wide BroadcastReceiver for four analytics debug and staging intent
 * actions. After getInstance creates the singleton, register subscribes the receiver once. A
 * debug-on action sets the static li1llI1ll flag to true and debug-off sets it to false, while the
 * staging actions are only logged. The registered flag turns repeated register calls into no-ops.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xiaomi.analytics.a.b.c;

public final class XiaomiDebugReceiver {
    private static final String DEBUG_OFF_ACTION = "com.xiaomi.analytics.intent.DEBUG_OFF";
    private static final String DEBUG_ON_ACTION = "com.xiaomi.analytics.intent.DEBUG_ON";
    private static final String STAGING_OFF_ACTION = "com.xiaomi.analytics.intent.STAGING_OFF";
    private static final String STAGING_ON_ACTION = "com.xiaomi.analytics.intent.STAGING_ON";
    private static final String TAG = "Debugger";
    public static boolean debugEnabled = false;
    private static volatile XiaomiDebugReceiver instance;
    private Context context;
    /**
     * Created with the instance and reused for every registration, so unregisterReceiver gets the
     * same object that registerReceiver was given.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            // Runs before the null check, so PushAutoTrackHelper sees even a null intent.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // Every non-null intent is logged with its action, including actions that change
            // nothing.
            Log.d(com.xiaomi.analytics.a.a.li1llI1ll.li1llI1ll(XiaomiDebugReceiver.TAG), "action = " + action);
            if (XiaomiDebugReceiver.DEBUG_ON_ACTION.equals(action)) {
                com.xiaomi.analytics.a.a.li1llI1ll.li1llI1ll = true;
            } else if (XiaomiDebugReceiver.DEBUG_OFF_ACTION.equals(action)) {
                com.xiaomi.analytics.a.a.li1llI1ll.li1llI1ll = false;
            } else if (XiaomiDebugReceiver.STAGING_ON_ACTION.equals(action)) {
                // Staging actions are received but change nothing
            } else if (XiaomiDebugReceiver.STAGING_OFF_ACTION.equals(action)) {
                // Staging actions are received but change nothing
            }
        }
    };
    /**
     * volatile so that a change made on one thread is visible to the others.
     */
    private volatile boolean registered = false;

    private XiaomiDebugReceiver(Context context2) {
        this.context = c.l(context2);
    }

    private void unregister() {
        this.context.unregisterReceiver(this.receiver);
        this.registered = false;
    }

    /**
     * Only the first context passed in is kept; later calls return the existing instance and
     * ignore their argument.
     */
    public static synchronized XiaomiDebugReceiver getInstance(Context context2) {
        XiaomiDebugReceiver xiaomiDebugReceiver;
        synchronized (XiaomiDebugReceiver.class) {
            if (instance == null) {
                instance = new XiaomiDebugReceiver(context2);
            }
            xiaomiDebugReceiver = instance;
        }
        return xiaomiDebugReceiver;
    }

    public final void register() {
        if (!this.registered) {
            // Set before registerReceiver runs. If that call throws, the flag stays true and later
            // calls will not retry.
            this.registered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(DEBUG_ON_ACTION);
            intentFilter.addAction(DEBUG_OFF_ACTION);
            intentFilter.addAction(STAGING_ON_ACTION);
            intentFilter.addAction(STAGING_OFF_ACTION);
            this.context.registerReceiver(this.receiver, intentFilter);
        }
    }
}
