package unnamed;

/**
 * Bundle key strings. Whoever writes a value and whoever reads it must use the identical string,
 * so the values cannot be edited independently on one side.
 */
public final class SplashScreenKeys {

    /**
     * Splashscreen version.
     */
    public static final String SPLASH_SCREEN_VERSION_KEY =
            "androidx.browser.trusted.KEY_SPLASH_SCREEN_VERSION";
    /**
     * Splashscreen background color.
     */
    public static final String SPLASH_SCREEN_BACKGROUND_COLOR_KEY =
            "androidx.browser.trusted.trusted.KEY_SPLASH_SCREEN_BACKGROUND_COLOR";
    /**
     * Splashscreen image scale type.
     */
    public static final String SPLASH_SCREEN_SCALE_TYPE_KEY =
            "androidx.browser.trusted.KEY_SPLASH_SCREEN_SCALE_TYPE";
    /**
     * Splashscreen image transformation matrix.
     */
    public static final String SPLASH_SCREEN_TRANSFORMATION_MATRIX_KEY =
            "androidx.browser.trusted.KEY_SPLASH_SCREEN_TRANSFORMATION_MATRIX";
    /**
     * Splashscreen image fade out transition duration.
     */
    public static final String SPLASH_SCREEN_FADE_OUT_DURATION_KEY =
            "androidx.browser.trusted.KEY_SPLASH_SCREEN_FADE_OUT_DURATION";
}
