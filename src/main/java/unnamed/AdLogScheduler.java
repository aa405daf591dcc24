/*
 * Runs a repeating background job that calls uploadLogs five minutes (300000 ms) after
 * scheduleUpload and then every 1500000 ms (25 minutes). scheduleUpload picks the driver from the
 * app's targetSdkVersion and the device SDK level: an AlarmScheduler from AlarmSchedulerProvider,
 * or a java.util.Timer. The static scheduler and timer fields keep the current driver, so calling
 * scheduleUpload again replaces the earlier schedule instead of adding a second one. Each run
 * starts StartupTaskManager, reports a JSON event with an empty body, and writes a timestamped
 * line through writeLog. writeLog sends the line to Logcat, to a LogUtil file, to both or to
 * neither, depending on two separate switches.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class AdLogScheduler {
    private static final int INITIAL_DELAY_MS = 300000;
    private static final int RETRY_PERIOD_MS = 1500000;
    /**
     * Created on the first alarm-based scheduleUpload and kept for later calls, which cancel its
     * alarm 4 and register it again.
     */
    private static AlarmScheduler scheduler;
    /**
     * Set only on the Timer path; replaced by a new Timer on each such call.
     */
    private static Timer timer;

    /**
     * Tag passed to LogUtil.forTag for file logging, decoded once when the class loads.
     */
    private static final String logKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Needs AdCoreContext to hold an Application already, because the target SDK check reads it
     * without a null check.
     */
    public static void scheduleUpload() {
        long currentTimeMillis = System.currentTimeMillis();
        writeLog(currentTimeString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only Android 12+ apps targeting 31+ use a plain Timer; everything else uses the alarm scheduler
        if (AdCoreContext.getApplication().getApplicationInfo().targetSdkVersion < 31 || Build.VERSION.SDK_INT < 31) {
            // When a scheduler already exists, alarm id 4 is cancelled first, so a repeated call
            // leaves one repeating alarm rather than two.
            AlarmScheduler alarmScheduler = scheduler;
            if (alarmScheduler != null) {
                alarmScheduler.cancelAlarm(4);
            } else {
                scheduler = AlarmSchedulerProvider.getInstance(AdCoreContext.getApplication())
                        .getScheduler(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Alarm id 4 fires first after 300000 ms and then every RETRY_PERIOD_MS; each firing
            // runs uploadLogs.
            scheduler.setRepeatingAlarm(4, 300000, (long) RETRY_PERIOD_MS, true, new AlarmScheduler.OnAlarmListener() {
                @Override
                public void onAlarm(int i) {
                    long currentTimeMillis = System.currentTimeMillis();
                    uploadLogs();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1698116270573L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        } else {
            // A cancelled Timer cannot schedule tasks again, so the old one is cancelled and
            // dropped, and a new Timer takes the next schedule.
            Timer timer3 = timer;
            if (timer3 != null) {
                timer3.cancel();
                timer = null;
            }
            Timer timer2 = new Timer();
            timer = timer2;
            // The task runs on the Timer's own thread, with the same 300000 ms first delay and
            // 1500000 ms period as the alarm path.
            timer2.schedule(new TimerTask() {
                @Override
                public void run() {
                    long currentTimeMillis = System.currentTimeMillis();
                    uploadLogs();
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1698116270573L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }, 300000, (long) RETRY_PERIOD_MS);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270573L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected static void uploadLogs() {
        long currentTimeMillis = System.currentTimeMillis();
        Application application = AdCoreContext.getApplication();
        // Without an Application the startup, report and prepare steps are skipped, but the log
        // line below is still written.
        if (application != null) {
            StartupTaskManager.getInstance().start();
            AdStatisticsReporter.reportJson(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject());
            prepareLogging(application);
        }
        writeLog(currentTimeString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270573L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void writeLog(String message) {
        long currentTimeMillis = System.currentTimeMillis();
        if (AdCoreContext.isEnabled()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
        }
        // Logcat output above and file output below have separate switches, so either one can run
        // without the other.
        boolean logEnabled = false;
        // A null config counts as file logging switched off.
        if (AdCoreContext.getConfig() != null) {
            logEnabled = AdCoreContext.getConfig().isLogEnabled();
        }
        if (logEnabled) {
            LogUtil.forTag(logKey).writeLine(message);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270573L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void prepareLogging(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270573L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String currentTimeString() {
        long currentTimeMillis = System.currentTimeMillis();
        // A new SimpleDateFormat is built on each call because instances are not thread safe, and
        // this method runs on both the caller's thread and the timer thread.
        String format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(new Date());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1698116270573L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return format;
    }
}
