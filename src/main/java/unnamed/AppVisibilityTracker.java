package unnamed;

/**
 * 应用前后台状态：AppLifecycleManager 在第一个页面可见时通知前台，最后一个页面不可见时通知后台。
 */
public class AppVisibilityTracker {

    private static final AppVisibilityTracker instance = new AppVisibilityTracker();

    /** 应用是否在前台 */
    private volatile boolean foreground;

    /** 最近一次切换前后台的时间 */
    private volatile long lastChangeTime;

    private AppVisibilityTracker() {
    }

    public static AppVisibilityTracker getInstance() {
        return instance;
    }

    public void onForeground() {
        foreground = true;
        lastChangeTime = System.currentTimeMillis();
    }

    public void onBackground() {
        foreground = false;
        lastChangeTime = System.currentTimeMillis();
    }
}
