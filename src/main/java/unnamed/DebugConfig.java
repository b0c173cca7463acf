package unnamed;

/**
 * Whether the app runs in its debug environment (AppConfig's).
 */
public final class DebugConfig {
    public static final DebugConfig INSTANCE = new DebugConfig();

    private DebugConfig() {
    }

    public boolean isDebugEnabled() {
        return AppConfig.env == AppConfig.Environment.DEBUG;
    }
}
