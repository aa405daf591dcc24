/*
 * Keeps one shared AppConfig in a single instance, built through the nested holder when the class
 * is initialized. getConfig and setConfig read and write the public field directly.
 */
package unnamed;

public class SharedConfig {
    public AppConfig config;

    private SharedConfig() {
    }

    private static class InstanceHolder {
        private static final SharedConfig INSTANCE = new SharedConfig();
    }

    private static final SharedConfig INSTANCE = InstanceHolder.INSTANCE;

    public static SharedConfig getInstance() {
        return INSTANCE;
    }


    public AppConfig getConfig() {
        return config;
    }

    public void setConfig(AppConfig config) {
        this.config = config;
    }
}
