/*
 * Wraps one named SharedPreferences file, opened in private mode through SharedPreferencesWrapper,
 * with typed get, save and remove calls for boolean, int, long, float and String values. Every
 * call passes its key through buildKey. When withPrefix is true, the shared static keyPrefixer
 * builds the real key from KeyPrefixProvider.getPrefix(0L), "_" and the key. The static $default
 * bridges serve callers that leave withPrefix out and set it to true. Each save or remove opens an
 * editor, makes one change and calls apply().
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.dingtalkbase.utils.TraceUtils;
import com.alibaba.doraemon.utils.StringUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseSharedPrefs {
    @NotNull
    public static final String TAG = "BaseSp";
    @NotNull
    public final SharedPreferences prefs;
    @NotNull
    public static final BaseSharedPrefs.KeyPrefixer keyPrefixer = new KeyPrefixer(null);

    /**
     * Logs the file name through TraceUtils under the BaseSp tag each time an instance is created,
     * then opens the file from the context held by AppContext2.
     */
    public BaseSharedPrefs(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        TraceUtils.trace("dingtalkbase", "BaseSp", "create sp:" + name);
        this.prefs = new SharedPreferencesWrapper(AppContext2.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    // Default-argument bridges: a set bit in mask makes withPrefix default to true
    public static boolean getBoolean$default(BaseSharedPrefs prefs, String key, boolean defaultVal, boolean withPrefix, int mask, Object marker) {
        // A non-null marker means a super call with default arguments, which these bridges reject
        // by throwing; plain callers pass null.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBoolean");
        }
        // Bit 4 marks the third parameter, withPrefix, as omitted. Example: mask 4 with withPrefix
        // false still reads the prefixed key, while mask 0 keeps the passed false.
        return prefs.getBoolean(key, defaultVal, (mask & 4) != 0 ? true : withPrefix);
    }

    public static float getFloat$default(BaseSharedPrefs prefs, String key, float defaultVal, boolean withPrefix, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFloat");
        }
        return prefs.getFloat(key, defaultVal, (mask & 4) != 0 ? true : withPrefix);
    }

    public static int getInt$default(BaseSharedPrefs prefs, String key, int defaultVal, boolean withPrefix, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInt");
        }
        return prefs.getInt(key, defaultVal, (mask & 4) != 0 ? true : withPrefix);
    }

    public static String buildKey$default(BaseSharedPrefs prefs, String key, boolean withPrefix, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getKey");
        }
        // Here withPrefix is the second parameter, so bit 2 rather than bit 4 marks it as omitted;
        // removeKey$default uses the same bit.
        return prefs.buildKey(key, (mask & 2) != 0 ? true : withPrefix);
    }

    public static long getLong$default(BaseSharedPrefs prefs, String key, long defaultVal, boolean withPrefix, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLong");
        }
        return prefs.getLong(key, defaultVal, (mask & 4) != 0 ? true : withPrefix);
    }

    public static String getString$default(BaseSharedPrefs prefs, String key, String defaultVal, boolean withPrefix, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getString");
        }
        return prefs.getString(key, defaultVal, (mask & 4) != 0 ? true : withPrefix);
    }

    public static void removeKey$default(BaseSharedPrefs prefs, String key, boolean withPrefix, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeKey");
        }
        prefs.removeKey(key, (mask & 2) != 0 ? true : withPrefix);
    }

    public static void saveBoolean$default(BaseSharedPrefs prefs, String key, boolean newValue, boolean withPrefix, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveBoolean");
        }
        prefs.saveBoolean(key, newValue, (mask & 4) != 0 ? true : withPrefix);
    }

    public static void saveFloat$default(BaseSharedPrefs prefs, String key, float newValue, boolean withPrefix, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveFloat");
        }
        prefs.saveFloat(key, newValue, (mask & 4) != 0 ? true : withPrefix);
    }

    public static void saveInt$default(BaseSharedPrefs prefs, String key, int newValue, boolean withPrefix, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveInt");
        }
        prefs.saveInt(key, newValue, (mask & 4) != 0 ? true : withPrefix);
    }

    public static void saveLong$default(BaseSharedPrefs prefs, String key, long newValue, boolean withPrefix, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveLong");
        }
        prefs.saveLong(key, newValue, (mask & 4) != 0 ? true : withPrefix);
    }

    public static void saveString$default(BaseSharedPrefs prefs, String key, String newValue, boolean withPrefix, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: saveString");
        }
        prefs.saveString(key, newValue, (mask & 4) != 0 ? true : withPrefix);
    }

    public final boolean getBoolean(@NotNull String key, boolean defaultVal, boolean withPrefix) {
        Intrinsics.checkNotNullParameter(key, "key");
        // The key is resolved by buildKey before the lookup, so a value saved with one withPrefix
        // setting is found by reads that pass the same setting.
        return this.prefs.getBoolean(this.buildKey(key, withPrefix), defaultVal);
    }

    public final long getLong(@NotNull String key, long defaultVal, boolean withPrefix) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.prefs.getLong(this.buildKey(key, withPrefix), defaultVal);
    }

    public final int getInt(@NotNull String key, int defaultVal, boolean withPrefix) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.prefs.getInt(this.buildKey(key, withPrefix), defaultVal);
    }

    public final float getFloat(@NotNull String key, float defaultVal, boolean withPrefix) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.prefs.getFloat(this.buildKey(key, withPrefix), defaultVal);
    }

    @Nullable
    public final String getString(@NotNull String key, @Nullable String defaultVal, boolean withPrefix) {
        Intrinsics.checkNotNullParameter(key, "key");
        // defaultVal may be null and comes back when the resolved key has no entry.
        return this.prefs.getString(this.buildKey(key, withPrefix), defaultVal);
    }

    public final void saveBoolean(@NotNull String key, boolean newValue, boolean withPrefix) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Each save opens its own editor and applies one change, so several saves in a row are
        // separate applies, not one batch.
        this.prefs.edit().putBoolean(this.buildKey(key, withPrefix), newValue).apply();
    }

    public final void saveInt(@NotNull String key, int newValue, boolean withPrefix) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.prefs.edit().putInt(this.buildKey(key, withPrefix), newValue).apply();
    }

    public final void saveLong(@NotNull String key, long newValue, boolean withPrefix) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.prefs.edit().putLong(this.buildKey(key, withPrefix), newValue).apply();
    }

    public final void saveFloat(@NotNull String key, float newValue, boolean withPrefix) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.prefs.edit().putFloat(this.buildKey(key, withPrefix), newValue).apply();
    }

    public final void saveString(@NotNull String key, @Nullable String newValue, boolean withPrefix) {
        Intrinsics.checkNotNullParameter(key, "key");
        // newValue may be null; in SharedPreferences, putString with null removes the key.
        this.prefs.edit().putString(this.buildKey(key, withPrefix), newValue).apply();
    }

    public final void removeKey(@NotNull String key, boolean withPrefix) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Removes only the resolved key, so an entry stored under the other form of the key stays
        // in place.
        this.prefs.edit().remove(this.buildKey(key, withPrefix)).apply();
    }

    public final String buildKey(String key, boolean withPrefix) {
        // With withPrefix false the key is returned as is; otherwise prefixKey computes the
        // prefixed form again on each call.
        return withPrefix ? keyPrefixer.prefixKey(key) : key;
    }

    public static final class KeyPrefixer {
        public KeyPrefixer() {
        }

        public static final String access$prefixKey(KeyPrefixer prefixer, String key) {
            return prefixer.prefixKey(key);
        }

        public final String prefixKey(String key) {
            // KeyPrefixProvider.getPrefix is called with 0L on every call, and the prefix, "_" and
            // the key go to StringUtils.getAppendString in that order.
            String append = StringUtils.getAppendString(KeyPrefixProvider.getPrefix(0L), "_", key);
            // Kotlin null check on the Java return value; a null from getAppendString throws here
            // and never reaches a SharedPreferences call.
            Intrinsics.checkNotNullExpressionValue(append, "getAppendString(\n       …        key\n            )");
            return append;
        }

        public KeyPrefixer(DefaultConstructorMarker marker) {
        }
    }
}
