/*
 * Keeps entries in a TreeMap keyed by timestamp. Every public method locks the instance, so
 * producers and the reader may run on different threads.
 */
package app.util;

import java.util.TreeMap;

/**
 * Values queued by timestamp. Producers add; a reader takes the value for a frame's timestamp,
 * and the entries older than the one it takes are dropped.
 */
public class TimestampMap<V> {
    private final TreeMap<Long, V> entries = new TreeMap<>();

    public synchronized void add(long timestamp, V value) {
        // A repeated timestamp replaces the earlier value.
        entries.put(timestamp, value);
    }

    /** The value at the timestamp closest to the given one, or null when there is none. */
    public synchronized V get(long timestamp) {
        Long before = entries.floorKey(timestamp);
        Long after = entries.ceilingKey(timestamp);
        if (before == null && after == null) {
            return null;
        }
        // Ties go to the earlier key. With 100 and 130 stored, get(115) returns 100, while
        // get(120) returns 130 and drops 100.
        long key = before == null ? after
                : after == null || timestamp - before <= after - timestamp ? before : after;
        return take(key);
    }

    /** The latest value at or before the timestamp, or null when there is none. */
    public synchronized V find(long timestamp) {
        Long key = entries.floorKey(timestamp);
        return key == null ? null : take(key);
    }

    private V take(long key) {
        // headMap with false excludes the key itself, so only strictly older entries go. The taken
        // entry stays and can be read again.
        entries.headMap(key, false).clear();
        return entries.get(key);
    }
}
