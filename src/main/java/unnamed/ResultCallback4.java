/*
 * Single-method callback receiving a DeviceUpgradeRequest and a Callback5 over DownloadTask2, both
 * non-null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback4 {
    void onResult(@NotNull DeviceUpgradeRequest deviceUpgradeRequest, @NotNull Callback5<DownloadTask2> callback5);
}
