/*
 * Keeps a process-wide map of instances, each holding a SharedPreferences and a change listener,
 * and serves values through ConfigSource2's load. clearAll empties the registry while holding the
 * class lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import javax.annotation.concurrent.GuardedBy;

public final class SharedPrefsManager implements ConfigSource2 {

    @GuardedBy("SharedPreferencesLoader.class")
    public static final Map instances = new ArrayMap<>();
    public SharedPreferences prefs;
    public SharedPreferences.OnSharedPreferenceChangeListener listener;

    @Nullable
    public static SharedPrefsManager create(Context context, String file, Runnable callback) {
        throw null;
    }

    public static synchronized void clearAll() {
        for (Object loader : instances.values()) {
            final SharedPreferences prefs = ((SharedPrefsManager) loader).prefs;
            throw null;
        }
        instances.clear();
    }

    @Override
    @Nullable
    public final Object load(String key) {
        throw null;
    }
}
