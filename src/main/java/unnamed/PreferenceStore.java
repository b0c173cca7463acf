package unnamed;

public final class PreferenceStore implements SettingsHelper.PrefsReader {
    public PreferenceStore() {
    }

    public PreferenceStore(int i) {
    }

    /**
     * Stores nothing: every lookup returns the caller's default, whatever the key.
     */
    @Override
    public boolean getBoolean(@ye8 String key, boolean defaultValue) {
        return defaultValue;
    }

    @ye8
    @Override
    public String getString(@ye8 String key, @ye8 String def) {
        return def;
    }
}
