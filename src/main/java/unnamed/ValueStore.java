/*
 * Contract for storing one SelectedDeviceRecord: get may return null, setValue takes a non-null
 * record, and setTag takes a string.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ValueStore {
    @Nullable
    SelectedDeviceRecord get();

    void setValue(@NotNull SelectedDeviceRecord context);

    void setTag(@NotNull String fragmentTag);

    void clear();
}
