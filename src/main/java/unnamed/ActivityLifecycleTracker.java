/*
 * Logs each activity's creation and destruction with its class name under one tag, once registered
 * as application lifecycle callbacks. The other five callbacks are empty, so start, resume, pause,
 * stop and state saving log nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.syvetor.basis.utils.LogUtils;

/**
 * 第三方内容 SDK 启动后登记的页面生命周期记录：打出页面的进出。
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * One tag for both log lines, so created and destroyed entries can be filtered together.
     */
    private static final String TAG = "第三方SDK_页面";

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtils.d(TAG, "created " + activity.getClass().getName());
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
        LogUtils.d(TAG, "destroyed " + activity.getClass().getName());
    }
}
