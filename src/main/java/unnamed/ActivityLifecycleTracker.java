package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.syvetor.basis.utils.LogUtils;

import java.lang.ref.WeakReference;

/**
 * 第三方内容 SDK 启动后登记的页面生命周期记录：记下前台页面，并打出页面的进出。
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "第三方SDK_页面";
    private static WeakReference<Activity> resumed = new WeakReference<>(null);

    /** 当前在前台的页面，没有时为 null */
    public static Activity getResumedActivity() {
        return resumed.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtils.d(TAG, "created " + activity.getClass().getName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumed.get() == activity) {
            resumed = new WeakReference<>(null);
        }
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
