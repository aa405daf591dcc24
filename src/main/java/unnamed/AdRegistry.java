/*
 * Keeps two process-wide maps keyed by ad type, one of ad sources and one of key matchers, and
 * checks a key against the matcher registered for a type.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class AdRegistry {
    private static final ConcurrentHashMap<String, AdSourceItem> sourceMap = new ConcurrentHashMap<>();

    private static final ConcurrentHashMap<String, KeyMatcher> handlerMap = new ConcurrentHashMap<>();

    public static void putSource(String adType, AdSourceItem source) {
        sourceMap.put(adType, source);
    }

    public static AdSourceItem getSource(String adType) {
        return sourceMap.get(adType);
    }

    public static void putHandler(String adType, KeyMatcher matcher) {
        handlerMap.put(adType, matcher);
    }

    public static KeyMatcher getHandler(String adType) {
        return handlerMap.get(adType);
    }

    /**
     * Returns false for a null or empty key, or when no matcher is registered for the type;
     * otherwise the matcher's isAllowed result decides.
     */
    public static boolean dispatch(String adType, String key) {
        if (TextUtils.isEmpty(key)) return false;
        KeyMatcher m = handlerMap.get(adType);
        return m != null && m.isAllowed(key);
    }
}
