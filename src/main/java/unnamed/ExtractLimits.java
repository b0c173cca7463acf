package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The offline package zip's limits (ZipExtractor): entries, bytes per entry and in all, compression ratio. */
public final class ExtractLimits {
    public final int maxEntryCount;
    public final long maxEntrySize;
    public final long maxTotalSize;
    public final int maxCompressionRatio;

    public ExtractLimits(int maxEntryCount, long maxEntrySize, long maxTotalSize, int maxCompressionRatio) {
        this.maxEntryCount = maxEntryCount;
        this.maxEntrySize = maxEntrySize;
        this.maxTotalSize = maxTotalSize;
        this.maxCompressionRatio = maxCompressionRatio;
    }

    /** Each set mask bit takes the default: 1 entries (16), 2 entry size and 4 total size (64 MiB), 8 ratio (100). */
    public ExtractLimits(int maxEntryCount, long maxEntrySize, long maxTotalSize, int maxCompressionRatio, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 16 : maxEntryCount, (mask & 2) != 0 ? 64L << 20 : maxEntrySize,
                (mask & 4) != 0 ? 64L << 20 : maxTotalSize, (mask & 8) != 0 ? 100 : maxCompressionRatio);
    }
}
