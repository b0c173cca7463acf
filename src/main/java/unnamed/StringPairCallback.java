/*
 * Callback that receives one key and value pair, both non-null strings, per event.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface StringPairCallback {
    void onEvent(@NotNull String key, @NotNull String value);
}
