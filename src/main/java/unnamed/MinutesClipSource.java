package unnamed;

import org.jetbrains.annotations.NotNull;

/** The local audio of a minutes record that a clip can be cut from and its length in ms. */
public final class MinutesClipSource {
    @NotNull
    public final String minutesId;
    @NotNull
    public final String audioPath;
    @NotNull
    public final String localPath;
    public final long durationMs;

    public MinutesClipSource(@NotNull String minutesId, @NotNull String audioPath, @NotNull String localPath, long durationMs) {
        this.minutesId = minutesId;
        this.audioPath = audioPath;
        this.localPath = localPath;
        this.durationMs = durationMs;
    }
}
