/*
 * Carries the config that Logger.init installs; a null config would make every later write fail.
 */
package log;

/**
 * Hands a LogConfig to Logger.init.
 */
public class LogInitializer {
    final LogConfig config;

    public LogInitializer(LogConfig config) {
        this.config = config;
    }
}
