package unnamed;

public final class LoggerConfig {

    public final static String LOG_PREFIX = "";
    public static final String LOG_TAG = "com.orhanobut.logger";

    public static final String BUILD_FLAVOR = "";
    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG_ENABLED = false;
    public static final int LOG_LEVEL = -1;

}
