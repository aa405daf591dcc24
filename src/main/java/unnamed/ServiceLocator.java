/*
 * Process-wide registry that maps a class to one instance. An explicit registration takes
 * precedence over a default one, and get returns null when neither exists.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator {
    private static volatile ServiceLocator instance;
    private Map<Class, Object> singletons = new HashMap();
    private Map<Class, Object> defaultSingletons = new HashMap();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        if (instance == null) {
            synchronized (ServiceLocator.class) {
                if (instance == null) {
                    instance = new ServiceLocator();
                }
            }
        }
        return instance;
    }

    public <T> void register(Class<T> key, T value) {
        // Null is ignored here, so it cannot hide a default. registerDefault does store null, and
        // get returns that null as a present entry.
        if (value != null) {
            singletons.put(key, value);
        }
    }

    public <T> void registerDefault(Class<T> key, T value) {
        defaultSingletons.put(key, value);
    }

    public <T> T get(Class<T> clazz) {
        if (singletons.containsKey(clazz)) {
            return (T) singletons.get(clazz);
        } else if (defaultSingletons.containsKey(clazz)) {
            return (T) defaultSingletons.get(clazz);
        }
        return null;
    }
}
