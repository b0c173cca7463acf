package unnamed;

/**
 * Trusted web activity related constants.
 */
public final class TrustedSplashConstants {
    /**
     * Category for intents used by trusted launching splash screens protocol.
     */
    public static final String SPLASH_SCREENS_CATEGORY =
            "androidx.browser.trusted.category.TrustedWebActivitySplashScreensV1";

}
