/*
 * Provides two shared Executor instances: one hands each Runnable to CacheUtil.postOnMainThread,
 * and the other runs it at once on the calling thread before execute returns. The getters return
 * these same instances.
 */
package app.cache;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class Executors2 {

    /** 主线程 */
    public static final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            CacheUtil.postOnMainThread(command);
        }
    };

    /** 当前线程 */
    public static final Executor directExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            command.run();
        }
    };

    public static Executor getDirectExecutor() {
        return directExecutor;
    }

    public static Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }
}
