package unnamed;

/**
 * Whether the transcript tab shows the waiting page instead of the transcript:
 * while the minutes is not yet transcribed (created, recording or transcribing).
 */
public final class SyncStateResolver {
    private SyncStateResolver() {
    }

    public static boolean resolve(DetailState detail, MinutesItemViewModel item, boolean waitForTranscript) {
        if (!waitForTranscript || item.getItem() == null) {
            return false;
        }
        return item.isWaiting() || item.isTranscribing();
    }
}
