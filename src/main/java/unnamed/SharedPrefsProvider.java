package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The permission module's storage: its key-value preferences ("permission_prefs") and the
 * preference/permission helper a host installs (none in this app, so readers take their
 * defaults).
 */
public final class SharedPrefsProvider {
    private static final SharedPrefsProvider INSTANCE = new SharedPrefsProvider();
    public static final String PREFS = "permission_prefs";

    private volatile PermissionPreferenceHelper helper;
    private final PermissionStore store = new PermissionStore();

    private SharedPrefsProvider() {
    }

    public static SharedPrefsProvider getInstance() {
        return INSTANCE;
    }

    public KeyValueStore getPreferences() {
        final SharedPreferences prefs = AppContext.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return new KeyValueStore() {
            @Override
            public void putValue(String key, String value) {
                prefs.edit().putString(key, value).apply();
            }

            @Override
            public String getValue(String key) {
                return prefs.getString(key, null);
            }
        };
    }

    /**
     * Called before a permission request shows its prompt. The store's writes go
     * through apply(), which the platform finishes on its own, so there is nothing to write here.
     */
    public void flush() {
    }

    /** The request limiter's counts and switches (PermissionRequestLimiter). */
    public PermissionStore getStore() {
        return store;
    }

    public PermissionPreferenceHelper getHelper() {
        return helper;
    }

    public void setHelper(PermissionPreferenceHelper helper) {
        this.helper = helper;
    }
}
