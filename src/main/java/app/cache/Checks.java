/*
 * Returns its argument so the check can sit inline in an assignment; a null throws
 * NullPointerException.
 */
package app.cache;

public final class Checks {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Must not be null");
        }
        return value;
    }
}
