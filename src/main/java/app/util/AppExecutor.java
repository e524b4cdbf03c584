/*
 * Provides one process-wide fixed-size pool through the static instance, which is built when the
 * class loads. execute drops null tasks and hands the rest to that pool.
 */
package app.util;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shared fixed-size thread pool for background tasks.
 */
public class AppExecutor {


    public static final AppExecutor instance = new AppExecutor();
    public final TimeUnit timeUnit = TimeUnit.HOURS;
    public final int corePoolSize;
    public final int maxPoolSize;

    public final ThreadPoolExecutor executor;

    // 创建线程池
    {
        // Example: 4 processors give 9 threads. Core and maximum are equal, so the pool never
        // grows and the one-hour keep-alive affects no thread.
        corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
        maxPoolSize = corePoolSize;
        // The LinkedBlockingQueue has no capacity bound, so tasks wait there when all threads are
        // busy.
        executor = new ThreadPoolExecutor(
                maxPoolSize, // 核心线程数
                maxPoolSize, // 最大线程数
                1, // 非核心线程存活时间
                timeUnit, // 时间单位
                new LinkedBlockingQueue<>(),
                Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.AbortPolicy()
        );
    }

    public static AppExecutor getInstance() {
        return instance;
    }


    public void execute(Runnable command) {
        if (command == null) return;
        executor.execute(command);
    }


}
