/*
 * Singleton that gives the current time in milliseconds from TimeSync; getCurrentTime is an alias
 * of getTime.
 */
package com.syvetor.basis.utils;

import com.syvetor.drama.util.TimeSync;

/**
 * 服务器时间，取 TimeSync 按服务器校准后的时间，未校准时为本机时间
 */
public class ServerClock {
    private static final ServerClock INSTANCE = new ServerClock();

    private ServerClock() {
    }

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    public long getTime() {
        // Each call asks TimeSync again; nothing is cached here.
        return TimeSync.getInstance().getCurrentTimeMillis();
    }

    public long getCurrentTime() {
        return getTime();
    }
}
