/*
 * Lazily opens one Room database file and wraps its StatDao in a singleton. The singleton adds two
 * housekeeping steps: dropping events older than seven days by server time, and trimming the table
 * to the newest 1000 rows.
 */
package com.telmeno.core.statistics.cache.repository;

import android.content.Context;

import androidx.room.Room;

import com.syvetor.basis.utils.AppHelper;
import com.telmeno.core.base.utils.TimeUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 统计事件的缓存库：事件先存进 Room 数据库，上传前整批取出并删除
 */
public class StatRepository {
    static final String DB_NAME = "stat_cache.db";
    /** 缓存超过这么久的事件不再上传 */
    static final long EXPIRE_MILLIS = TimeUnit.DAYS.toMillis(7);
    /** 库里最多留这么多条，多的丢掉最早的 */
    static final int MAX_COUNT = 1000;

    /**
     * Both fields use double-checked locking on the same class lock; getInstance may call
     * getDatabase while holding it, which works because the lock is reentrant.
     */
    private static volatile StatDatabase database;
    private static volatile StatRepository instance;

    private final StatDao dao;

    private StatRepository(StatDao dao) {
        this.dao = dao;
    }

    public static StatRepository getInstance() {
        if (instance == null) {
            synchronized (StatRepository.class) {
                if (instance == null) {
                    instance = new StatRepository(getDatabase().statDao());
                }
            }
        }
        return instance;
    }

    public static StatDatabase getDatabase() {
        if (database == null) {
            synchronized (StatRepository.class) {
                if (database == null) {
                    Context context = AppHelper.getApplication();
                    // No allowMainThreadQueries is set, so Room rejects queries on the main
                    // thread; call the methods here from a background thread.
                    database = Room.databaseBuilder(context, StatDatabase.class, DB_NAME).build();
                }
            }
        }
        return database;
    }

    public void insert(Stat stat) {
        dao.insert(stat);
    }

    public void insertAll(List<Stat> stats) {
        dao.insertAll(stats);
    }

    public List<Stat> loadAll() {
        return dao.loadAll();
    }

    public int count() {
        return dao.count();
    }

    public void deleteSessions(List<String> sessionIds) {
        dao.deleteSessions(sessionIds);
    }

    /** 删掉过期的事件 */
    public void removeExpired() {
        // EXPIRE_MILLIS is 604,800,000 ms, so with server time T, every row whose statCacheTime is
        // below T minus that amount is deleted.
        dao.deleteBefore(TimeUtil.getServerTime() - EXPIRE_MILLIS);
    }

    /** 超出上限时丢掉最早的事件 */
    public void compact() {
        if (dao.count() > MAX_COUNT) {
            // This runs only when the table is over the limit: with 1005 rows, the five with the
            // lowest ids are deleted, leaving the newest 1000.
            dao.keepLatest(MAX_COUNT);
        }
    }
}
