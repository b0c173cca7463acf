/*
 * Turns a single string result into a one-entry map under the given key, so a string-returning
 * server call can feed a map callback. Errors pass through unchanged.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EncryptSecretCallback implements Callback5<String> {
    public final Callback5<Map<String, String>> callback;
    public final String key;

    public EncryptSecretCallback(Callback5<Map<String, String>> callback, String key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onSuccess(@Nullable String t) {
        Callback5<Map<String, String>> target = this.callback;
        String it = this.key;
        // The value may be null, and the map then holds the key with a null value rather than
        // leaving the key out.
        target.onSuccess(kotlin.collections.MapsKt.mapOf(new kotlin.Pair<>(it, t)));
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.callback.onException(code, msg);
    }
}
