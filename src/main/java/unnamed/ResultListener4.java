/*
 * Callback interface that receives a non-null SyncMessage on each update.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ResultListener4 {
    void onUpdate(@NotNull SyncMessage syncMessage);
}
