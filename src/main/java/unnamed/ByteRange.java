package unnamed;

/** One parsed HTTP byte range (inclusive ends) of a local resource the web view serves. */
public final class ByteRange {
    public final long start;
    public final long end;

    public ByteRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
