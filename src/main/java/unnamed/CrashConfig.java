/*
 * Eagerly created single shared instance returned by getInstance; it holds no fields.
 */
package unnamed;

/**
 * 崩溃采集的配置（全局一份）
 */
class CrashConfig {
    private static final CrashConfig INSTANCE = new CrashConfig();

    static CrashConfig getInstance() {
        return INSTANCE;
    }
}
