/*
 * Callback interface with seven events of a realtime session, from notify and record calls to
 * request results, transcripts, reset and close. SessionEventListenerDefaults.applyStateChanged
 * has an empty body, giving implementations a no-op for onStateChanged.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RealtimeBackendListener {
  void onNotify(@NotNull String first, @NotNull String second);

  void onReset();

  void onStateChanged(boolean first, boolean second);

  void onRequest(@NotNull RealtimeMinutesResult realtimeMinutesResult, @Nullable RealtimeAudioInfo errorInfo);

  void onClose();

  void onRecord(long number, @NotNull String first, @NotNull String second);

  void onResponse(@NotNull RealtimeTranscript realtimeTranscript);

  public static final class SessionEventListenerDefaults {
    public static void applyStateChanged(@NotNull RealtimeBackendListener instance, boolean first, boolean second) {
    }
  }
}
