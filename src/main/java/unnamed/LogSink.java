/*
 * Receives log entries as a flag, tag, message and integer level.
 */
package unnamed;

public interface LogSink {
    void log(boolean flag, String tag, String message, int level);
}
