/*
 * Tracks foreground and background transitions from activity lifecycle callbacks, using the count
 * of started activities: 0 to 1 means foreground and 1 to 0 means background. On going to
 * background it records the stop time. If a stored flag is false and a stored delay is positive,
 * it also schedules launchTask to open LaunchActivity after that delay, plus a reminder that
 * reposts itself every ten seconds; returning to foreground cancels both. On a later foreground, a
 * long enough gap with two settings flags on navigates to an ARouter route unless blocked. Nothing
 * happens until registerLifecycle is called, and a second call would register callbacks that
 * double-count activities.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentProvider;
import com.syvetor.basis.utils.FragmentCallback;
import com.syvetor.basis.utils.ActivityStackManager;
import com.syvetor.basis.utils.AppHelper;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.main.LaunchActivity;
import com.syvetor.main.MainActivity;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppLifecycleManager {

    /**
     * Read from InstanceHolder during this class's static initialisation, so the JVM's class-init
     * locking makes the single instance without explicit synchronisation.
     */
    private static final AppLifecycleManager instance = InstanceHolder.instance;

    /**
     * Updated when the started count goes from zero to one; it starts at construction time so it
     * always holds a real timestamp.
     */
    private long lastStartTime = System.currentTimeMillis();

    /**
     * The value -1 means no background period is waiting to be checked. It is set when the count
     * reaches zero and cleared after the next foreground check or when MainActivity is created.
     */
    private long lastStopTime = -1;

    /**
     * Local class names that isIgnoredActivity matches exactly; they are filled once in the static
     * block below.
     */
    private static final List<String> blockedActivityNames = new ArrayList<>();

    static {
        blockedActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        blockedActivityNames.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Started but not yet stopped activities; lifecycle callbacks arrive on the main thread, so it
     * is changed from one thread only.
     */
    private int activityCount;

    private AppSessionTracker sessionTracker;

    /**
     * Only scheduleReminder changes it, adding ten per tick, and launchMainActivity logs whatever
     * value it has reached.
     */
    private int reminderDelaySec = 0;

    private Runnable launchTask = () -> launchMainActivity();

    private void launchMainActivity() {
        // Starts LaunchActivity from the Application context, posts AppRelaunchEvent, then sets a
        // boolean preference to true; commit writes it before the event is logged.
        FragmentCallback.startActivity(AppHelper.getApplication(), new Intent(AppHelper.getApplication(), LaunchActivity.class));
        EventBus.getDefault().post(new AppRelaunchEvent());
        PreferenceStore preferenceStore = PreferenceStore.getInstance(AppHelper.getApplication());
        preferenceStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        preferenceStore.commit();
        LogUtils.logEvent(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + reminderDelaySec);
    }

    private Runnable reminderTask = () -> scheduleReminder();

    private void scheduleReminder() {
        // Each run adds ten and reposts itself ten seconds later, so it keeps ticking until
        // onActivityStarted removes it; after three ticks the value is 30.
        reminderDelaySec += 10;
        LogUtils.logEvent(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + reminderDelaySec);
        MainThreadDispatcher.postDelayed(reminderTask, 10_000);
    }

    public static AppLifecycleManager getInstance() {
        return instance;
    }

    public void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogUtils.log(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
                String name = activity.getLocalClassName();
                // Activities whose name contains either marker are pushed onto the stack, unless
                // the name equals the one the activity service reports; in that case the method
                // returns before the MainActivity check.
                if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        || name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals(
                            ComponentProvider.INSTANCE.get()
                                    .getActivityService().getActivityName(), name)) {
                        return;
                    } else {
                        ActivityStackManager.getInstance().addActivity(activity);
                    }
                }
                if (activity instanceof MainActivity) {
                    // Creating MainActivity discards any pending background period, so the next
                    // first start skips the relaunch-route check.
                    lastStopTime = -1;
                    if (!AppSettings.getInstance().readDisabledFlag()) {
                        ConsentManager.getInstance().onConsentGranted();
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                LogUtils.log(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
                // Moving between this app's activities normally starts the next one before the
                // previous is stopped, which keeps the count above zero.
                activityCount++;
                sessionTracker().onActivityStart(activity, activityCount);
                if (activityCount == 1) {
                    AppVisibilityTracker.getInstance().onForeground();
                    lastStartTime = System.currentTimeMillis();
                    if (lastStopTime != -1) {
                        LogUtils.logMessage(
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + isIgnoredActivity(activity));
                        if (!isIgnoredActivity(activity)) {
                            // The configured interval is in seconds and is converted to
                            // milliseconds; a negative value falls back to the default. For
                            // example, 30 becomes 30000, so a background gap of 45000 ms passes
                            // the check below.
                            long cachedTime = AppSettings.getInstance().getCachedIntValue() * 1000L;
                            if (cachedTime < 0L) {
                                cachedTime = AppConstants.DEFAULT_RELAUNCH_INTERVAL;
                            }
                            if (lastStartTime - lastStopTime > cachedTime) {
                                // Both flags must be true; the disabled flag read as true here is
                                // the same one that skips onConsentGranted in onActivityCreated.
                                if (AppSettings.getInstance().readEnabledFlag()
                                        && AppSettings.getInstance().readDisabledFlag()) {
                                    LogUtils.log(
                                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (!ComponentProvider.INSTANCE.get().getAppStateService()
                                            .isNavigationBlocked()) {
                                        ARouter.getInstance().build(
                                                StringDecoder.decode(new byte[]{}, new byte[]{}))
                                                .withTransition(0, 0).navigation(activity);
                                    }
                                }
                            }
                        }
                        // Cleared whether or not navigation happened, so each background period is
                        // evaluated once.
                        lastStopTime = -1;
                    }
                    // A relaunch or reminder scheduled at the last stop is cancelled as soon as
                    // any activity becomes visible again.
                    MainThreadDispatcher.removeFromDispatcher(launchTask);
                    MainThreadDispatcher.removeCallbacks(reminderTask);
                    // Ignored activities do not report the app as foregrounded to the app-state
                    // service.
                    if (!isIgnoredActivity(activity)) {
                        ComponentProvider.INSTANCE.get().getAppStateService()
                                .onAppForeground();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The resumed activity becomes the stack manager's current one; nothing clears it
                // on pause.
                ActivityStackManager.getInstance().setCurrentActivity(activity);
                sessionTracker().onActivityResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogUtils.log(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
                activityCount--;
                sessionTracker().onActivityStop(activity, activityCount);
                // Only the last visible activity stopping counts as going to background.
                if (activityCount == 0) {
                    AppVisibilityTracker.getInstance().onBackground();
                    lastStopTime = System.currentTimeMillis();
                    PreferenceStore preferenceStore = PreferenceStore.getInstance(AppHelper.getApplication());
                    boolean open = preferenceStore.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    int delay = preferenceStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    LogUtils.logEvent(
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + open + delay);
                    // The delay is in seconds: a stored 5 posts launchTask 5000 ms later, while
                    // the reminder starts separately after 10000 ms. A false flag, a setting that
                    // is not disabled and a positive delay are all required.
                    if (!open && !AppSettings.getInstance().isDisabledSetting() && delay > 0) {
                        MainThreadDispatcher.postDelayedToDispatcher(launchTask, delay * 1000);
                        MainThreadDispatcher.postDelayed(reminderTask, 10_000);
                    }
                    ComponentProvider.INSTANCE.get().getAppStateService()
                            .onAppBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Every destroyed activity is removed from the stack, including ones that were
                // never added.
                ActivityStackManager.getInstance().removeActivity(activity);
            }
        });
    }

    /**
     * 该白名单里的activity回到前台不做拦截
     */
    private boolean isIgnoredActivity(Activity act) {
        // An exact local-name match wins first. Otherwise only class names containing the filtered
        // prefix are checked, by reflectively calling a static method on the filter class with the
        // activity. Any reflection failure, or a null result whose unboxing throws, is printed and
        // treated as not ignored.
        if (blockedActivityNames.contains(act.getLocalClassName())) {
            return true;
        }
        if (!act.getClass().getName().contains(AppConstants.FILTERED_ACTIVITY_PREFIX)) {
            return false;
        }
        try {
            Class<?> blockedClass = Class
                    .forName(AppConstants.ACTIVITY_FILTER_CLASS);
            Method method = blockedClass.getMethod(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Activity.class
            );
            return (Boolean) method.invoke(null, act);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /** 主页面的使用时长与每日打开次数；在首个页面事件时建立，此时广告 SDK 的运行环境已就绪 */
    private AppSessionTracker sessionTracker() {
        // Created on the first start or resume and reused afterwards, keyed with MainActivity's
        // canonical name.
        if (sessionTracker == null) {
            sessionTracker = new AppSessionTracker(MainActivity.class.getCanonicalName());
        }
        return sessionTracker;
    }

    /**
     * Private so the holder's instance is the only one.
     */
    private AppLifecycleManager() {
    }

    /**
     * Holds the single instance so that its creation happens in class initialisation.
     */
    private static class InstanceHolder {
        private static final AppLifecycleManager instance = new AppLifecycleManager();
    }
}
