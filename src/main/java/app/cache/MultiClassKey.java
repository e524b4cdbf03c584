/*
 * Combines two required classes and an optional third into a key with value equality, for
 * hash-based lookups. The fields are public and set can overwrite them. A key must not change
 * while it sits in a map, or its hashCode no longer matches its bucket.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    /**
     * Leaves all fields null, so set must be called before equals or hashCode, which dereference
     * first and second.
     */
    public MultiClassKey() {}

    public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        set(first, second, third);
    }

    public void set(@NonNull Class<?> first, @NonNull Class<?> second, @Nullable Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || MultiClassKey.class != o.getClass()) {
            return false;
        }
        MultiClassKey that = (MultiClassKey) o;
        if (!first.equals(that.first)) {
            return false;
        }
        if (!second.equals(that.second)) {
            return false;
        }
        if (!CacheUtil.bothNullOrEqual(third, that.third)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        // Example: for first A, second B and no third, the hash is 31 * (31 * A.hashCode() +
        // B.hashCode()) + 0.
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MultiClassKey{" +
                "first=" + first +
                ", second=" + second +
                '}';
    }
}
