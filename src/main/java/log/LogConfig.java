/*
 * The Builder collects the three settings, and build copies them into final fields that Logger
 * reads directly, so a built config never changes.
 */
package log;

/**
 * What the Logger writes: whether it writes at all, and the lowest level written to the log
 * (android.util.Log levels; 0 lets every level through). fileLevel is the lowest level meant for a
 * log file; this app keeps none.
 */
public class LogConfig {
    final boolean enableLog;
    final int logLevel;
    final int fileLevel;

    private LogConfig(Builder builder) {
        enableLog = builder.enableLog;
        logLevel = builder.logLevel;
        fileLevel = builder.fileLevel;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Defaults leave logging on with both levels at 0, so a plain builder().build() lets every
         * message through. For example, logLevel(Log.INFO) drops debug and verbose messages but
         * keeps info.
         */
        private boolean enableLog = true;
        private int logLevel;
        private int fileLevel;

        public Builder enableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public Builder logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder fileLevel(int fileLevel) {
            this.fileLevel = fileLevel;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
