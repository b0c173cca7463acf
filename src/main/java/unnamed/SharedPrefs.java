package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads of the app's default preferences.
 */
public final class SharedPrefs {
    private SharedPrefs() {
    }

    public static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }
}
