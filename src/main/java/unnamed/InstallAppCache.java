/*
 * Process-wide holder of install data keyed by package name. getInstance lazily creates a single
 * instance with double-checked locking, while the two maps are static and so shared by every
 * caller regardless of instance; cacheApp is the only method that writes to them.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallAppCache {
    /**
     * volatile makes the fully built instance visible to threads that skip the synchronized block.
     */
    private volatile static InstallAppCache instance;
    /**
     * ConcurrentHashMap lets cacheApp run from several threads without extra locking; it rejects
     * null keys and values.
     */
    private static Map<String, InstallAppData> cachedApps = new ConcurrentHashMap<>();
    private static Map<String, InstallAppData> pendingApps = new ConcurrentHashMap<>();

    private InstallAppCache() {
    }

    public static InstallAppCache getInstance() {
        long startTime = System.currentTimeMillis();
        // The first check avoids locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            try {
                synchronized (InstallAppCache.class) {
                    if (instance == null) {
                        instance = new InstallAppCache();
                    }
                }
            } catch (Throwable e) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270506L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Any failure is rethrown unchanged after the timing check.
                throw e;
            }
        }
        // Reads the volatile field once into a local before returning it.
        InstallAppCache current = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return current;
    }

    public void cacheApp(String packageName, InstallAppData appData) {
        long startTime = System.currentTimeMillis();
        // Empty or null package names and null data are ignored, which also keeps nulls out of the
        // ConcurrentHashMap; a repeated package name replaces the earlier entry.
        if (!TextUtils.isEmpty(packageName) && appData != null) {
            cachedApps.put(packageName, appData);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void noteApp(InstallAppData appData) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void forgetApp(String packageName) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270506L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
