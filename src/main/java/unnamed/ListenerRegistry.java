/*
 * A process-wide static registry with two separate listener collections: an unkeyed set, and a map
 * from string keys to one listener each. Both are concurrent collections, so threads may add and
 * iterate without outside locking. dispatchEvent walks only the unkeyed set; keyed listeners are
 * reached by lookup or through their own iterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class ListenerRegistry {
    /**
     * Because this is a set, adding the same listener twice keeps one entry. Its iterators see a
     * snapshot taken when they were created.
     */
    private static final CopyOnWriteArraySet<ResultCallback4> listeners = new CopyOnWriteArraySet<>();
    private static final Map<String, ResultCallback4> keyedListeners = new ConcurrentHashMap<>();

    public static void addListener(ResultCallback4 listener) {
        listeners.add(listener);
    }

    /**
     * A second put with the same key replaces the earlier listener. ConcurrentHashMap throws
     * NullPointerException on a null key or value.
     */
    public static void addKeyedListener(String key, ResultCallback4 listener) {
        keyedListeners.put(key, listener);
    }

    /**
     * True only when both collections are empty.
     */
    public static boolean isEmpty() {
        return !(listeners.size() != 0 || keyedListeners.size() != 0);
    }

    public static Iterator<ResultCallback4> listenerIterator() {
        return listeners.iterator();
    }

    public static Iterator<ResultCallback4> keyedListenerIterator() {
        return keyedListeners.values().iterator();
    }

    /**
     * A null or empty key returns null without touching the map, which would throw on a null key.
     */
    public static ResultCallback4 getKeyedListener(String app) {
        if (isValidKey(app)) {
            return keyedListeners.get(app);
        }
        return null;
    }

    // Only the unkeyed listeners receive dispatched events
    public static void dispatchEvent(Event event) {
        if (event == null) {
            return;
        }
        if (listeners.isEmpty()) {
            return;
        }

        Iterator<ResultCallback4> iterator = listenerIterator();
        while (iterator.hasNext()) {
            ResultCallback4 listener = iterator.next();
            listener.onResult(event);
        }
    }

    private static boolean isValidKey(String app) {
        return !(app == null || app.length() <= 0);
    }
}
