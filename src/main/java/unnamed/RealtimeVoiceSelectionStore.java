/*
 * Stores one voice choice per language in a private shared-preferences file. Each key is prefixed
 * with a per-account key so that accounts keep separate entries. saveSelections writes a batch of
 * language-to-voice pairs, and getSelection reads one back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Persists realtime voice choices separately for each logged-in account.
 */
public final class RealtimeVoiceSelectionStore {

    @Deprecated
    @NotNull
    public static final String PREFS_NAME = "minutes_realtime_voice_selection";
    @NotNull
    public static final Companion Companion = new Companion(null);

    public final SharedPreferences preferences;
    @NotNull
    public final String keyPrefix;

    public RealtimeVoiceSelectionStore(@NotNull Context context, @NotNull String accountId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        // The application context keeps this store from holding a shorter-lived context.
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The prefix comes from AccountKeyProvider for the given id and stays fixed for this
        // store's lifetime.
        this.keyPrefix = AccountKeyProvider.INSTANCE.getAccountKey(accountId);
    }

    public final void saveSelections(@NotNull Map<String, String> selections) {
        Intrinsics.checkNotNullParameter(selections, "selections");
        SharedPreferences.Editor editor = this.preferences.edit();
        for (Map.Entry<String, String> entry : selections.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Blank keys or values are skipped. A blank value therefore cannot clear an earlier
            // choice, which stays stored.
            if (!StringUtils6.isBlank(key) && !StringUtils6.isBlank(value)) {
                editor.putString(buildKey(key), value);
            }
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getSelection right after already sees the new value.
        editor.apply();
    }

    public final @NotNull String getSelection(@NotNull String language) {
        Intrinsics.checkNotNullParameter(language, "language");
        String selection = this.preferences.getString(buildKey(language), null);
        // An absent choice comes back as an empty string, never null.
        return selection == null ? "" : selection;
    }

    public final String buildKey(String languageCode) {
        // With prefix "k1" and language "en", the key is "k1:en".
        return this.keyPrefix + ":" + languageCode;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
