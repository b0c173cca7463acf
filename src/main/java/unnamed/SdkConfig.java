/*
 * Holds the parameters the SDK is started with as an immutable bundle. A second constructor takes
 * a bit mask that chooses which arguments fall back to defaults instead of the values passed.
 */
package unnamed;

/** What AppState.start is started with. */
public final class SdkConfig {

    public static final class SdkInitParams {
        public final AppConfig.Environment environment;
        public final String appId;
        public final String clientId;
        public final String clientSecret;
        public final String appKey;
        public final AppConfig.ReleaseChannel channel;
        public final AppConfig.AppMode appMode;
        public final AppConfig.AppType appType;
        /**
         * Typed as Object, so any callback the host hands over is passed on unchecked.
         */
        public final Object callback;
        public final boolean debug;

        public SdkInitParams(AppConfig.Environment environment, String appId, String clientId, String clientSecret,
                String appKey, AppConfig.ReleaseChannel channel, AppConfig.AppMode appMode, AppConfig.AppType appType,
                Object callback, boolean debug) {
            this.environment = environment;
            this.appId = appId;
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.appKey = appKey;
            this.channel = channel;
            this.appMode = appMode;
            this.appType = appType;
            this.callback = callback;
            this.debug = debug;
        }

        /** Kotlin's default-arguments form: each bit of mask set takes that argument's default. */
        public SdkInitParams(AppConfig.Environment environment, String appId, String clientId, String clientSecret,
                String appKey, AppConfig.ReleaseChannel channel, AppConfig.AppMode appMode, AppConfig.AppType appType,
                Object callback, boolean debug, int mask, Object marker) {
            // Only bits 4, 8, 16, 64, 256 and 512 act here, covering clientId, clientSecret,
            // appKey, appMode, callback and debug; marker is ignored. For example, a mask of 72 (8
            // + 64) nulls clientSecret and sets appMode to STANDARD, and every other argument
            // passes through unchanged.
            this(environment, appId, (mask & 4) != 0 ? null : clientId, (mask & 8) != 0 ? null : clientSecret,
                    (mask & 16) != 0 ? null : appKey, channel,
                    (mask & 64) != 0 ? AppConfig.AppMode.STANDARD : appMode, appType,
                    (mask & 256) != 0 ? null : callback, (mask & 512) != 0 ? false : debug);
        }
    }
}
