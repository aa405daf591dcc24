/*
 * Room queries over the stat table: inserts, an id-ordered read of all rows, a count, and deletes
 * by session, by cache time or beyond a row limit.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * 统计缓存表的读写
 */
@Dao
public interface StatDao {
    @Insert
    void insert(Stat stat);

    @Insert
    void insertAll(List<Stat> stats);

    @Query("SELECT * FROM stat ORDER BY id")
    List<Stat> loadAll();

    @Query("SELECT COUNT(*) FROM stat")
    int count();

    @Query("DELETE FROM stat WHERE sessionId IN (:sessionIds)")
    void deleteSessions(List<String> sessionIds);

    /**
     * The comparison is strict, so a row cached exactly at the given time is kept.
     */
    @Query("DELETE FROM stat WHERE statCacheTime < :time")
    void deleteBefore(long time);

    /** 只留最新的 max 条 */
    @Query("DELETE FROM stat WHERE id NOT IN (SELECT id FROM stat ORDER BY id DESC LIMIT :max)")
    void keepLatest(int max);
}
