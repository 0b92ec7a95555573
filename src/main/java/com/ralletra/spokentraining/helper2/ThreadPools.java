/*
 * Lazily creates and hands out three shared executors: one with a single thread, one cached and
 * one fixed at five threads. Both getters are synchronized on the class, so concurrent first calls
 * still create each pool once, and every later call returns that same executor.
 */
package com.ralletra.spokentraining.helper2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 用于和数据库或网络相关的操作的线程池
 */
public class ThreadPools {
    private static ExecutorService cachedPool;
    private static ExecutorService singlePool;
    private static ExecutorService fixedPool;

    public synchronized static ExecutorService getSinglePool() {
        if (singlePool == null) {
            singlePool = Executors.newSingleThreadExecutor();
        }
        return singlePool;
    }

    /**
     * true gives the cached pool, which adds threads as needed; false gives the fixed pool, where
     * a sixth concurrent task waits for a free thread.
     */
    public synchronized static ExecutorService getPool(boolean cached) {
        if (cached) {
            if (cachedPool == null) {
                cachedPool = Executors.newCachedThreadPool();
            }
            return cachedPool;
        } else {
            if (fixedPool == null) {
                fixedPool = Executors.newFixedThreadPool(5);
            }
            return fixedPool;
        }
    }
}
