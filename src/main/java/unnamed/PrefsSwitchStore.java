/*
 * Passes boolean switch reads and writes straight to the preferences it is given, so the caller
 * picks the file and its mode.
 */
package unnamed;

import android.content.SharedPreferences;

/** SwitchStore over the switch-config SharedPreferences. */
public final class PrefsSwitchStore implements SwitchStore {
    private final SharedPreferences prefs;

    public PrefsSwitchStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        // apply returns before the disk write.
        prefs.edit().putBoolean(key, value).apply();
    }
}
