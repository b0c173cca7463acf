/*
 * Implements SettingsHelper.PrefsReader with no backing store, so reads never vary by key and
 * serve as a fallback reader.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

// Hands back the given default for every key.
public final class DefaultConfigReader implements SettingsHelper.PrefsReader {
    public DefaultConfigReader() {
    }

    @Override
    @NotNull
    public String getString(@NotNull String key, @NotNull String def) {
        // Both checks throw on null before returning, so a null default is never handed back.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(def, "def");
        return def;
    }

    @Override
    public boolean getBoolean(@NotNull String key, boolean def) {
        // There is no check on def because a primitive boolean cannot be null.
        Intrinsics.checkNotNullParameter(key, "key");
        return def;
    }

    /**
     * The int argument is ignored, so this builds the same reader as the no-argument constructor.
     */
    public DefaultConfigReader(int i) {
    }
}
