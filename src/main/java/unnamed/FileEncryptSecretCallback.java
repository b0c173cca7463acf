/*
 * Adapts a Callback5 of a settings map to a Callback5 of String. onSuccess forwards only the value
 * under "file_encrypt_secret", which is null when that key is absent. onException passes the code
 * and message through unchanged.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class FileEncryptSecretCallback implements Callback5<Map<String, String>> {
    public final Callback5<String> $callback;

    public FileEncryptSecretCallback(Callback5<String> callback) {
        this.$callback = callback;
    }

    @Override
    public void onSuccess(@NotNull Map<String, String> map) {
        Intrinsics.checkNotNullParameter(map, "t");
        this.$callback.onSuccess(map.get("file_encrypt_secret"));
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.$callback.onException(code, msg);
    }
}
