package unnamed;

/** What an offline package extraction (ZipExtractor, H5OfflineTarExtractor) gave: counts, or the reason it was refused. */
public final class ExtractResult {
    public final int extractedCount;
    public final long extractedSize;
    /** Null on success. */
    public final String error;

    public ExtractResult(int extractedCount, long extractedSize, String error) {
        this.extractedCount = extractedCount;
        this.extractedSize = extractedSize;
        this.error = error;
    }
}
