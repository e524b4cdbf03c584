/*
 * Keeps key–value pairs in a LinkedHashMap and evicts the least recently used entries once the
 * summed sizes exceed maxSize. put adds the size from getSize to currentSize and subtracts the
 * size of any replaced entry, then calls trimToMaxSize. remove subtracts the removed size, and
 * trimToSize drops entries from the head of the map until the total fits. Subclasses may override
 * getSize to weigh items and onItemEvicted to learn of rejected, replaced or evicted values.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The map is built with access order enabled, so get and put move a key to the tail and the head
 * holds the least recently used entry. currentSize is the sum of the stored entries' sizes.
 */
public class LruCache<T, Y> {
    // 脑轮缓存类 LinkedHashMap
    public final Map<T, Entry<Y>> cache = new LinkedHashMap<T, Entry<Y>>(100, 0.75f, true);
    // 内存缓存当前大小
    public long currentSize;
    // 允许分配的内存缓存最大体积
    public long maxSize;

    public LruCache(long size) {
        this.maxSize = size;
    }

    /**
     * Trims to 0, evicting from the least recently used end until currentSize is no longer
     * positive, so entries that count for nothing may remain.
     */
    public void evictAll() {
        trimToSize(0);
    }

    public synchronized long getMaxSize() {
        return maxSize;
    }

    public final void trimToMaxSize() {
        trimToSize(maxSize);
    }

    /**
     * A key mapped to a null entry and an absent key both give null here.
     */
    @Nullable
    public synchronized Y get(@NonNull T key) {
        Entry<Y> entry = cache.get(key);
        return entry != null ? entry.value : null;
    }

    @Nullable
    public synchronized Y put(@NonNull T key, @Nullable Y item) {
        final int itemSize = getSize(item);
        // With the default size of 1, a maxSize of 1 or less rejects every item. A rejected item
        // is reported as evicted and is not stored, and any earlier value for the key stays.
        if (itemSize >= maxSize) {
            // 回调方法
            onItemEvicted(key, item);
            return null;
        }
        if (item != null) {
            currentSize += itemSize;
        }
        // A null item is stored as a null entry, which adds nothing to currentSize.
        Entry<Y> old = cache.put(key, item == null ? null : new Entry<>(item, itemSize));
        if (old != null) {
            currentSize -= old.size;
            // Replacing a key's value with an equal one fires no callback. A different or null new
            // value reports the old value as evicted.
            if (!old.value.equals(item)) {
                // 回调方法
                onItemEvicted(key, old.value);
            }
        }
        // 尝试更新 内存缓存
        trimToMaxSize();
        return old != null ? old.value : null;
    }

    /**
     * Removing a key does not call onItemEvicted. A key mapped to a null entry is still removed
     * but returns null.
     */
    @Nullable
    public synchronized Y remove(@NonNull T key){
        Entry<Y> entry = cache.remove(key);
        if (entry == null) {
            return null;
        }
        currentSize -= entry.size;
        return entry.value;
    }
    /**
     * A default weight of 1 per item makes maxSize a count of entries.
     */
    public int getSize(@Nullable Y item) {
        return 1;
    }
    public void onItemEvicted(@NonNull T key, @Nullable Y item) {
        // optional override
    }
    /**
     * Example: with maxSize 3 and default sizes, put A, B and C, read A, then put D. The order is
     * now B, C, A, D and currentSize is 4, so one pass removes B and currentSize drops to 3.
     */
    public synchronized void trimToSize(long size) {
        Map.Entry<T, Entry<Y>> last;
        // 检查可用的分配内存
        // 计算当前内存缓存 是否超出设定值 超过则清除 LinkedHashMap命中率低的资源
        Iterator<Map.Entry<T, Entry<Y>>> cacheIterator;
        while (currentSize > size) {
            // A fresh iterator is taken each pass, and its first element is the least recently
            // accessed entry.
            cacheIterator = cache.entrySet().iterator();
            last = cacheIterator.next();
            Entry<Y> toRemove = last.getValue();
            // A null item is stored as a null entry that counts for nothing.
            currentSize -= toRemove == null ? 0 : toRemove.size;
            T key = last.getKey();
            // 移除LinkedHashMap命中率低的资源
            cacheIterator.remove();
            // 触发回调
            onItemEvicted(key, toRemove == null ? null : toRemove.value);
        }
    }

    /**
     * Pairs a value with the size computed when it was put, so later subtraction uses that same
     * number even if getSize would now give another.
     */
    public static final class Entry<Y> {
        public final Y value;
        public final int size;
        public Entry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}
