package unnamed;

/**
 * Holds the config accessor the app reads switches through; until one is set it is the base
 * GaeaConfig2, which answers every default.
 */
public final class GaeaConfigProvider {
    public static final Companion Companion = new Companion();

    private volatile GaeaConfig2 gaeaConfig = new GaeaConfig2();

    public GaeaConfig2 getGaeaConfig() {
        return gaeaConfig;
    }

    public void setGaeaConfig(GaeaConfig2 config) {
        gaeaConfig = config;
    }

    public static final class Companion {
        private static final GaeaConfigProvider INSTANCE = new GaeaConfigProvider();

        public GaeaConfigProvider getInstance() {
            return INSTANCE;
        }
    }
}
