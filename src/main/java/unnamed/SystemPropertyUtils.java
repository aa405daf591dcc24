package unnamed;

/**
 * Reads system properties through reflection, falling back to another reader if reflection is
 * disabled or fails.
 */
@Deprecated
public final class SystemPropertyUtils {

    private static final String TAG = "SystemPropertiesUtils";

    public static volatile boolean useReflection = true;

    private static SystemPropertyGetter reflector = new SystemPropertyGetter();

    private SystemPropertyUtils() {
    }

    /**
     * Gets a system property value.
     *
     * @param key The key to lookup.
     * @return The value read for the key.
     */
    public static String get(String key) {
        String value = null;
        if (useReflection) {
            try {
                value = reflector.get(key);
            } catch(Throwable e) {
                com.bytedance.common.utility.IIIII.l1I1(TAG, "android.os.SystemProperties reflect fail.", e);
                value = SystemPropertyFallback.get(key);
            }
        } else {
            value = SystemPropertyFallback.get(key);
        }
        return value;
    }
}
