/*
 * A preference reader that stores nothing: every lookup ignores the key and returns the default
 * passed in, and the int constructor ignores its argument.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class PreferenceStore implements SettingsHelper.PrefsReader {
    public PreferenceStore() {
    }

    public PreferenceStore(int i) {
    }

    @Override
    public boolean getBoolean(@NotNull String key, boolean defaultValue) {
        return defaultValue;
    }

    @NotNull
    @Override
    public String getString(@NotNull String key, @NotNull String def) {
        return def;
    }
}
