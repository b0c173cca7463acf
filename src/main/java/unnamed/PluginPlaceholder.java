/*
 * Holds a shared lock object, also returned by getLock, and a notice string; warmUp does nothing,
 * so calling it only forces class initialization.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class PluginPlaceholder {
    @NonNull
    public static final String USAGE_NOTICE = "This class is used only by the plugin in generated code and should not be used directly. Use corresponding factory functions instead";

    @NonNull
    public static final Object lock = new Object();

    public static final Object getLock() {
        return lock;
    }

    public static void warmUp() {
    }
}
