package unnamed;

/**
 * Part network: makes the log service GaeaManager hands the Gaea engine; only the native engine
 * calls into it, so with its stand-in nothing does.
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
