package com.taldalia.game.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class ThreadPoolManager {

    private static ThreadPoolManager instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadPoolManager() {
    }

    public static synchronized ThreadPoolManager getInstence() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public void putExecutableTasks(Runnable runnable) {
        executor.execute(runnable);
    }
}
