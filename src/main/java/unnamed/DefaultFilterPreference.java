package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The stored filter choice, in the app's preferences (on by default); off until the app has started. */
public final class DefaultFilterPreference implements FilterPreference {
    public static final DefaultFilterPreference INSTANCE = new DefaultFilterPreference();
    public static final String PREFS_NAME = "audio_memo_filter";
    public static final String KEY_FILTER_ENABLED = "filter_enabled";

    private DefaultFilterPreference() {
    }

    private static SharedPreferences prefs() {
        Context context = AppState.application;
        return context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean isFilterEnabled() {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getBoolean(KEY_FILTER_ENABLED, true);
    }

    @Override
    public void saveFilterEnabled(boolean enabled) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_FILTER_ENABLED, enabled).apply();
        }
    }
}
