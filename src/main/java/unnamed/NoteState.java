package unnamed;

/**
 * A note taken while a minutes plays: when it was taken, whether it flags the
 * transcript (the page then opens the transcript), and the position in the recording it marks.
 */
public final class NoteState {
    public final long timestamp;
    public final boolean flagged;
    public final Integer position;
    public final String tag;

    public NoteState(long timestamp, boolean flagged, Integer position, String tag) {
        this.timestamp = timestamp;
        this.flagged = flagged;
        this.position = position;
        this.tag = tag;
    }
}
