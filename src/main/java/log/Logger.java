/*
 * All three entry points funnel into write with their android.util.Log level, and write checks
 * that level against the current config.
 */
package log;

import android.util.Log;

/**
 * The app's one logger. Until init it writes everything; after it, what the LogConfig allows.
 */
public class Logger {
    private static final String TAG = "elrovan";
    private static volatile LogConfig config = LogConfig.builder().build();

    public static void init(LogInitializer initializer) {
        config = initializer.config;
    }

    public static void log(String msg) {
        write(Log.INFO, msg);
    }

    public static void debug(String msg) {
        write(Log.DEBUG, msg);
    }

    public static void logData(String msg) {
        write(Log.VERBOSE, msg);
    }

    private static void write(int level, String msg) {
        // Read once into a local, so each message is judged against a single config even if init
        // runs in the meantime.
        LogConfig current = config;
        if (current.enableLog && level >= current.logLevel) {
            // String.valueOf turns a null message into the text null.
            Log.println(level, TAG, String.valueOf(msg));
        }
    }
}
