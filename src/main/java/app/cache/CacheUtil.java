/*
 * Posts work to a Handler bound to the main looper, so it can be called from any thread.
 * bothNullOrEqual treats two nulls as equal and a null against a value as unequal.
 */
package app.cache;

import android.os.Handler;
import android.os.Looper;

public final class CacheUtil {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static boolean bothNullOrEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
