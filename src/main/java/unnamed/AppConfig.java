/*
 * Loads key-value settings once, in the constructor, from a properties file in the app's assets,
 * and serves them through typed getters. A missing or unreadable file leaves the set empty, so
 * string getters return an empty string and numeric getters return 0. Numeric getters parse the
 * trimmed string as a long, and int getters narrow that long. Each named getter reads one fixed
 * key. Its return type decides whether a malformed value can throw.
 */
package unnamed;

import android.app.Application;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 应用级配置，由 Application 启动时交给 SharedConfig。
 * 配置值来自 assets/app_config.properties，AppConstants 在类加载时读取。
 */
public class AppConfig {
    /**
     * Opened relative to the assets root, not the file system.
     */
    private static final String CONFIG_FILE = "app_config.properties";

    private final Application application;
    private final Properties values = new Properties();

    /**
     * All reading happens here; this instance never sees later changes to the asset.
     */
    public AppConfig(Application application) {
        this.application = application;
        // try-with-resources closes the stream even when load throws. The IOException is
        // swallowed, so construction does not fail on a missing file.
        try (InputStream in = application.getAssets().open(CONFIG_FILE)) {
            values.load(in);
        } catch (IOException ignored) {
            // 没有配置文件时各项取空值
        }
    }

    public Application getApplication() {
        return application;
    }

    public String getString(String key) {
        // An absent key gives an empty string, never null, so callers need no null check.
        return values.getProperty(key, "");
    }

    public int getInt(String key) {
        // Narrows the long with a plain cast, so out-of-range values wrap; 4294967297 becomes 1.
        return (int) getLong(key);
    }

    public long getLong(String key) {
        String value = getString(key).trim();
        // An absent or whitespace-only value gives 0. Anything else must be a valid long or
        // Long.parseLong throws NumberFormatException; for example " 12 " gives 12, but "12ms"
        // throws.
        return value.isEmpty() ? 0L : Long.parseLong(value);
    }

    public String getKeyName() {
        // Lookups are case-sensitive, because Properties keys are plain strings.
        return getString("keyName");
    }

    public int getKeyCode() {
        // Follows getInt: an absent key gives 0, and a non-numeric value throws.
        return getInt("keyCode");
    }

    public int getConfigValue10() {
        // A numeric key, so a non-numeric value throws here, which the string getters never do.
        return getInt("configValue10");
    }

    public String getConfigValue11() {
        // String getters return the raw value untrimmed, unlike the numeric ones.
        return getString("configValue11");
    }

    public String getConfigValue12() {
        return getString("configValue12");
    }

    public String getConfigValue13() {
        return getString("configValue13");
    }

    public String getConfigValue14() {
        return getString("configValue14");
    }

    public String getConfigValue15() {
        return getString("configValue15");
    }

    public String getConfigValue16() {
        return getString("configValue16");
    }

    public String getConfigValue17() {
        return getString("configValue17");
    }

    public String getConfigValue18() {
        return getString("configValue18");
    }

    public String getConfigValue19() {
        return getString("configValue19");
    }

    public String getConfigValue20() {
        return getString("configValue20");
    }

    public String getConfigValue21() {
        return getString("configValue21");
    }

    public String getConfigValue22() {
        return getString("configValue22");
    }

    public String getConfigValue23() {
        return getString("configValue23");
    }

    public String getConfigValue24() {
        return getString("configValue24");
    }

    public String getConfigValue25() {
        return getString("configValue25");
    }

    public String getConfigValue26() {
        return getString("configValue26");
    }

    public String getConfigValue27() {
        return getString("configValue27");
    }

    public String getConfigValue28() {
        return getString("configValue28");
    }

    public String getConfigValue29() {
        return getString("configValue29");
    }

    public String getConfigValue30() {
        return getString("configValue30");
    }

    public String getConfigValue31() {
        return getString("configValue31");
    }

    public String getConfigValue32() {
        return getString("configValue32");
    }

    public String getConfigValue33() {
        return getString("configValue33");
    }

    public String getConfigValue34() {
        return getString("configValue34");
    }

    public String getConfigValue35() {
        return getString("configValue35");
    }

    public long getConfigValue36() {
        // Read as a long without narrowing, so values beyond int range are kept.
        return getLong("configValue36");
    }

    public String getConfigValue37() {
        return getString("configValue37");
    }

    public String getConfigValue38() {
        return getString("configValue38");
    }

    public String getConfigValue39() {
        return getString("configValue39");
    }

    public String getConfigValue40() {
        return getString("configValue40");
    }

    public String getConfigValue41() {
        return getString("configValue41");
    }

    public String getConfigValue42() {
        return getString("configValue42");
    }

    public String getConfigValue43() {
        return getString("configValue43");
    }

    public int getConfigValue44() {
        // Numeric like configValue10; returns 0 when the key is absent.
        return getInt("configValue44");
    }

    public String getConfigValue45() {
        return getString("configValue45");
    }

    public String getConfigValue46() {
        return getString("configValue46");
    }

    public String getConfigValue47() {
        return getString("configValue47");
    }

    public String getConfigValue48() {
        return getString("configValue48");
    }

    public String getConfigValue49() {
        return getString("configValue49");
    }

    public String getConfigValue50() {
        return getString("configValue50");
    }

    public String getConfigValue51() {
        return getString("configValue51");
    }

    public String getConfigValue52() {
        return getString("configValue52");
    }

    public String getConfigValue53() {
        return getString("configValue53");
    }

    public String getConfigValue54() {
        return getString("configValue54");
    }

    public String getConfigValue55() {
        return getString("configValue55");
    }

    public String getConfigValue56() {
        return getString("configValue56");
    }

    public String getConfigValue57() {
        return getString("configValue57");
    }

    public String getConfigValue58() {
        return getString("configValue58");
    }

    public String getConfigValue59() {
        return getString("configValue59");
    }

    public String getConfigValue60() {
        return getString("configValue60");
    }

    public String getConfigValue61() {
        return getString("configValue61");
    }

    public String getConfigValue62() {
        return getString("configValue62");
    }

    public String getConfigValue63() {
        return getString("configValue63");
    }

    public String getConfigValue64() {
        return getString("configValue64");
    }

    public String getConfigValue65() {
        return getString("configValue65");
    }

    public String getConfigValue66() {
        return getString("configValue66");
    }

    public String getConfigValue67() {
        return getString("configValue67");
    }

    public int getConfigValue68() {
        // Parsed through getInt like configValue10 and configValue44.
        return getInt("configValue68");
    }

    public String getConfigValue69() {
        return getString("configValue69");
    }
}
