/*
 * Immutable value pairing a file id with an OssUploadTarget, both required non-null, with Kotlin
 * data-class style component accessors, copy, equality, hashing and text form.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OfflineUploadAuthorization {
    @NotNull
    public final String fileId;
    @NotNull
    public final OssUploadTarget target;

    /**
     * The Intrinsics checks throw for a null argument before any field is set.
     */
    public OfflineUploadAuthorization(@NotNull String fileId, @NotNull OssUploadTarget target) {
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        Intrinsics.checkNotNullParameter(target, "target");
        this.fileId = fileId;
        this.target = target;
    }

    /**
     * Fills in omitted copy arguments: bit 1 of mask keeps the current fileId and bit 2 keeps the
     * current target, so mask 3 yields an equal copy and mask 0 uses both values passed in.
     */
    public static OfflineUploadAuthorization copy$default(OfflineUploadAuthorization offlineUploadAuthorization, String fileId, OssUploadTarget target, int mask, Object unused) {
        if ((mask & 1) != 0) {
            fileId = offlineUploadAuthorization.fileId;
        }
        if ((mask & 2) != 0) {
            target = offlineUploadAuthorization.target;
        }
        return offlineUploadAuthorization.copy(fileId, target);
    }

    @NotNull
    public final String component1() {
        return this.fileId;
    }

    @NotNull
    public final OssUploadTarget component2() {
        return this.target;
    }

    @NotNull
    public final OfflineUploadAuthorization copy(@NotNull String fileId, @NotNull OssUploadTarget target) {
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        Intrinsics.checkNotNullParameter(target, "target");
        return new OfflineUploadAuthorization(fileId, target);
    }

    @NotNull
    public final String getFileId() {
        return this.fileId;
    }

    @NotNull
    public final OssUploadTarget getTarget() {
        return this.target;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The same reference is equal at once; otherwise the other object must be this type, with
        // both fields equal by Intrinsics.areEqual.
        if (this != obj) {
            if (!(obj instanceof OfflineUploadAuthorization)) {
                return false;
            }
            OfflineUploadAuthorization offlineUploadAuthorization = (OfflineUploadAuthorization) obj;
            if (!Intrinsics.areEqual(this.fileId, offlineUploadAuthorization.fileId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.target, offlineUploadAuthorization.target)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines both fields with the multiplier 31; for example, fileId "a" (hash 97) gives
        // 3007 plus the target's hash. It agrees with equals because both use the same two fields.
        return (this.fileId.hashCode() * 31) + this.target.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "OfflineUploadAuthorization(fileId=" + this.fileId + ", target=" + this.target + ")";
    }
}
