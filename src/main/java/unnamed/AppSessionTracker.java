/*
 * Measures how long the app stays in use around one target activity and counts per day how often
 * that activity resumes. The host forwards activity start, resume and stop callbacks here. The
 * first start of the target creates a RepeatTimer with a TimeoutTask. That task reports the
 * elapsed time and daily count as a SessionDurationEvent on EventBus, then posts tickTask to reset
 * the measurement. The count and its day number live in a PreferenceStore, while the session
 * fields are plain fields shared by the callbacks and the timer task.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.common.SessionDurationEvent;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * Tracker for app usage session duration
 */
public class AppSessionTracker {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String KEY_ACTIVITY = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String KEY_COUNT = StringDecoder.decode(new byte[]{},
            new byte[]{});

    private static final int MINUTE_MS = 60 * 1000;
    /**
     * Holds 3 minutes, 3 * 60000 = 180000 ms, and is passed as the last argument when the timer is
     * scheduled.
     */
    private static final int DAY_MS_LIMIT = 3 * MINUTE_MS;;

    /**
     * Canonical class name of the single activity whose resume bumps the count and whose first
     * start creates the timer.
     */
    private final String targetClassName;

    /**
     * Substrings matched against an activity's simple name; a match keeps a start from opening a
     * session and a final stop from forcing a report, and with no entries declared here nothing
     * matches.
     */
    public static final String[] EXCLUDED_ACTIVITIES = new String[] {
    };

    /**
     * Wall-clock millis when the current measurement began; 0 means no session is open, which
     * onActivityStart uses to choose between refreshing and opening one.
     */
    private long sessionStartMillis;
    /**
     * Last computed elapsed millis, refreshed on start, stop and report, and set back to 0 by
     * resetSession.
     */
    private long sessionDurationMillis;
    /**
     * Visits counted for the day held in dayOfYear; the two are always saved together.
     */
    private int dailyCount;
    private int dayOfYear;
    /**
     * Set when the last activity stops, so that the next resetSession closes the session instead
     * of restarting it.
     */
    private boolean skipNextEnd;
    /**
     * Stays null until the target activity first starts, and nothing in this class sets it back to
     * null.
     */
    private RepeatTimer timer;
    private PreferenceStore store;
    /**
     * Created once as a bound method reference, so every TimeoutTask run posts the same Runnable.
     */
    private final Runnable tickTask = this::onTick;

    /**
     * loadState runs here so that store is set before any resume or report tries to save through
     * it.
     */
    public AppSessionTracker(String targetActivity) {
        this.targetClassName = targetActivity;
        sessionStartMillis = 0;
        sessionDurationMillis = 0;
        skipNextEnd = false;
        loadState();
    }

