package unnamed;

import org.jetbrains.annotations.NotNull;

/** Part notes-home: makes the transcription engine of one audio memo on a recorder session (DingerAudioMemoSession). */
public interface AsrEngineFactory {
    @NotNull
    RequestTask2 create(@NotNull DingerSession session);
}
