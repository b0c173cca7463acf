package unnamed;

public final class PluginPlaceholder {
    @NonNullValue
    public static final String USAGE_NOTICE = "This class is used only by the plugin in generated code and should not be used directly. Use corresponding factory functions instead";

    @NonNullValue
    public static final Object lock = new Object();

    public static final Object getLock() {
        return lock;
    }

    /**
     * Calling this empty method only forces class initialization, which creates lock.
     */
    public static void warmUp() {
    }
}
