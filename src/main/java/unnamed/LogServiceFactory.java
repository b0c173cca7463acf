package unnamed;

/**
 * Makes the log service GaeaManager hands the Gaea engine; only the native engine
 * calls into it, and none is loaded, so nothing does.
 */
public final class LogServiceFactory {
    private LogServiceFactory() {
    }

    public static LogService create() {
        return new LogService();
    }

    public static final class LogService {
    }
}
