/*
 * Holds a default timeout of 960000 ms, which is 16 minutes, and a device tag string.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LippiConstants {

    public static final int DEFAULT_TIMEOUT_MS = 960000;
    @NotNull
    public static final String DEVICE_TAG = "lippi.device";
}
