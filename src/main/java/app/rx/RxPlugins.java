/*
 * Holds global, replaceable hooks that Observable assembly, subscription and error delivery
 * consult. Each hook is a volatile static field, and a null field lets the input pass through
 * unchanged. onAssembly and onSubscribe read their hook once and run it through callFunction or
 * callBiFunction, which rethrow any throwable in unchecked form. onError first decides with
 * isBugException whether to wrap the error. It then hands the error to onErrorHandler, or else
 * prints it and passes it to the current thread's uncaught-exception handler.
 */
package app.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.util.ExceptionHelper;

/**
 * Hooks for assembly, subscription and error handling.
 */
public final class RxPlugins {

    /**
     * When set, each Observable passed to onAssembly is replaced by whatever this function
     * returns.
     */
    public static volatile Function<? super Observable, ? extends Observable> onObservableAssembly;

    /**
     * Receives each error from onError after wrapping; if it throws, the fallback reporting runs
     * as well.
     */
    public static volatile Consumer<? super Throwable> onErrorHandler;
    public static volatile BiFunction<? super Observable, ? super Observer, ? extends Observer> onSubscribe;


    /**
     * wrapOrThrow returns a RuntimeException, so a checked exception from the hook can leave a
     * method that declares no throws clause.
     */
    public static <T, U, R> R callBiFunction(BiFunction<T, U, R> f, T t, U u) {
        try {
            // Any throwable from the hook is passed to ExceptionHelper.wrapOrThrow, and the result
            // is thrown.
            return f.apply(t, u);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
        }
    }

    /**
     * Single-argument counterpart of callBiFunction, with the same exception handling.
     */
    public static <T, R> R callFunction(Function<T, R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrapOrThrow(ex);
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
    public static <T> Observable<T> onAssembly(Observable<T> source) {
        // The volatile field is read once into a local, so another thread clearing the hook
        // between the null check and the call cannot cause a NullPointerException.
        Function<? super Observable, ? extends Observable> f = onObservableAssembly;
        if (f != null) {
            return (Observable<T>) callFunction(f, source);
        }
        return source;
    }

    public static void onError(Throwable error) {
        Consumer<? super Throwable> f = onErrorHandler;
        // A null error becomes a NullPointerException, which isBugException accepts, so it is
        // delivered without wrapping.
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // Errors not listed in isBugException are replaced by an UndeliverableException built
            // from them; the listed types pass through unchanged.
            if (!isBugException(error)) {
                error = new UndeliverableException(error);
            }
        }
        if (f != null) {
            try {
                f.accept(error);
                return;
            } catch (Throwable e) {
                e.printStackTrace(); // NOPMD
                // After the handler's own exception is reported, control falls through, so the
                // original error is printed and passed to uncaught as well.
                uncaught(e);
            }
        }

        error.printStackTrace(); // NOPMD
        uncaught(error);
    }

    public static boolean isBugException(Throwable error) {
        // Example: an IOException matches none of these checks and gets wrapped by onError, while
        // an IllegalArgumentException returns true and passes through unchanged.
        if (error instanceof OnErrorNotImplementedException) {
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
        if (error instanceof CompositeException) {
            return true;
        }
        return false;
    }

    public static void uncaught(Throwable error) {
        Thread thread = Thread.currentThread();
        // If no handler is set on the thread, Java returns its ThreadGroup, which is non-null
        // while the thread is running.
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        handler.uncaughtException(thread, error);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Observer<? super T> onSubscribe(Observable<T> source, Observer<? super T> observer) {
        // The hook is read once here, as in onAssembly, and a null hook returns the observer
        // unchanged.
        BiFunction<? super Observable, ? super Observer, ? extends Observer> f = onSubscribe;
        if (f != null) {
            return (Observer<? super T>) callBiFunction(f, source, observer);
        }
        return observer;
    }

}
