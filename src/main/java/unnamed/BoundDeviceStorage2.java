/*
 * Persists one nullable string per account in a private SharedPreferences file, as a TextStore.
 * The constructor fixes a single preference key from the account id, and write and read then both
 * work on that key. Two instances built with the same account id therefore share one stored value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nBoundDeviceStorage.kt\nKotlin\n*S Kotlin\n*F\n+ 1 BoundDeviceStorage.kt\ncom/obtaren/qwnote/dinger/SharedPreferencesBoundDevicePersistence\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,273:1\n1#2:274\n*E\n")
public final class BoundDeviceStorage2 implements TextStore {

    @NotNull
    public static final String ANONYMOUS_ID = "anonymous";

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    public static final String KEY_PREFIX = "bound_devices_";

    @NotNull
    public static final String PREFS_NAME = "ding_minutes_bound_device_storage";

    /**
     * The key is "bound_devices_" plus the account id, or "bound_devices_anonymous" when the id is
     * empty; for example, account "42" gives "bound_devices_42".
     */
    @NotNull
    public final String key;

    public final SharedPreferences prefs;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public BoundDeviceStorage2(@NotNull Context context, @NotNull String accountId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        // The application context is used so the preferences do not hang
        // on the caller's context.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
        // An empty account id is folded into the anonymous key, so every caller with an empty id
        // shares one entry.
        String normalizedAccountId = accountId.length() == 0 ? ANONYMOUS_ID : accountId;
        this.key = KEY_PREFIX + normalizedAccountId;
    }

    @Override // unnamed.TextStore
    public void write(@Nullable String value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        // A null value removes the entry instead of storing null, so a later read returns null,
        // just as if nothing had ever been written.
        if (value == null) {
            editor.remove(this.key);
        } else {
            editor.putString(this.key, value);
        }
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so a
        // following read sees the new value.
        editor.apply();
    }

    @Override // unnamed.TextStore
    @Nullable
    public String read() {
        // Returns null when the key is absent, including after a null write.
        String string = this.prefs.getString(this.key, null);
        return string;
    }
}
