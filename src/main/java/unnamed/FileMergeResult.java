package unnamed;

import org.jetbrains.annotations.NotNull;

/** The recording that merging several device files made. */
public final class FileMergeResult {
    public final long fid;
    @NotNull
    public final String path;
    public final long durationMs;

    public FileMergeResult(long fid, @NotNull String path, long durationMs) {
        this.fid = fid;
        this.path = path;
        this.durationMs = durationMs;
    }
}
