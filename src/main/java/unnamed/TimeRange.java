package unnamed;

/** A closed range of recorder file ids (their start times in seconds), start..end. */
public final class TimeRange {
    public final long start;
    public final long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public boolean isEmpty() {
        return start > end;
    }
}
