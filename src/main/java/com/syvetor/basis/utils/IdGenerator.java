/*
 * Hands out process-wide int ids that count up from the current Unix time in seconds and skip 0.
 */
package com.syvetor.basis.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 笔记等本地数据的整型 id（从当前秒数起递增，不为 0）
 */
public class IdGenerator {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.currentTimeMillis() / 1000));

    public static int generateId() {
        int id = NEXT.incrementAndGet();
        // If the counter wraps around to 0, the next value, 1, is returned instead.
        return id == 0 ? NEXT.incrementAndGet() : id;
    }
}
