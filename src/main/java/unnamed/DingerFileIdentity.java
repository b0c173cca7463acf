package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * One recording on one recorder: the device id and the file's fid on it. Used as the key of the
 * device files in the cloud-file service, its upload tracker and the web plugins.
 */
public final class DingerFileIdentity {
    @NotNull
    public final String deviceId;
    public final long fid;

    public DingerFileIdentity(@NotNull String deviceId, long fid) {
        this.deviceId = deviceId;
        this.fid = fid;
    }

    /** Copy with a Kotlin default mask: bit 1 keeps deviceId, bit 2 keeps fid. */
    public String getDeviceId() {
        return deviceId;
    }

    public long getFid() {
        return fid;
    }

    public static DingerFileIdentity copy$default(DingerFileIdentity source, String deviceId, long fid, int mask, Object marker) {
        return new DingerFileIdentity((mask & 1) != 0 ? source.deviceId : deviceId, (mask & 2) != 0 ? source.fid : fid);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DingerFileIdentity)) return false;
        DingerFileIdentity that = (DingerFileIdentity) other;
        return fid == that.fid && deviceId.equals(that.deviceId);
    }

    @Override
    public int hashCode() {
        return deviceId.hashCode() * 31 + Long.hashCode(fid);
    }

    @NotNull
    @Override
    public String toString() {
        return "DingerFileIdentity(deviceId=" + deviceId + ", fid=" + fid + ")";
    }
}
