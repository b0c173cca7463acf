/*
 * Stores one integer per string key in a private preferences file; get returns null for a key
 * never written, so callers can tell a missing entry from a stored value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** DailyCheckIn's day numbers per account, kept in shared preferences. */
public final class PrefsCheckInPersistence implements TaskResultHandler {
    public static final String PREFS = "dinger_daily_check_in";

    public final SharedPreferences prefs;

    public PrefsCheckInPersistence(@NotNull Context context) {
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public Integer get(@NotNull String key) {
        // contains is checked first so a stored 0 is told apart from an absent key; the 0 default
        // of getInt is never returned for a missing entry.
        return prefs.contains(key) ? Integer.valueOf(prefs.getInt(key, 0)) : null;
    }

    @Override
    public void put(@NotNull String key, int value) {
        // apply returns before the disk write finishes, but get sees the new value at once.
        prefs.edit().putInt(key, value).apply();
    }
}
