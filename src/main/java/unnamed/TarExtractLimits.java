package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The offline package tar's limits (H5OfflineTarExtractor): entries, bytes per entry and in all. */
public final class TarExtractLimits {
    public final int maxEntryCount;
    public final long maxEntrySize;
    public final long maxTotalSize;

    public TarExtractLimits(int maxEntryCount, long maxEntrySize, long maxTotalSize) {
        this.maxEntryCount = maxEntryCount;
        this.maxEntrySize = maxEntrySize;
        this.maxTotalSize = maxTotalSize;
    }

    /** Each set mask bit takes the default: 1 entries (4096), 2 entry size (16 MiB), 4 total size (128 MiB). */
    public TarExtractLimits(int maxEntryCount, long maxEntrySize, long maxTotalSize, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 4096 : maxEntryCount, (mask & 2) != 0 ? 16L << 20 : maxEntrySize,
                (mask & 4) != 0 ? 128L << 20 : maxTotalSize);
    }
}
