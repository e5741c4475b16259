/*
 * Runs submitted Runnables on one shared cached thread pool that is never shut down.
 */
package com.taldalia.game.utils.onekeylogin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 一键登录取到 token 后的登录/绑定在这里的后台线程上发起。
 */
public class ExecutorManager {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ExecutorManager() {
    }

    public static void run(Runnable runnable) {
        // Returns at once. Exceptions thrown by the runnable stay on its pool thread.
        EXECUTOR.execute(runnable);
    }
}
