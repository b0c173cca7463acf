/*
 * Callback that receives a single non-null MediaSource2 result.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback11 {
    void onResult(@NotNull MediaSource2 mediaSource2);
}
