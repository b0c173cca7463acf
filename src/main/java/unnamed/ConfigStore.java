package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import java.util.Locale;

/**
 * The UI kit's settings: switches by group and key (kept in the "ui_config" preferences, each
 * with the caller's default until set) and the app's language.
 */
public class ConfigStore {
    public static final String PREFS = "ui_config";

    public boolean getBoolean(String group, String key, boolean defaultValue) {
        Context context = AppContext.getInstance().getContext();
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getBoolean(group + "." + key, defaultValue);
    }

    /** The language the app was set to (the app's own locale), else the system's. */
    public Locale getLocale() {
        LocaleListCompat locales = AppCompatDelegate.getApplicationLocales();
        if (!locales.isEmpty() && locales.get(0) != null) {
            return locales.get(0);
        }
        return Locale.getDefault();
    }
}
