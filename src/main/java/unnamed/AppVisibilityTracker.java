/*
 * Eagerly created shared instance whose foreground and background notifications are received and
 * ignored, since both methods are empty.
 */
package unnamed;

/**
 * 应用前后台切换的通知：AppLifecycleManager 在第一个页面可见时通知前台，最后一个页面不可见时通知后台；
 * 状态没有读取方，不保存。
 */
public class AppVisibilityTracker {

    private static final AppVisibilityTracker instance = new AppVisibilityTracker();

    private AppVisibilityTracker() {
    }

    public static AppVisibilityTracker getInstance() {
        return instance;
    }

    public void onForeground() {
    }

    public void onBackground() {
    }
}
