/*
 * Wraps a Provider so the first get computes the value once under a lock, and later calls return
 * the cached result without locking. The volatile field and the second null check stop two
 * concurrent first callers from both computing it.
 */
package app.cache;

public final class Memoizer {

    public interface Provider<T> {
        T get();
    }

    public static <T> Provider<T> memoize(final Provider<T> provider) {
        return new Provider<T>() {
            public volatile T value;

            @Override
            public T get() {
                if (value == null) {
                    synchronized (this) {
                        if (value == null) {
                            // 懒加载 同步 执行1次
                            value = Checks.checkNotNull(provider.get());
                        }
                    }
                }
                return value;
            }
        };
    }
}
