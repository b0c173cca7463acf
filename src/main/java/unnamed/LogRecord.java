/*
 * Mutable log entry whose setters return the record itself so that calls can be chained; level
 * defaults to Info and code to zero.
 */
package unnamed;

public class LogRecord {
    public int code;
    public String details;
    public LogLevel level = LogLevel.Info;
    public String message;
    public String tag;
    /** The media room an engine event came from (MoziConfSession.onMcsEvent). */
    public String roomId;

    /**
     * Severity levels whose numeric level equals their declaration position, which fromValue
     * relies on to index values().
     */
    public enum LogLevel {
        Debug(0),
        Info(1),
        Warning(2),
        Error(3);

        public int level;

        LogLevel(int val) {
            level = val;
        }

        public int getLevel() {
            return level;
        }

        public static LogLevel fromValue(int level) {
            // Out-of-range input falls back to Info rather than throwing: fromValue(2) gives
            // Warning, while fromValue(4) or fromValue(-1) give Info.
            return (level < 0 || level >= values().length) ? Info : values()[level];
        }

        public static LogLevel[] allLevels() {
            // Builds a new array on every call, so a caller may modify it without affecting other
            // callers.
            return new LogLevel[]{Debug, Info, Warning, Error};
        }
    }

    public LogRecord(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public LogRecord setCode(int code) {
        this.code = code;
        return this;
    }

    public String getDetails() {
        return details;
    }

    public LogRecord setDetails(String details) {
        this.details = details;
        return this;
    }

    public LogRecord setLevel(LogLevel level) {
        this.level = level;
        return this;
    }

    public LogRecord setMessage(String message) {
        this.message = message;
        return this;
    }

    public LogRecord setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Leaves tag and message null; only the two-argument constructor sets them.
     */
    public LogRecord() {
    }
}
