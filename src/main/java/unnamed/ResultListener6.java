/*
 * Callback receiving a DingerSession together with its DingerSyncedFile result.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ResultListener6 {
    void onResult(@NotNull DingerSession dingerSession, @NotNull DingerSyncedFile dingerSyncedFile);
}
