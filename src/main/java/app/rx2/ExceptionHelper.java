package app.rx2;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.exceptions.CompositeException;

/**
 * 用于多线程环境下安全地存储和转移异常，非常适合异步编程或响应式流处理。
 * <p>当前处于终止状态则不再合并异常</p>
 * <p>否则将传进去的异常插入已有的链表</p>
 */
@SuppressWarnings("WeakerAccess")
public final class ExceptionHelper {

    /**
     * 表示已终止的 {@link Throwable} 标记
     */
    public static final Throwable TERMINATED = new Terminated();

    /**
     * <p>将新异常合并到现有链表或初始化。</p>
     * <p>
     *     若已处于终止状态，返回false
     * </p>
     * @param field the target field
     * @param throwable a new {@code Throwable} to add
     * @return true if the operation succeeded, false if the atomic field has been terminated
     */
    public static <T> boolean addThrowable(AtomicReference<Throwable> field, Throwable throwable) {
        // CAS retry loop: if another thread changes the field between get and compareAndSet, it
        // rereads and tries again.
        for (;;) {
            Throwable current = field.get();//当前异常链表

            // This is an identity check against the shared sentinel.
            if (current == TERMINATED) {//当前处于终止状态
                return false;
            }

            Throwable update;
            if (current == null) {//当前无值，则新异常作为起点
                // Adding null as the first value leaves the field null, so it still reads as
                // empty.
                update = throwable;
            } else {
                // Every add after the first wraps the current value and the new throwable into one
                // object.
                update = new CompositeException(current, throwable);//合并新旧异常
            }

            if (field.compareAndSet(current, update)) {//尝试原子更新Reference field
                return true;
            }
        }
    }

    /**
     * <p>原子操作</p>
     * <p>检查是否已终止，未则终止并返回异常(链表)</p>
     * <p>如果当前已经是TERMINATED，返回TERMINATED</p>
     * <p>否则将当前端TERMINATED标记，并返回之前的异常。</p>
     * @param <T>
     * @param field
     * @return the last unhandled exception or TERMINATED if the Throwable field has already been terminated
     */
    public static <T> Throwable terminate(AtomicReference<Throwable> field) {
        Throwable current = field.get();//取得目标field中的值
        // The get skips a write when the holder is already terminated. getAndSet lets only one
        // caller receive the stored errors, and any other caller gets TERMINATED.
        if (current != TERMINATED) {
            current = field.getAndSet(TERMINATED);
        }
        return current;
    }

    /**
     * <p>静态工具方法，用于将任意 {@link Throwable} 统一转换为 RuntimeException</p>
     *     1. 已经是 {@code RuntimeException} 则直接返回<br/>
     *     2. 如果是 {@code Error} 则继续抛出 <br/>
     *     3. 否则包装为 {@code RuntimeException}<br/>
     *
     * @param t the exception to wrap
     * @return the wrapping RuntimeException if t is not one already
     * @throws Error if t is an Error instance
     */
    public static RuntimeException wrapOrThrow(Throwable t) {
        // Errors are rethrown as they are rather than wrapped.
        if (t instanceof Error) {
            throw (Error) t;/* 不转换 Error */
        }
        if (t instanceof RuntimeException) {
            return (RuntimeException) t; /* 直接返回 RuntimeException */
        }
        return new RuntimeException(t);/* 包装为 RuntimeException */
    }

    /**
     * 表示异常链表的终止哨兵
     *  {@link #fillInStackTrace} returns this instance without capturing a stack trace.
     */
    public static final class Terminated extends Throwable
    {
        private static final long serialVersionUID =
                -4649703670690200604L;

        public Terminated()
        {
            super("No further exceptions");
        }

        @Override
        public Throwable fillInStackTrace()
        {
            return this;
        }
    }
}
