/*
 * Callback interface: onEvent receives a voiceprint result, and onStatus receives a status string
 * with its detail.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface VoiceprintListener {
    void onEvent(@NotNull VoiceprintResult result);

    void onStatus(@NotNull String status, @NotNull String detail);
}
