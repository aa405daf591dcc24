/*
 * Maps one row of the Room table stat, auto-numbered by id and indexed on sessionId.
 */
package com.telmeno.core.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * 缓存在数据库里的一条统计事件，等攒够一批再上传
 */
@Entity(tableName = "stat", indices = {@Index("sessionId")})
public class Stat {
    // Left at 0, Room assigns a new id on insert.
    @PrimaryKey(autoGenerate = true)
    public long id;
    /** 会话标识（设备 id），上传后按它删除 */
    public String sessionId;
    public String eventName;
    /** 事件属性的 JSON */
    public String content;
    /** 入库时的服务器时间 */
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;

    @Override
    public String toString() {
        // Prints only the event name and content.
        return "Stat{" + eventName + ", " + content + "}";
    }
}
