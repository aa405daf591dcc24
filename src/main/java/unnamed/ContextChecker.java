/*
 * Holds a process-wide, replaceable `Checker` that decides whether a `Context` is allowed, plus a
 * helper that turns text into UTF-8 bytes. The static checker starts as a `DefaultChecker`, which
 * refuses every context. `setChecker` may replace it only on its first call; any later call does
 * nothing. Package code asks through `isAllowed`, which forwards to whichever checker is installed
 * at that moment.
 */
package unnamed;

import android.content.Context;

import java.io.UnsupportedEncodingException;

public final class ContextChecker {

    public interface Checker {
        boolean isAllowed(Context context);
    }

    /**
     * Shared by every caller and replaced at most once, by the first `setChecker` call.
     */
    private static Checker checker = new DefaultChecker();
    /**
     * Set by the first `setChecker` call, even when that call passes null, and never reset.
     */
    private static boolean initialized = false;

    public static class DefaultChecker implements Checker {
        @Override
        public boolean isAllowed(Context context) {
            // Refuses every context, so nothing is allowed until a real checker is installed.
            return false;
        }
    }

    /**
     * 带有一次性的参数来设置Checker
     * 第一次设置后再设置不会生效
     */
    public static void setChecker(Checker checker) {
        // A second call returns here, so the first caller's choice stays fixed for the life of the
        // process.
        if (initialized) {
            return;
        }

        // Null keeps the current checker but still locks the setting, because `initialized` is set
        // below regardless.
        if (checker != null) {
            ContextChecker.checker = checker;
        }

        initialized = true;
    }

    static boolean isAllowed(Context context) {
        return checker.isAllowed(context);
    }

    /**
     * Returns null for both null and empty text; otherwise returns the UTF-8 encoding. On an
     * `UnsupportedEncodingException` it falls back to the platform default charset.
     */
    public static byte[] toUtf8Bytes(String text) {
        byte[] bytes = null;
        try {
            if (text != null && text.length() > 0) {
                bytes = text.getBytes("UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            // `text` cannot be null here, because the exception can only come from the `getBytes`
            // call inside the non-null branch.
            bytes = text.getBytes();
        }

        return bytes;
    }

}
