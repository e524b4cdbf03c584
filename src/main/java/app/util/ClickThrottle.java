/*
 * Uses one static timestamp shared by every caller, so an accepted tap on any button blocks taps
 * on all others for 500 ms.
 */
package app.util;

import android.os.SystemClock;

/**
 * Guards against a double tap: a click within half a second of the last accepted one is refused.
 */
public class ClickThrottle {
    private static final long MIN_INTERVAL = 500L;
    /**
     * Starts at -500 so the first call passes even at elapsedRealtime 0, since 0 - (-500) is not
     * below 500. Refused clicks never move it.
     */
    private static long lastClickTime = -MIN_INTERVAL;

    public static synchronized boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
