package unnamed;

import org.jetbrains.annotations.NotNull;

/** Told each state of an audio memo recording (DingerAudioMemoSession). */
public interface RecordingStateListener {
    void onStateChanged(@NotNull RecordingState state);
}
