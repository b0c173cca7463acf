package unnamed;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Represents a timestamp parsed from an MP4 header box.
 */
@Keep
public final class Mp4Timestamp implements androidx.media3.common.Metadata.Entry {

    /**
     * Value used to indicate a field's value is not set.
     */
    public static final int UNSET = -1;

    /**
     * Seconds between January 1, 1904 and January 1, 1970.
     */
    public static final int MP4_EPOCH_OFFSET = 2082844800;

    /**
     * The creation time in seconds since January 1, 1904.
     */
    public final long creationTime;

    /**
     * The modification time in seconds since January 1, 1904.
     */
    public final long modificationTime;

    /**
     * The timescale. Defined as the number of time units that pass in one second.
     */
    public final long timescale;

    /**
     * Creates an instance with the specified creation and modification times in seconds since January
     * 1, 1904, and with the timescale unset.
     *
     * @param creationTime The creation time in seconds since January 1, 1904.
     * @param modificationTime The modification time in seconds since January 1, 1904.
     */
    public Mp4Timestamp(long creationTime, long modificationTime) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        // With UNSET, equals and hashCode still compare timescale. So this instance never equals a
        // three-argument one that has a real timescale.
        this.timescale = UNSET;
    }

    /**
     * Creates an instance with the specified creation time, modification time and timescale, where the
     * latter two are specified in seconds since January 1, 1904.
     *
     * @param creationTime The creation time in seconds since January 1, 1904.
     * @param modificationTime The modification time in seconds since January 1, 1904.
     * @param timescale The timescale. Defined as the number of time units that pass in one second.
     */
    public Mp4Timestamp(long creationTime, long modificationTime, long timescale) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        this.timescale = timescale;
    }

    /**
     * Converts a unix time in milliseconds to the corresponding number of seconds since January 1,
     * 1904 (the epoch for MP4 files).
     *
     * @param unixTimeMs The unix time in milliseconds.
     * @return The corresponding number of seconds since January 1, 1904.
     */
    public static long fromUnixTimeMillis(long unixTimeMs) {
        // Integer division truncates toward zero, so 1999 ms gives 1 s and -1500 ms gives -1 s.
        long unixTimeS = unixTimeMs / 1000;
        // For example, 0 ms gives 2082844800, and 1,000,000 ms gives 1000 + 2082844800 =
        // 2082845800. The int offset is widened to long before the addition.
        return unixTimeS + MP4_EPOCH_OFFSET;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so no separate null check is needed.
        if (!(obj instanceof Mp4Timestamp)) {
            return false;
        }
        Mp4Timestamp other = (Mp4Timestamp) obj;
        return this.creationTime == other.creationTime
                && this.modificationTime == other.modificationTime
                && this.timescale == other.timescale;
    }

    @Override
    public int hashCode() {
        // This combines the same three fields that equals compares, so equal instances hash alike.
        int result = 17;
        result = 31 * result + HashUtils.hashLong(creationTime);
        result = 31 * result + HashUtils.hashLong(modificationTime);
        result = 31 * result + HashUtils.hashLong(timescale);
        return result;
    }

    @Override
    public String toString() {
        // Times are printed as raw seconds since 1904, not converted to unix time.
        return "Mp4Timestamp: creation time="
                + creationTime
                + ", modification time="
                + modificationTime
                + ", timescale="
                + timescale;
    }

}
