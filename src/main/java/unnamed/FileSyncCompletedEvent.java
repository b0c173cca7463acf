/*
 * Immutable event value that carries a device id, a file id, a transfer mode and an optional
 * source. The constructor and copy reject a null device id or transfer mode, and equals and
 * hashCode take all four fields into account. copy$default and the constructor with a mask and
 * marker serve calls that omit arguments: set bits choose the receiver's value or null in place of
 * the one passed.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

/**
 * 文件同步完成事件
 *
 * @property deviceId 设备id
 * @property fid 文件fid
 */
public final class FileSyncCompletedEvent {
    @NotNull
    public final String deviceId;
    public final long fid;
    @NotNull
    public final ConnectivityType transferMode;
    /**
     * The only field that may be null; hashCode counts a null source as 0.
     */
    @Nullable
    public final SyncSource source;

    /**
     * 文件同步完成事件
     *
     * @param deviceId String
     * @param fid Long
     * @param transferMode ConnectivityType
     * @param source SyncSource?
     */
    public FileSyncCompletedEvent(@NotNull String deviceId, long fid, @NotNull ConnectivityType transferMode, @Nullable SyncSource source) {
        // Fails at once with an exception naming the parameter if a non-null argument arrives as
        // null, so the getters and hashCode can use these fields without null checks.
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(transferMode, "transferMode");
        this.deviceId = deviceId;
        this.fid = fid;
        this.transferMode = transferMode;
        this.source = source;
    }

    // mask bits that are set take the receiver's value instead of the argument
    public static FileSyncCompletedEvent copy$default(FileSyncCompletedEvent receiver, String deviceId, long fid, ConnectivityType transferMode, SyncSource source, int bits, Object any) {
        // Each bit stands for one argument in order; for example bits 5 (1 and 4) keep the
        // receiver's deviceId and transferMode and take fid and source from the arguments.
        String newDeviceId = (bits & 1) != 0 ? receiver.deviceId : deviceId;
        long newFid = (bits & 2) != 0 ? receiver.fid : fid;
        ConnectivityType newTransferMode = (bits & 4) != 0 ? receiver.transferMode : transferMode;
        SyncSource newSource = (bits & 8) != 0 ? receiver.source : source;
        // Goes through copy so the null checks run again on the merged values.
        return receiver.copy(newDeviceId, newFid, newTransferMode, newSource);
    }

    @NotNull
    public final String getDeviceId() {
        return deviceId;
    }

    public final long getFid() {
        return fid;
    }

    @NotNull
    public final ConnectivityType getTransferMode() {
        return transferMode;
    }

    @Nullable
    public final SyncSource getSource() {
        return source;
    }

    // copy方法
    @NotNull
    public final FileSyncCompletedEvent copy(@NotNull String deviceId, long fid, @NotNull ConnectivityType transferMode, @Nullable SyncSource source) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(transferMode, "transferMode");
        FileSyncCompletedEvent socinit = new FileSyncCompletedEvent(deviceId, fid, transferMode, source);
        return socinit;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof FileSyncCompletedEvent)) {
            return false;
        } else {
            FileSyncCompletedEvent other = (FileSyncCompletedEvent) object;
            if (!Intrinsics.areEqual(this.deviceId, other.deviceId)) {
                return false;
            } else if (this.fid != other.fid) {
                return false;
            } else if (this.transferMode != other.transferMode) {
                return false;
            } else {
                // Also compared by reference; two null sources count as equal.
                return this.source == other.source;
            }
        }
    }

    /**
     * Returns the same field as getDeviceId.
     */
    @NotNull
    public final String getDeviceId2() {
        return deviceId;
    }

    public final long getFid2() {
        return fid;
    }

    @Override
    public int hashCode() {
        // Cannot throw, because the constructor rejects a null deviceId.
        int deviceIdHash = this.deviceId.hashCode();
        int result = HashUtils.combine(fid, deviceIdHash * 31, 31);
        // The running result is multiplied by 31 after each field, and the source hash is added
        // last without a further multiply.
        result = (result + this.transferMode.hashCode()) * 31;
        SyncSource currentSource = this.source;
        int sourceHash = currentSource == null ? 0 : currentSource.hashCode();
        return result + sourceHash;
    }

    @Nullable
    public final SyncSource getSource2() {
        return source;
    }

    @NotNull
    public final ConnectivityType getTransferMode2() {
        return transferMode;
    }

    @Override
    @NotNull
    public String toString() {
        return "DingerFileSyncCompletedEvent(deviceId=" + this.deviceId + ", fid=" + this.fid + ", transferMode=" + this.transferMode + ", source=" + this.source + ')';
    }

    /**
     * Only bit 8 is read: when it is set, source becomes null whatever was passed; the other
     * arguments are used as given.
     */
    public FileSyncCompletedEvent(String deviceId, long fid, ConnectivityType transferMode, SyncSource source, int mask, DefaultConstructorMarker marker) {
        this(deviceId, fid, transferMode, (mask & 8) != 0 ? null : source);
    }
}
