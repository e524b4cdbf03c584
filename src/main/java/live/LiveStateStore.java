/*
 * Keeps one static set of keys shared by all callers; each has or remove call synchronizes on the
 * set, and a key counts as on until it is removed.
 */
package live;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Named states that are on while their key is held.
 */
public class LiveStateStore {
    private static final Set<String> states = Collections.synchronizedSet(new HashSet<>());

    public static boolean has(String key) {
        return states.contains(key);
    }

    public static void remove(String key) {
        states.remove(key);
    }
}
