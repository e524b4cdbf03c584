package app.rx2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.functions.Function;

/**
 * 空列表生成器的枚举单例实现
 * <p>单例模式，只有一个实例</p>
 * <p>{@link #INSTANCE} 既是 {@link Callable} 也实现了转换器接口 {@link Function}</p>
 * <p>可以返回空列表</p>
 * <p>{@link #INSTANCE} : 不需要手动写单例逻辑（如双重检查锁定）。</p>
 * <p>{@link Callable#call()}方法: 返回一个空的数组列表。</p>
 * <p>{@link Function#apply(Object)} : 忽略输入值,返回一个空的数组列表。</p>
 */
@SuppressWarnings("ImmutableEnumChecker")
public enum EmptyListCallable implements Callable<List<Object>>, Function<Object, List<Object>> {
    /**  实现了 {@link Callable} 和 {@link Function}. */
    INSTANCE;

    /**
     * 获取空列表生成器的静态方法。
     *  单例模式，只有一个实例。
     * @param <T> the value type of the element being dealt with
     * @return the shared {@code Callable} instance
     */
    @SuppressWarnings("unchecked")
    public static <T> Callable<List<T>> asCallable() {
        // The raw cast is unchecked, and it holds because call() returns only empty lists, which
        // fit any element type.
        return (Callable) INSTANCE;
    }

    @Override
    public List<Object> call() throws Exception {
        // Each call returns a new mutable list, so one caller's additions never reach another
        // caller.
        return new ArrayList<Object>();
    }

    // 创建一个新的空数组列表，返回给调用者。
    @Override
    public List<Object> apply(Object o) throws Exception {
        return new ArrayList<Object>();
    }
}
