package unnamed;

/**
 * Names of WebView startup features.
 */
public class StartupFeatureFlags {
    /**
     * Startup feature: set the directory base path.
     */
    public static final String DIRECTORY_BASE_PATH_FEATURE = "STARTUP_FEATURE_SET_DIRECTORY_BASE_PATH";

    /**
     * Startup feature: set the data directory suffix.
     */
    public static final String DATA_DIRECTORY_SUFFIX_FEATURE = "STARTUP_FEATURE_SET_DATA_DIRECTORY_SUFFIX";

    /**
     * Startup feature: configure partitioned cookies.
     */
    public static final String CONFIGURE_PARTITIONED_COOKIES_FEATURE =
            "STARTUP_FEATURE_CONFIGURE_PARTITIONED_COOKIES";

    /**
     * Startup feature: set the profiles to load.
     */
    public static final String PROFILES_TO_LOAD_FEATURE = "STARTUP_FEATURE_SET_PROFILES_TO_LOAD";

    /**
     * Startup feature: set the UI thread startup mode.
     */
    @Deprecated
    public static final String UI_THREAD_STARTUP_MODE_FEATURE =
            "STARTUP_FEATURE_SET_UI_THREAD_STARTUP_MODE";

    /**
     * Startup feature: set the UI thread startup mode (second version).
     */
    public static final String UI_THREAD_STARTUP_MODE_V2_FEATURE =
            "STARTUP_FEATURE_SET_UI_THREAD_STARTUP_MODE_V2";
}
