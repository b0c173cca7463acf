package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Writes to the app's default preferences (read back through SharedPrefs).
 */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
