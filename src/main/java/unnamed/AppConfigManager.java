/*
 * Process-wide singleton, created through the holder class, that keeps one TimedKeyedItem
 * configuration. The config stays null until set, and as a public field it can also be read or
 * replaced without the accessors.
 */
package unnamed;

public class AppConfigManager {
    private static class InstanceHolder {
        private static final AppConfigManager INSTANCE = new AppConfigManager();
    }

    private static final AppConfigManager INSTANCE = InstanceHolder.INSTANCE;
    private AppConfigManager() {}
    public static AppConfigManager getInstance(){return INSTANCE;}
    public TimedKeyedItem config;

    public TimedKeyedItem getConfig() {
        return config;
    }

    public void setConfig(TimedKeyedItem config) {
        this.config = config;
    }

}
