package app.rx2;

import java.util.concurrent.atomic.AtomicReference;

/****
 * 用于多线程环境下
 * 安全地存储和转移异常（Throwable）
 */
public final class ErrorHolder extends AtomicReference<Throwable> {
    private static final long serialVersionUID = 3949248817947090603L;//序列化标识

    /**
     * 尝试将新异常合并到现有异常中（使用链式结构）或初始化第一个异常。
     *
     * @param n the new Throwable to add
     * @return true if the combining or setting the first succeeded, false if the
     * holder has been terminated
     */
    public boolean addThrowable(Throwable n) {
        // Returns false once terminate() has run, and the throwable is then not kept.
        return ExceptionHelper.addThrowable(this, n);
    }

    /**
     * Tries to terminate by swapping in the terminal exception
     * and returning the current one.
     *
     * @return the current throwable held
     */
    public Throwable terminate() {
        // After this call the holder stays TERMINATED, and later addThrowable calls fail.
        return ExceptionHelper.terminate(this);
    }
}
