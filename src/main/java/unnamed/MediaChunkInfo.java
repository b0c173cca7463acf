/*
 * Value holder with final fields for one media chunk: its index, type, format, reason, payload,
 * and start and end times in microseconds. The one-argument constructor fills every field except
 * the index with defaults.
 */
package unnamed;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class MediaChunkInfo {
    public final int type;
    @Nullable
    public final androidx.media3.common.Format format;
    @Nullable
    public final Object data;
    public final int reason;
    public final int index;
    public final long startTimeUs;
    public final long endTimeUs;

    public MediaChunkInfo(int index) {
        // Defaults are type -1, reason 0, no format or data, and the same sentinel time for both
        // start and end.
        this(index, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    }

    public MediaChunkInfo(int index, int type, @Nullable androidx.media3.common.Format format, int reason, @Nullable Object data, long startTimeUs, long endTimeUs) {
        this.index = index;
        this.type = type;
        this.format = format;
        this.reason = reason;
        this.data = data;

        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
