package unnamed;

import org.jetbrains.annotations.NotNull;

/** A registered voiceprint: its id and the polling it took (interval in ms, most queries). */
public final class VoiceprintResult {
    @NotNull
    public final String voicePrintId;
    public final int intervalMs;
    public final int maxCount;

    public VoiceprintResult(@NotNull String voicePrintId, int intervalMs, int maxCount) {
        this.voicePrintId = voicePrintId;
        this.intervalMs = intervalMs;
        this.maxCount = maxCount;
    }
}
