/*
 * Keeps one shared map from string keys to AdSourceIDConfig, loaded from
 * AdCache.getAdSourceConfigs() whenever init runs. getInstance throws IllegalStateException until
 * init or initDefault has created the instance. clear empties the current map and then re-runs
 * initDefault, which reloads it from AdCache. The two lookup methods accept a null map: one
 * returns a new empty map and the other returns null. Every method times itself from entry and
 * prints the elapsed time only when it exceeds a fixed threshold constant.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdCache;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigCache {
    /**
     * Tag passed to LogUtil.debug when init logs the loaded map.
     */
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static AdSourceConfigCache instance;
    /**
     * Starts as an empty HashMap, but init replaces the whole reference with what AdCache returns,
     * so the getters still check it for null.
     */
    private Map<String, AdSourceIDConfig> adSourceConfigs = new HashMap<String, AdSourceIDConfig>();

    /**
     * Callers must run init or initDefault first; the timing check also runs on the failing path,
     * just before the exception is thrown.
     */
    public static AdSourceConfigCache getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceConfigCache adSourceConfigCache = instance;
        if (adSourceConfigCache == null) {
            IllegalStateException illegalStateException = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Prints only when the elapsed time exceeds the threshold.
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270353L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw illegalStateException;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270353L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceConfigCache;
    }

    /**
     * Same as init(null); init never reads its context argument, so passing null changes nothing.
     */
    public static void initDefault() {
        long currentTimeMillis = System.currentTimeMillis();
        init(null);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270353L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Deprecated
    public static void init(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdSourceConfigCache();
        }
        instance.adSourceConfigs = AdCache.getAdSourceConfigs();
        LogUtil.debug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.adSourceConfigs.toString());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270353L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empties the old map in place, then reloads through initDefault, so afterwards the instance
     * holds whatever AdCache now returns rather than an empty map; with no instance yet, this just
     * creates one.
     */
    public static void clear() {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceConfigCache adSourceConfigCache = instance;
        if (adSourceConfigCache != null) {
            adSourceConfigCache.adSourceConfigs.clear();
        }
        initDefault();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270353L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSourceConfigCache() {
    }

    /**
     * A null field gives a fresh empty map, so this never returns null, but entries put into that
     * map are not kept; otherwise the field's own map is returned.
     */
    public Map<String, AdSourceIDConfig> getAdSourceConfigs() {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> map = this.adSourceConfigs;
        if (map == null) {
            HashMap<String, AdSourceIDConfig> hashMap = new HashMap<>();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270353L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return hashMap;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270353L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * Returns null for a null map or an absent key; a present key returns its stored value as is.
     */
    public AdSourceIDConfig getAdSourceConfig(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.adSourceConfigs == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270353L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!this.adSourceConfigs.containsKey(str)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1698116270353L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdSourceIDConfig adSourceIDConfig = this.adSourceConfigs.get(str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1698116270353L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceIDConfig;
    }
}
