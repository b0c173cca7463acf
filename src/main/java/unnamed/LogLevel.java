/*
 * Declares two levels whose int argument the constructor discards.
 */
package unnamed;

/**
 * Logging level.
 */
public enum LogLevel {
    LOG(0),

    TRACE(0);

    LogLevel() {}

    LogLevel(int value) {}
}
