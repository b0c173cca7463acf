/*
 * Narrows a settings map to the single value under the given key, passing null on when the key is
 * absent. Errors pass through unchanged.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ValueExtractCallback implements Callback5<Map<String, String>> {
    public final Callback5<String> callback;
    public final String key;

    public ValueExtractCallback(Callback5<String> callback, String key) {
        this.callback = callback;
        this.key = key;
    }

    public void onSuccess(@NotNull Map<String, String> t) {
        Intrinsics.checkNotNullParameter(t, "t");
        // In getEncryptSecret this receives the map that CacheFallbackCallback delivers, whether
        // it came from the server or from the cache.
        this.callback.onSuccess(t.get(this.key));
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.callback.onException(code, msg);
    }
}
