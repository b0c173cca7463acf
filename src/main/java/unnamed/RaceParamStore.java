/*
 * Persists effect option values in a SharedPreferences file private to the app and scoped to the
 * current user id. Reads and writes both go through getPreferences and buildKey, so a value is
 * found again only under the same user and option name. Only String, int and float option types
 * are stored; other types read as null and are not written.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class RaceParamStore {

    public static final String LOG_TAG = "MoziRaceSave";
    public static final String PREFS_NAME_PREFIX = "com.alibaba.android.rimet.conf_beauty";
    public static final String KEY_PREFIX = "race_param_key";

    public static SharedPreferences getPreferences(final Context context) {
        // File name is the prefix, an underscore and the uid from UserInfo, so each user has
        // separate settings.
        return context.getSharedPreferences(PREFS_NAME_PREFIX + "_" + ServiceLocator3.get(UserInfo.class).getUid(), Context.MODE_PRIVATE);
    }

    public static Object readParam(final Context context, final EffectOption parameter) {
        final SharedPreferences prefs = getPreferences(context);
        if (prefs == null) {
            return null;
        }
        if (parameter.valueType() == String.class) {
            // String values have no default; an unset key reads as null.
            return prefs.getString(buildKey(parameter), null);
        }
        if (parameter.valueType() == Integer.TYPE) {
            // Int and float options fall back to the option's own default value when nothing is
            // stored.
            return prefs.getInt(buildKey(parameter), (Integer) parameter.getDefaultValue());
        }
        if (parameter.valueType() == Float.TYPE) {
            return prefs.getFloat(buildKey(parameter), (Float) parameter.getDefaultValue());
        }
        return null;
    }

    public static void writeParam(final Context context, final EffectOption parameter, final Object value) {
        final SharedPreferences prefs = getPreferences(context);
        if (prefs == null) {
            return;
        }
        try {
            // A null value deletes the stored key, so the next read returns the default again.
            if (value == null) {
                prefs.edit().remove(buildKey(parameter)).apply();
                return;
            }
            // apply() writes asynchronously; a read made right after sees the in-memory value.
            if (parameter.valueType() == String.class) {
                prefs.edit().putString(buildKey(parameter), (String) value).apply();
                return;
            }
            if (parameter.valueType() == Integer.TYPE) {
                prefs.edit().putInt(buildKey(parameter), (Integer) value).apply();
                return;
            }
            if (parameter.valueType() == Float.TYPE) {
                prefs.edit().putFloat(buildKey(parameter), (Float) value).apply();
            }
        } catch (Throwable e) {
            AppLogger.error(LOG_TAG, "saveUserSelectVbImage Throwable : " + e);
        }
    }

    /**
     * For an option whose name() is "SMOOTH", the key is "race_param_key_SMOOTH".
     */
    public static String buildKey(final EffectOption parameter) {
        return KEY_PREFIX + "_" + parameter.name();
    }
}
