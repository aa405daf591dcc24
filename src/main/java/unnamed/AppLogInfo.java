/*
 * Compile-time constants for the log library: a version code and name, the log filter tag under a
 * deprecated and a current name that hold the same value, a build type and a debug switch.
 */
package unnamed;

public final class AppLogInfo {

    public static final int VERSION_CODE = 1000590;
    /**
     * 日志log的TAG，方便过滤
     */
    @Deprecated
    public static final String LOG_TAG_LEGACY = "com.bytedance.applog.log";

    /**
     * 日志log的TAG，方便过滤
     */
    public static final String LOG_TAG = "com.bytedance.applog.log";

    /**
     * sdk版本
     */
    public static final String VERSION_NAME = "1.0.5";
    public static final String CHANNEL_NAME = "";
    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;
}
