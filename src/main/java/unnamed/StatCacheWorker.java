/*
 * Queues statistics work onto a Handler's thread and saves, counts and uploads cached Stat records
 * through StatRepository. The send methods only post messages with a what code. handleMessage
 * first wraps Room's invalidation runnable once, then processMessage does the database work for
 * cleanup, JSON batch save, single stat save or flush. A flush counts rows and, once the count
 * reaches the requested threshold, runs this object's call() inside a database transaction and
 * hands the loaded rows to StatReporter. A locked database reposts the message wrapped in
 * RetryEnvelope, after 3 seconds the first time and after 5 seconds later on.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.DeviceInfoUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Implements Handler.Callback so the handler built in the constructor routes every message here,
 * and Callable so runInTransaction(this) can run loadStats during a flush.
 */
final class StatCacheWorker implements Handler.Callback, Callable {
    /**
     * Message what codes; each send method posts one of them and processMessage switches on them.
     */
    private static final int MSG_SAVE_JSON = 0x66;
    private static final int MSG_FLUSH = 0x67;
    private static final int MSG_CLEANUP = 0x65;
    private static final int MSG_SAVE_STAT = 0x68;
    private final Handler handler;
    private final StatReporter statWriter;
    private final JsonListener listener;
    /**
     * Set only after the wrapper is in place, so if the tracker field is null or reflection fails,
     * the next handled message tries again.
     */
    private volatile boolean hookInstalled = false;

