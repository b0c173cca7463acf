/*
 * Keeps region codes in the private preferences file account_user_info, keyed directly by uid,
 * with null returned for an unknown uid.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The region code of each signed-in uid, kept in the app's preferences. */
public final class AppContextInfo implements AccountUserInfoCache {
    public static final String PREFS = "account_user_info";
    public final SharedPreferences prefs;

    public AppContextInfo(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public String getValue(String uid) {
        return prefs.getString(uid, null);
    }

    @Override
    public void putValue(String uid, String regionCode) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        prefs.edit().putString(uid, regionCode).apply();
    }
}
