package app.rx;

import o4.e_2;

import r4.b_2;
import r4.c_2;

/**
 * Hooks for assembly, subscription and error handling.
 */
public final class RxPlugins {

    public static volatile c_2<? super o4.b_2, ? extends o4.b_2> onObservableAssembly;

    public static volatile b_2<? super Throwable> onErrorHandler;
    public static volatile r4.a_2<? super o4.b_2, ? super e_2, ? extends e_2> onSubscribe;


    public static <T, U, R> R callBiFunction(r4.a_2<T, U, R> f, T t, U u) {
        try {
            // Any throwable from the hook is passed to y4.e_2.c, and the result is thrown.
            return f.a(t, u);
        } catch (Throwable ex) {
            throw y4.e_2.c(ex);
        }
    }

    public static <T, R> R callFunction(c_2<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            throw y4.e_2.c(ex);
        }
    }

    /**
     * Calls the associated hook function.
     *
     * @param <T>    the value type of the source
     * @param source the hook's input value
     * @return the value returned by the hook
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> o4.b_2<T> onAssembly(o4.b_2<T> source) {
        // The hook is read once into a local, so a concurrent change cannot slip between the null
        // check and the call. With no hook, the source is returned unchanged.
        c_2<? super o4.b_2, ? extends o4.b_2> f = onObservableAssembly;
        if (f != null) {
            return (o4.b_2<T>) callFunction(f, source);
        }
        return source;
    }

    public static void onError(Throwable error) {
        b_2<? super Throwable> f = onErrorHandler;
        // A null error is replaced by a NullPointerException, so the handler always receives a
        // value.
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // Errors not listed in isBugException are replaced by a q4.e_2 built from them; the
            // listed types pass through unchanged.
            if (!isBugException(error)) {
                error = new q4.e_2(error);
            }
        }
        if (f != null) {
            try {
                f.accept(error);
                return;
            } catch (Throwable e) {
                e.printStackTrace(); // NOPMD
                uncaught(e);
            }
        }

        error.printStackTrace(); // NOPMD
        uncaught(error);
    }

    /**
     * These are instanceof checks, so subclasses of the listed types also count.
     */
    public static boolean isBugException(Throwable error) {
        if (error instanceof q4.c_2) {
            return true;
        }
        if (error instanceof IllegalStateException) {
            return true;
        }
        if (error instanceof NullPointerException) {
            return true;
        }
        if (error instanceof IllegalArgumentException) {
            return true;
        }
        if (error instanceof q4.a_2) {
            return true;
        }
        return false;
    }

    public static void uncaught(Throwable error) {
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        // getUncaughtExceptionHandler falls back to the thread's group when no handler is set on
        // the thread.
        handler.uncaughtException(thread, error);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> e_2<? super T> onSubscribe(o4.b_2<T> source, e_2<? super T> observer) {
        r4.a_2<? super o4.b_2, ? super e_2, ? extends e_2> f = onSubscribe;
        if (f != null) {
            return (e_2<? super T>) callBiFunction(f, source, observer);
        }
        return observer;
    }

}
