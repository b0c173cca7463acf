/*
 * Immutable record of one clip: device id, fid, file name, local path, duration in milliseconds,
 * and encrypted and smart-clipped flags. equals and hashCode both cover all seven fields, so
 * instances with equal values act as the same map key. copy builds a changed instance, and
 * copyWith picks, field by field, between a supplied value and the source's. Two sets of
 * accessors, get/is and read, return the same fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClipSource {
    @NotNull
    public final String deviceId;
    public final long fid;
    @NotNull
    public final String fileName;
    @NotNull
    public final String localPath;
    public final long durationMs;
    public final boolean encrypted;
    public final boolean smartClipped;

    /**
     * Only the three strings are null-checked, and a null throws at construction. fid and
     * durationMs accept any long, negatives included.
     */
    public ClipSource(@NotNull String deviceId, long fid, @NotNull String fileName, @NotNull String localPath, long durationMs, boolean encrypted, boolean smartClipped) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(localPath, "localPath");
        this.deviceId = deviceId;
        this.fid = fid;
        this.fileName = fileName;
        this.localPath = localPath;
        this.durationMs = durationMs;
        this.encrypted = encrypted;
        this.smartClipped = smartClipped;
    }

    // Each set bit in the mask takes the value from the source instead of the argument.
    public static ClipSource copyWith(ClipSource newSource , String deviceId, long fid, String fileName, String localPath, long durationMs, boolean encrypted, boolean smartClipped, int mask, Object marker) {
        // Example: mask 68 (bits 4 and 64) keeps fileName and smartClipped from newSource and
        // takes the other five from the arguments. marker is never read.
        return newSource.copy((mask & 1) != 0 ? newSource.deviceId : deviceId, (mask & 2) != 0 ? newSource.fid : fid, (mask & 4) != 0 ? newSource.fileName : fileName, (mask & 8) != 0 ? newSource.localPath : localPath, (mask & 16) != 0 ? newSource.durationMs : durationMs, (mask & 32) != 0 ? newSource.encrypted : encrypted, (mask & 64) != 0 ? newSource.smartClipped : smartClipped);
    }

    @NotNull
    public final String getDeviceId() {
        return this.deviceId;
    }

    public final long getFid() {
        return this.fid;
    }

    @NotNull
    public final String getFileName() {
        return this.fileName;
    }

    @NotNull
    public final String getLocalPath() {
        return this.localPath;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Fields are compared in declaration order, stopping at the first difference; strings go
        // through Intrinsics.areEqual and primitives through ==.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClipSource)) {
            return false;
        }
        ClipSource newSource = (ClipSource) obj;
        if (!Intrinsics.areEqual(this.deviceId, newSource.deviceId)) {
            return false;
        }
        if (this.fid != newSource.fid) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileName, newSource.fileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localPath, newSource.localPath)) {
            return false;
        }
        if (this.durationMs != newSource.durationMs) {
            return false;
        }
        if (this.encrypted != newSource.encrypted) {
            return false;
        }
        return this.smartClipped == newSource.smartClipped;
    }

    public final boolean isEncrypted() {
        return this.encrypted;
    }

    public final boolean isSmartClipped() {
        return this.smartClipped;
    }

    @NotNull
    public final ClipSource copy(@NotNull String deviceId, long fid, @NotNull String fileName, @NotNull String localPath, long durationMs, boolean encrypted, boolean smartClipped) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(localPath, "localPath");
        // Always a new instance, even when every argument matches the current values.
        return new ClipSource(deviceId, fid, fileName, localPath, durationMs, encrypted, smartClipped);
    }

    @Override
    public int hashCode() {
        // The helpers fold each value into the running hash and multiply by 31.
        int result = this.deviceId.hashCode() * 31;
        result = HashUtils.combine(this.fid, result, 31);
        result = HashUtils.combine(this.fileName, result, 31);
        result = HashUtils.combine(this.localPath, result, 31);
        result = HashUtils.combine(this.durationMs, result, 31);
        // Booleans fold in as 1 or 0, so flipping encrypted moves the hash by 31 and flipping
        // smartClipped by 1, modulo int overflow.
        return ((result + (this.encrypted ? 1 : 0)) * 31) + (this.smartClipped ? 1 : 0);
    }

    /**
     * Returns the same field as getDeviceId; each read accessor mirrors a get or is accessor.
     */
    @NotNull
    public final String readDeviceId() {
        return this.deviceId;
    }

    public final long readDurationMs() {
        return this.durationMs;
    }

    public final long readFid() {
        return this.fid;
    }

    @NotNull
    public final String readFileName() {
        return this.fileName;
    }

    @NotNull
    public final String readLocalPath() {
        return this.localPath;
    }

    public final boolean readEncrypted() {
        return this.encrypted;
    }

    public final boolean readSmartClipped() {
        return this.smartClipped;
    }

    @Override // java.lang.Object
    @NotNull
    public String toString() {
        // The prefix and the isEncrypt label below differ from the class and field names, so
        // searches in logs must use these literal texts.
        StringBuilder sb = new StringBuilder("DingerClipSource(deviceId=");
        sb.append(this.deviceId);
        sb.append(", fid=");
        sb.append(this.fid);
        sb.append(", fileName=");
        sb.append(this.fileName);
        sb.append(", localPath=");
        sb.append(this.localPath);
        sb.append(", durationMs=");
        sb.append(this.durationMs);
        sb.append(", isEncrypt=");
        sb.append(this.encrypted);
        sb.append(", isSmartClipped=");
        return StringBuilders.finish(sb, this.smartClipped, ')');
    }
}
