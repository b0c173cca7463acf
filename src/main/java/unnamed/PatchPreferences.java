package unnamed;

import android.content.Context;

/** The instant patch's own preferences: per patch MD5, when its last request passed (InstantPatchManager). */
public final class PatchPreferences {
    public static final String NAME = "instant_patch";

    private PatchPreferences() {
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
