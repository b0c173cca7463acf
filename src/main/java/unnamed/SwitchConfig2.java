/*
 * Holds process-wide boolean switches behind one static store. init builds a
 * SharedPreferences-backed store, setStore replaces it, and the getters and setters go through it.
 * Until a store is set, reads return their defaults and writes are dropped.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SwitchConfig2 {
    public static final boolean IS_ENABLED = true;

    @NotNull
    public static final String PREFS_NAME = "qwennote_switch_configs";

    @NotNull
    public static final String KEY_DARK_MODE = "supports_dark_mode";

    @NotNull
    public static final String KEY_NOTES_WHILE_PAUSED = "notes_while_paused_enabled";

    @NotNull
    public static final SwitchConfig2 INSTANCE = new SwitchConfig2();

    /**
     * Volatile so a store set on one thread is visible to others. Each accessor copies it into a
     * local once, so the null check and the call use the same object.
     */
    @Nullable
    public static volatile SwitchStore store;

    public SwitchConfig2() {
    }

    public final boolean getDarkModeSupport() {
        // Same key as KEY_DARK_MODE; the default is false when no store exists or the key is
        // unset.
        return getBoolean("supports_dark_mode", false);
    }

    public final boolean isLegacyMode() {
        return false;
    }

    /**
     * Delegates to AppConfig.current rather than to the store.
     */
    public final boolean isFlagEnabled() {
        return AppConfig.current.isEnabled();
    }

    public final boolean isSupportedOnDevice() {
        return true;
    }

    public final boolean isNotesWhilePaused() {
        SwitchStore store2 = store;
        if (store2 != null) {
            return store2.getBoolean("notes_while_paused_enabled", false);
        }
        return false;
    }

    public final void setDarkModeSupport(boolean enabled) {
        putBoolean("supports_dark_mode", enabled);
    }

    public final void setNotesWhilePaused(boolean enabled) {
        putBoolean("notes_while_paused_enabled", enabled);
    }

    /**
     * Calling init replaces any store set earlier, and a later setStore replaces the one created
     * here.
     */
    public final void init(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Uses the application context so no Activity is held.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.applicationConte\u2026RIVATE,\n                )");
        store = new PrefsSwitchStore(sharedPreferences);
    }

    public final void setStore(@NotNull SwitchStore store2) {
        Intrinsics.checkNotNullParameter(store2, "store");
        store = store2;
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        SwitchStore store2 = store;
        if (store2 != null) {
            return store2.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Without a store the value is silently lost, and a later read returns the caller's default.
     */
    public final void putBoolean(String key, boolean value) {
        SwitchStore store2 = store;
        if (store2 != null) {
            store2.putBoolean(key, value);
        }
    }
}
