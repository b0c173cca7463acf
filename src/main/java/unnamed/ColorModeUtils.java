/*
 * Writes a raw color-mode value into an Android Configuration's colorMode field.
 */
package unnamed;

import android.content.res.Configuration;

public final class ColorModeUtils {
    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}
