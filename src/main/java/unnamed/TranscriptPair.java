package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/** The live transcript split by language for the two-column view: the first and the second column's segments. */
public final class TranscriptPair {
    @NotNull
    public final List<RealtimeTranscript> first;
    @NotNull
    public final List<RealtimeTranscript> second;

    public TranscriptPair(@NotNull List<RealtimeTranscript> first, @NotNull List<RealtimeTranscript> second) {
        this.first = first;
        this.second = second;
    }
}