    private void loadState() {
        long currentTimeMillis = System.currentTimeMillis();
        store = new PreferenceStore(AdCoreContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        dailyCount = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dayOfYear = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // Example: stored day 40 read on day 41 gives count 0 and day 41, held only in memory
        // until the next saveState.
        if (dayOfYear != today) {
            dailyCount = 0; // 每日重置
            dayOfYear = today;
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1698116270249L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Counts one visit per resume of the target activity and persists it at once.
     */
    public void onActivityResume(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Other activities return here without touching the count or the store.
        if (!isTargetActivity(activity)) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1698116270249L) {
                System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return; // 非目标Activity，不影响时长计算
            }
            return;
        }

        // Example: count 3 on day 40 and a resume on day 40 gives 4, then both values are written.
        updateDailyCount(true); // 增加当日计数
        saveState();

        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1698116270249L) {
            System.out.println(currentTimeMillis3 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * On the same day the count grows only when increment is true; a new day sets it to 1 whatever
     * the flag, so a report on a new day also records 1. Only DAY_OF_YEAR is compared, so the same
     * day number in another year counts as the same day.
     */
    private void updateDailyCount(boolean increment) {
        long currentTimeMillis = System.currentTimeMillis();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (dayOfYear == today) {
            if (increment) {
                dailyCount++;
            }
        } else {
            dailyCount = 1; // 新的一天，重置计数
            dayOfYear = today;
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1698116270249L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the in-memory count and day number through two putInt calls, and runs after every
     * change to them.
     */
    private void saveState() {
        long currentTimeMillis = System.currentTimeMillis();
        store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dailyCount);
        store.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), dayOfYear);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1698116270249L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only checks that a timer exists, not whether it is currently counting.
     */
    private boolean isTimerRunning() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean running = timer != null;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1698116270249L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return running;
    }

    /**
     * Creates the timer on the first start of the target, then opens a session or refreshes the
     * duration on each later start.
     */
    public void onActivityStart(Activity activity, int activityCount) {
        long currentTimeMillis = System.currentTimeMillis();
        if (timer == null && isTargetActivity(activity)) {
            timer = new RepeatTimer();
            // Schedules with 60000 ms as the second argument and 180000 ms as the third.
            timer.schedule(new TimeoutTask(), 60 * 1000, DAY_MS_LIMIT);
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Once the timer exists, every activity start reaches this branch, not only starts of the
        // target.
        if (isTimerRunning()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Example: a session opened at 1000000 and checked at 1045000 stores 45000 ms, which
            // is logged as 45 seconds.
            if (sessionStartMillis != 0) {
                this.sessionDurationMillis = getElapsedMillis();
                LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                String simpleName = activity.getClass().getSimpleName();
                // An excluded activity leaves sessionStartMillis at 0, so a later non-excluded
                // start can still open the session.
                if (isExcluded(simpleName)) {
                    LogUtil.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + simpleName);
                } else {
                    // Opens the session and starts the timer together, so reports measure from
                    // this moment.
                    sessionStartMillis = System.currentTimeMillis();
                    if (timer != null) timer.start();
                    LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1698116270249L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Refreshes the duration on each stop, and forces an immediate report when the caller says no
     * activities remain.
     */
    public void onActivityStop(Activity activity, int activityCount) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!isTimerRunning()) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1698116270249L) {
                System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        sessionDurationMillis = getElapsedMillis();

        // The caller's activityCount of 0 is taken to mean the app has no started activity left.
        if (activityCount == 0) {
            if (isExcluded(activity.getClass().getSimpleName())) {
                LogUtil.warn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getClass().getSimpleName());
                long currentTimeMillis3 = System.currentTimeMillis();
                if (currentTimeMillis3 - currentTimeMillis > 1698116270249L) {
                    System.out.println(currentTimeMillis3 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }

            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The flag is set before asking the timer to execute, so the next resetSession clears
            // sessionStartMillis to 0 and a later start opens a fresh session.
            skipNextEnd = true;
            timer.executeTask();
        }

        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getElapsedSeconds()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentTimeMillis4 = System.currentTimeMillis();
        if (currentTimeMillis4 - currentTimeMillis > 1698116270249L) {
            System.out.println(currentTimeMillis4 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns true as soon as any listed entry is a substring of the simple name.
     */
    private boolean isExcluded(String simpleName) {
        long currentTimeMillis = System.currentTimeMillis();
        for (String str : EXCLUDED_ACTIVITIES) {
            if (simpleName.contains(str)) {
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - currentTimeMillis > 1698116270249L) {
                    System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1698116270249L) {
            System.out.println(currentTimeMillis3 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Runs from tickTask after each report and restarts the measurement.
     */
    private void onTick() {
        long time = System.currentTimeMillis();
        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resetSession();
        long since = System.currentTimeMillis() - time;
        if (since > 1698116270249L) {
            System.out.println(since + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Recomputes the duration from sessionStartMillis, rolls the day if needed without counting a
     * visit, saves, and posts the pair. Example: start 1000000 and now 1180000 posts 180000 ms
     * with the current daily count.
     */
    private void reportSession() {
        long currentTimeMillis = System.currentTimeMillis();
        sessionDurationMillis = getElapsedMillis();

        updateDailyCount(false); // 更新当日计数
        saveState();

        EventBus.getDefault().post(new SessionDurationEvent(sessionDurationMillis, dailyCount));

        long currentTimeMillis4 = System.currentTimeMillis();
        if (currentTimeMillis4 - currentTimeMillis > 1698116270249L) {
            System.out.println(currentTimeMillis4 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * getCanonicalName uses dots for nested classes, such as a.b.Outer.Inner, so targetClassName
     * must be given in that form to match.
     */
    private boolean isTargetActivity(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean equals = activity.getClass().getCanonicalName().equals(targetClassName);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1698116270249L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return equals;
    }

    /**
     * After a forced end the start is cleared to 0; otherwise the next interval is measured from
     * now.
     */
    private void resetSession() {
        long currentTimeMillis = System.currentTimeMillis();
        if (skipNextEnd) {
            skipNextEnd = false;
            sessionStartMillis = 0;
        } else {
            sessionStartMillis = System.currentTimeMillis();
        }
        sessionDurationMillis = 0;
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1698116270249L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Integer division truncates, so 125999 ms gives 125 seconds.
     */
    private int getElapsedSeconds() {
        long currentTimeMillis = System.currentTimeMillis();
        int seconds = (int) (sessionDurationMillis / 1000);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1698116270249L) {
            System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return seconds;
    }

    /**
     * Time from sessionStartMillis to now, with no clamping of the result.
     */
    private long getElapsedMillis() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - sessionStartMillis;
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1698116270249L) {
            System.out.println(currentTimeMillis3 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return currentTimeMillis2;
    }

    /**
     * Reports first and then posts tickTask through MainThreadDispatcher, so the reset follows the
     * posted event.
     */
    private class TimeoutTask implements Runnable {
        @Override
        public void run() {
            long currentTimeMillis = System.currentTimeMillis();
            reportSession();

            // 继续计时
            MainThreadDispatcher.execute(tickTask);

            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1698116270249L) {
                System.out.println(currentTimeMillis2 - currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
