/*
 * Reads and writes one boolean in a private SharedPreferences file; the switch reads as off until
 * setEnabled has stored a value.
 */
package unnamed;

import android.content.Context;

/**
 * The developer settings screen's "supports developer features" switch, kept in
 * the app's preferences.
 */
public final class DeveloperFlags {
    public static final DeveloperFlags INSTANCE = new DeveloperFlags();
    public static final String PREFS_NAME = "qwennote_developer_flags";
    public static final String KEY_ENABLED = "supports_developer_features";

    private DeveloperFlags() {
    }

    public final boolean isEnabled(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, false);
    }

    public final void setEnabled(Context context, boolean enabled) {
        // apply() writes to disk in the background, but a later isEnabled in the same process
        // already sees the new value through the shared in-memory preferences.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_ENABLED, enabled).apply();
    }
}
