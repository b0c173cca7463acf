package unnamed;

import org.jetbrains.annotations.NotNull;

/** Makes the transcription engine of one audio memo on a recorder session (DingerAudioMemoSession). */
public interface AsrEngineFactory {
    @NotNull
    RequestTask2 create(@NotNull DingerSession session);
}
