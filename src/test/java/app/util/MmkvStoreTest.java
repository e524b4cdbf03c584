/*
 * Stores one value of each supported type in MmkvStore after init, reads each one back with a
 * default of the same type, then clears the store and checks that reads fall back to their
 * defaults.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MmkvStoreTest {
    @Test
    public void valuesOfEachTypeAreReadBackUntilCleared() {
        MmkvStore.init(RuntimeEnvironment.getApplication());
        MmkvStore.put("s", "text");
        MmkvStore.put("i", 7);
        MmkvStore.put("f", 1.5f);
        MmkvStore.put("b", true);
        MmkvStore.put("l", 1L << 40);
        MmkvStore.put("d", 2.25);
        MmkvStore.put("n", null);

        assertEquals("text", MmkvStore.get("s", ""));
        assertEquals(7, MmkvStore.get("i", 0));
        assertEquals(1.5f, MmkvStore.get("f", 0f));
        assertEquals(true, MmkvStore.get("b", false));
        assertEquals(1L << 40, MmkvStore.get("l", 0L));
        assertEquals(2.25, MmkvStore.get("d", 0.0));
        // A key stored with null reads back as the given default, just as a key that was never
        // stored does.
        assertEquals("none", MmkvStore.get("n", "none"));

        MmkvStore.clear();
        assertEquals("", MmkvStore.get("s", ""));
        assertEquals(0.5, MmkvStore.get("d", 0.5));
    }
}
