/*
 * An immutable snapshot of the player session, carried by each PlayerEvent. Status, position,
 * duration and rate describe playback, and localPath, fileId, fid and cached identify the source.
 * equals and hashCode use all eight fields, so two snapshots of the same moment compare equal.
 * toString prints a shorter form.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/** What DingerAudioPlayer reports of its session: state, position and length in seconds, rate, and the source's path and ids. */
public final class PlayerState3 {
    @NotNull
    public final PlaybackStatus status;
    /**
     * Position and duration are in seconds, held as doubles, so fractional seconds are kept.
     */
    public final double positionSeconds;
    public final double durationSeconds;
    public final float rate;
    public final String localPath;
    public final String fileId;
    public final long fid;
    public final boolean cached;

    public PlayerState3(@NotNull PlaybackStatus status, double positionSeconds, double durationSeconds, float rate,
                        String localPath, String fileId, long fid, boolean cached) {
        this.status = status;
        this.positionSeconds = positionSeconds;
        this.durationSeconds = durationSeconds;
        this.rate = rate;
        this.localPath = localPath;
        this.fileId = fileId;
        this.fid = fid;
        this.cached = cached;
    }

    public String getLocalPath() {
        return localPath;
    }

    public double getDurationSeconds() {
        return durationSeconds;
    }

    public boolean getCached() {
        return cached;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayerState3)) {
            return false;
        }
        PlayerState3 that = (PlayerState3) other;
        // The primitive fields are compared with ==. The two nullable strings go through
        // Objects.equals, so two null paths or ids count as equal.
        return status == that.status && positionSeconds == that.positionSeconds && durationSeconds == that.durationSeconds
                && rate == that.rate && fid == that.fid && cached == that.cached
                && java.util.Objects.equals(localPath, that.localPath) && java.util.Objects.equals(fileId, that.fileId);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, with the numbers boxed.
        return java.util.Objects.hash(status, positionSeconds, durationSeconds, rate, localPath, fileId, fid, cached);
    }

    @Override
    public String toString() {
        // Leaves out fileId, fid and cached, so two unequal states can print the same.
        return "PlayerState3(status=" + status + ", position=" + positionSeconds + ", duration=" + durationSeconds
                + ", rate=" + rate + ", localPath=" + localPath + ")";
    }
}
