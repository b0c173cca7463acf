/*
 * Stores and looks up integer values under non-null string keys.
 */
package unnamed;

import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public interface TaskResultHandler {
    @Nullable
    Integer get(@NotNull String key);

    void put(@NotNull String key, int value);
}
