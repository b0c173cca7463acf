/*
 * Single-method callback handed a DingerAudioMemoSession that may be null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface AudioMemoSessionCallback {
    void onResult(@Nullable DingerAudioMemoSession session);
}
