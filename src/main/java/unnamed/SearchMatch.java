package unnamed;

/**
 * One hit of a transcript search: the paragraph it is in (by start time), where
 * it starts in the paragraph's text, the time of the word it starts in, and its length.
 */
public final class SearchMatch {
    public final long paragraphStartTime;
    public int offset;
    public final long time;
    public final int length;

    public SearchMatch(long paragraphStartTime, int offset, long time, int length) {
        this.paragraphStartTime = paragraphStartTime;
        this.offset = offset;
        this.time = time;
        this.length = length;
    }
}
