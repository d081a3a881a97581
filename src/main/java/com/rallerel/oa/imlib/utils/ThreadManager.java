/*
 * One shared cached pool: idle threads are reused, and new ones are created on demand without a
 * limit.
 */
package com.rallerel.oa.imlib.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * IM 库的后台线程池
 */
public class ThreadManager {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static ExecutorService getPool() {
        return POOL;
    }
}
