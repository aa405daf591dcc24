/*
 * Tracks apps that were clicked in ads but are not yet installed, and reports each install once it
 * is seen. Records live in a concurrent map keyed by package name, which is loaded from MMKV as
 * JSON when the singleton is built and saved back after each check. register adds a record and
 * asks for an immediate check, while scheduleIfPending does the same for records that are already
 * held. Checks run one at a time on a dedicated HandlerThread. Each check drops expired records,
 * reports newly installed apps through AdStatisticsReporter, and re-schedules itself one minute
 * later while records remain. Both public entry points do nothing until AdCoreContext reports it
 * is initialized.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PendingInstallManager {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LOG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String STORAGE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Callers' threads write here through register, and the work thread reads and removes entries.
     * ConcurrentHashMap lets the work thread iterate while a put happens without throwing
     * ConcurrentModificationException.
     */
    private final Map<String, ClickRecord> pendingApps = new ConcurrentHashMap<>();
    /**
     * Created and started by the first scheduleCheck call. Later calls reuse it.
     */
    private DelayedWorkThread workThread;
    /**
     * Source of the saved map in the constructor and target of saveToStorage.
     */
    private final MMKV storage;

    /**
     * Runs one fixed task on its own looper thread, so runs of the task never overlap.
     */
    private static class DelayedWorkThread extends HandlerThread {
        private final Runnable task;
        private Handler handler;

        public DelayedWorkThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        /**
         * HandlerThread.getLooper blocks until the looper is prepared, so the handler is usable
         * when this returns. start may run only once per thread, and scheduleCheck calls this only
         * right after creating a new instance.
         */
        private void ensureStarted() {
            long currentTimeMillis = System.currentTimeMillis();
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }

            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1698116270354L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Replaces any pending run of the task with one after the given delay
        private void scheduleTask(long delayMillis) {
            long currentTimeMillis = System.currentTimeMillis();
            // Clearing every queued callback keeps at most one run pending. For example, a
            // one-minute recheck that is still waiting is replaced by an immediate run when
            // register triggers a delay of 0.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delayMillis);
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1698116270354L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * JVM class initialization builds INSTANCE lazily and exactly once, on the first getInstance
     * call, without explicit locking.
     */
    private static class InstanceHolder {
        private static final PendingInstallManager INSTANCE = new PendingInstallManager();
    }

    private PendingInstallManager() {
        storage = MmkvFactory.getMMKV(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An absent or empty string leaves the map empty. A null parse result is also ignored, so
        // pendingApps is never replaced, only filled.
        String json = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(json)) {
            Map<String, ClickRecord> loaded = GsonUtils.fromJson(json, new TypeToken<Map<String, ClickRecord>>() {}.getType());
            if (loaded != null) {
                pendingApps.putAll(loaded);
            }
        }
    }

    public static PendingInstallManager getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        PendingInstallManager instance = InstanceHolder.INSTANCE;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698116270354L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return instance;
    }

    /**
     * Starts checking records that are already held, for example ones restored from storage,
     * without adding a new record.
     */
    public void scheduleIfPending() {
        long currentTimeMillis = System.currentTimeMillis();
        if (!com.telmeno.core.adcore.core.AdCoreContext.isInitialized()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1698116270354L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        if (pendingApps.isEmpty()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1698116270354L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        scheduleCheck();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698116270354L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * A null record is ignored, so addPending can assume a non-null record.
     */
    public void register(AdRecord record) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!com.telmeno.core.adcore.core.AdCoreContext.isInitialized()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1698116270354L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        if (record == null) {
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1698116270354L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        addPending(record);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698116270354L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    }

    /**
     * Because the map key is the package name, a second click on the same package replaces the
     * earlier record and its click time.
     */
    private void addPending(AdRecord record) {
        long currentTimeMillis = System.currentTimeMillis();
        ClickRecord clickRecord = new ClickRecord();
        String packageName = record.getPackageName();
        // Apps that are already installed are not tracked
        if (AppUtils.isAppInstalled(packageName)) {
            LogUtil.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1698116270354L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        clickRecord.setAdAppPackageName(packageName);
        clickRecord.setClickTime(record.getTimestamp());
        // The adTitle field holds the JSON of record.adBean. processPendingApps parses it back
        // into a StatisticsAdBean to report the install.
        clickRecord.setAdTitle(GsonUtils.toJson(record.adBean));
        pendingApps.put(packageName, clickRecord);
        scheduleCheck();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698116270354L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    }

    /**
     * Runs on the caller's thread and only queues the work, so register returns without waiting
     * for install checks.
     */
    private void scheduleCheck() {
        long currentTimeMillis = System.currentTimeMillis();
        if (workThread == null) {
            workThread = new DelayedWorkThread(this::processPendingApps);
            workThread.ensureStarted();
        }

        if (!pendingApps.isEmpty()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A delay of 0 runs the check as soon as the work thread's looper is free, replacing
            // any pending recheck.
            workThread.scheduleTask(0L);
        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698116270354L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    // Drops expired records, reports installs of tracked apps and re-checks the rest a minute later
    private void processPendingApps() {
        // Runs only on the work thread, and each run is the single pending task.
        long currentTimeMillis = System.currentTimeMillis();
        if (pendingApps.isEmpty()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1698116270354L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (com.telmeno.core.adcore.core.AdCoreContext.isDebug()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingApps);
        }

        Iterator<String> iterator = pendingApps.keySet().iterator();
        List<String> removedKeys = new ArrayList<>();

        String title;
        StatisticsAdBean adBean;
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Expiry is tested before installation. A record that is expired but whose app is now
            // installed is dropped without any report.
            if (pendingApps.get(key).isClickExpired()) {
                LogUtil.info(TAG, key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                removedKeys.add(key);
            } else if (AppUtils.isAppInstalled(key)) {
                LogUtil.info(TAG, key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                title = pendingApps.get(key).getAdTitle();
                // A record with no stored ad JSON is still removed once its app is installed, just
                // without a report.
                if (title != null) {
                    adBean = GsonUtils.fromJson(title, StatisticsAdBean.class);
                    adBean.setInstall(true);
                    AdStatisticsReporter.reportClick(adBean);
                }

                removedKeys.add(key);
            } else {
                LogUtil.info(TAG, key + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        // Removals happen after the scan finishes, so the iteration covers the keys as they were
        // when it began.
        for (String key : removedKeys) {
            pendingApps.remove(key);
        }

        // The save is queued after the removals, so reported and expired records are not restored
        // on the next load.
        saveAsync();
        if (!pendingApps.isEmpty()) {
            LogUtil.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A recheck after 60000 ms, one minute, happens only while records remain. Once the
            // map is empty, nothing runs until scheduleCheck is called again.
            workThread.scheduleTask(60000L);
        } else {
            LogUtil.info(PendingInstallManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698116270354L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void saveToStorage() {
        long currentTimeMillis = System.currentTimeMillis();
        // Serializes the whole map as it is when this runs, so any changes made after saveAsync
        // queued it are included.
        storage.encode(STORAGE_KEY, GsonUtils.toJson(pendingApps));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698116270354L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private void saveAsync() {
        long currentTimeMillis = System.currentTimeMillis();
        // Hands the write to BackgroundRunner instead of doing it inline on the work thread.
        BackgroundRunner.getInstance().execute(this::saveToStorage);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1698116270354L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
