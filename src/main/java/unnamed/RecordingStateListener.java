package unnamed;

import org.jetbrains.annotations.NotNull;

/** Part notes-home: told each state of an audio memo recording (DingerAudioMemoSession). */
public interface RecordingStateListener {
    void onStateChanged(@NotNull RecordingState state);
}