    @Override
    public Object call() throws Exception {
        long startTime = System.currentTimeMillis();
        List<Stat> stats = loadStats();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    StatCacheWorker(JsonResultCallback resultCallback, JsonListener listener) {
        statWriter = new StatReporter(resultCallback);
        this.listener = listener;
        // The handler from StatsUtils uses this object as its callback, so database work from
        // every send method runs on that handler's looper, not on the caller's thread.
        handler = StatsUtils.createHandlerWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    void sendCleanup() {
        long startTime = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_CLEANUP);
        handler.sendMessage(msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void sendJson(JSONObject nestedObject) {
        long startTime = System.currentTimeMillis();
        // The object posted is the one returned by getNestedObject, not the caller's argument.
        nestedObject = DeviceInfoUtils.getNestedObject(nestedObject);
        Message message = handler.obtainMessage(MSG_SAVE_JSON, nestedObject);
        handler.sendMessage(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void requestFlush() {
        long startTime = System.currentTimeMillis();
        // A threshold of 0 uploads whenever any row is cached, because the flush check is count !=
        // 0 && count >= 0.
        sendFlush(0);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void sendFlush(int subType) {
        long startTime = System.currentTimeMillis();
        // subType is boxed into msg.obj and read back as the upload threshold. For example,
        // sendFlush(20) with 12 cached rows only schedules the listener, while with 25 rows it
        // uploads.
        Message msg = handler.obtainMessage(MSG_FLUSH, subType);
        handler.sendMessage(msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    void sendStat(String type, JSONObject data) {
        long startTime = System.currentTimeMillis();
        // The Stat is built on the caller's thread; only the insert runs on the handler.
        Stat stat = StatsUtils.createStat(type, data);

        Message msg = handler.obtainMessage(MSG_SAVE_STAT, stat);
        handler.sendMessage(msg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        long startTime = System.currentTimeMillis();
        // A null message returns early without touching the database or the hook.
        if (msg == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270877L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Runs before any database work so the invalidation wrapper is in place for the first
        // write.
        hookInvalidationTracker();
        try {
            processMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // Handler recycles msg once this method returns, so a copy from Message.obtain is
            // reposted rather than the original. Full-disk and disk-IO errors are only printed,
            // and that message is dropped.
            retryMessage(Message.obtain(msg), e);
        } catch (SQLiteFullException e) {
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
    }

    /**
     * 读取所有缓存的打点数据，并删除已读取的会话
     */
    public List<Stat> loadStats() throws Exception {
        long startTime = System.currentTimeMillis();

        StatRepository.getInstance().compact();
        List<Stat> stats;
        try {
            // A failed load is logged and treated as an empty list, so nothing is deleted.
            stats = StatRepository.getInstance().loadAll();
        } catch (Exception e) {
            stats = new ArrayList<>();
            LogUtil.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        List<String> sessionIds = new ArrayList<>();
        if (stats.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270877L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stats;
        }
        // One id is added per loaded record, repeats included, and the whole list goes to
        // deleteSessions in the same transaction as the load.
        for (Stat stat : stats) {
            sessionIds.add(stat.sessionId);
        }

        StatRepository.getInstance().deleteSessions(sessionIds);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stats;
    }

    /**
     * 通过反射包装InvalidationTracker中的Runnable，捕获其运行时异常
     */
    private void hookInvalidationTracker() {
        long startTime = System.currentTimeMillis();
        if (hookInstalled) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1698116270877L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            final InvalidationTracker tracker = StatRepository.getDatabase().getInvalidationTracker();
            // The field is looked up on the tracker's runtime class by a decoded name and must
            // hold a Runnable; a missing field or wrong type throws and is caught below, leaving
            // hookInstalled false.
            Field field = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            final Runnable original = (Runnable) field.get(tracker);
            if (original == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270877L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The wrapper runs the original and logs any Exception instead of letting it escape on
            // the thread that runs the tracker's runnable; Errors still propagate.
            field.set(tracker, new Runnable() {
                @Override
                public void run() {
                    long runStart = System.currentTimeMillis();
                    try {
                        original.run();
                    } catch (Exception e) {
                        LogUtil.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                    long runElapsed = System.currentTimeMillis() - runStart;
                    if (runElapsed > 1698116270876L) {
                        System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            hookInstalled = true;
        } catch (Exception e) {
            LogUtil.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @SuppressWarnings("unchecked")
    private void processMessage(Message msg) {
        long startTime = System.currentTimeMillis();
        // msg.obj is either the raw payload or, after a locked-database retry, a RetryEnvelope
        // holding it, so every case unwraps before use.
        Object subType = msg.obj;
        switch (msg.what) {
            case MSG_CLEANUP:
                StatRepository.getInstance().removeExpired();
                StatRepository.getInstance().compact();
                StatsUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_SAVE_JSON:
                if (!(subType instanceof RetryEnvelope)) {
                    JSONObject json = (JSONObject) subType;
                    // parseEventIds may return null or an empty list, and then nothing is inserted
                    // or logged.
                    List<Stat> stats = StatsUtils.parseEventIds(json);
                    if (stats != null && !stats.isEmpty()) {
                        StatRepository.getInstance().insertAll(stats);
                        StatsUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + stats);
                    }
                } else {
                    RetryEnvelope<JSONObject> envelope = (RetryEnvelope<JSONObject>) subType;
                    JSONObject json = envelope.payload;
                    List<Stat> stats = StatsUtils.parseEventIds(json);
                    if (stats != null && !stats.isEmpty()) {
                        StatRepository.getInstance().insertAll(stats);
                        StatsUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + stats);
                    }
                }
                break;
            case MSG_FLUSH:
                StatsUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // 缓存条数达到此阈值才上传
                int subTypeInt;
                if (!(subType instanceof RetryEnvelope)) {
                    subTypeInt = (int) subType;
                } else {
                    RetryEnvelope<Integer> retryEnvelope = (RetryEnvelope<Integer>) subType;
                    subTypeInt = retryEnvelope.payload;
                }
                int count = 0;
                try {
                    // If counting fails, the error is logged and count stays 0, so neither the
                    // listener nor the upload runs.
                    count = StatRepository.getInstance().count();
                } catch (Exception e) {
                    LogUtil.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
                // The listener is scheduled whenever any row is cached, whether or not the
                // threshold is met.
                if (listener != null && count != 0) {
                    listener.schedule(2);
                }
                if (count != 0 && count >= subTypeInt) {
                    // 上传前处理是否启用androidid
                    if (ServiceLocator.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                        StatsUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        break;
                    }
                    try {
                        // runInTransaction calls call(), which loads and deletes the rows, so they
                        // are already removed from the repository by the time report receives
                        // them.
                        List<Stat> stats = (List<Stat>) StatRepository.getDatabase().runInTransaction(this);
                        statWriter.report(stats);
                        StatsUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + stats);
                    } catch (SQLiteFullException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case MSG_SAVE_STAT:
                Stat stat;
                if (!(subType instanceof RetryEnvelope)) {
                    stat = (Stat) subType;
                } else {
                    RetryEnvelope<Stat> env = (RetryEnvelope<Stat>) subType;
                    stat = env.payload;
                }
                try {
                    // A full-disk failure on insert is printed, and the stat is still logged
                    // afterwards.
                    StatRepository.getInstance().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatsUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @SuppressWarnings("unchecked")
    private void retryMessage(Message msg, SQLiteDatabaseLockedException e) {
        long startTime = System.currentTimeMillis();
        // msg is the copy made in handleMessage, so replacing its obj or reposting it does not
        // touch the recycled original.
        Object obj = msg.obj;
        if (obj instanceof RetryEnvelope) {
            RetryEnvelope<Object> envelope = (RetryEnvelope<Object>) obj;
            // A wrapped message whose retryCount is not 1 rethrows the lock error out of
            // handleMessage.
            if (envelope.retryCount != 1) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1698116270877L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }

            // 结束事务后再重试
            if (StatRepository.getDatabase().inTransaction()) {
                // Ends any open transaction before reposting so the delayed retry does not start
                // inside it.
                StatRepository.getDatabase().endTransaction();
            }
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 暂停5s
            handler.sendMessageDelayed(msg, 5000);
        } else {
            // 暂停3s
            RetryEnvelope<Object> newEnv = new RetryEnvelope<>();
            // The first failure wraps the payload. For example, a plain Stat that hits a lock
            // becomes envelope(1, stat) and is reposted after 3000 ms; if it fails again it takes
            // the 5000 ms path with its count still 1.
            newEnv.retryCount = 1;
            newEnv.payload = obj;

            msg.obj = newEnv;
            LogUtil.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 3000L);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1698116270877L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps a message's original obj so processMessage can tell a retried message from a first
     * attempt; retryCount is only ever set to 1.
     */
    private static class RetryEnvelope<T> {
        int retryCount;
        T payload;
    }
}
