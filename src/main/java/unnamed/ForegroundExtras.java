/*
 * Holds one shared key string for marking an item as foreground in extras.
 */
package unnamed;

public class ForegroundExtras {
    public static final String IS_FOREGROUND_KEY = "is_foreground";
}
