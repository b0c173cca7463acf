/*
 * Immutable value holding the non-null id of an uploaded file, with data-class style copy,
 * component, equality, hash and string methods.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MinutesUploadResult {
    @NonNull
    public final String remoteFileId;

    public MinutesUploadResult(@NonNull String remoteFileId) {
        Intrinsics.checkNotNullParameter(remoteFileId, "remoteFileId");
        this.remoteFileId = remoteFileId;
    }

    /**
     * Default-argument copy: mask bit 1 keeps the current id, otherwise the passed id is used.
     */
    public static MinutesUploadResult copy$default(MinutesUploadResult result, String remoteFileId, int mask, Object marker) {
        return result.copy((mask & 1) != 0 ? result.remoteFileId : remoteFileId);
    }

    @NonNull
    public final String getRemoteFileId() {
        return this.remoteFileId;
    }

    @NonNull
    public final MinutesUploadResult copy(@NonNull String remoteFileId) {
        Intrinsics.checkNotNullParameter(remoteFileId, "remoteFileId");
        return new MinutesUploadResult(remoteFileId);
    }

    @NonNull
    public final String component1() {
        return this.remoteFileId;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MinutesUploadResult)) {
            return false;
        }

        MinutesUploadResult other = (MinutesUploadResult) obj;
        // Equality and hash depend only on remoteFileId, so two results with the same id act as
        // one key in sets and maps.
        if (!Intrinsics.areEqual(this.remoteFileId, other.remoteFileId)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return remoteFileId.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "MinutesUploadResult(remoteFileId=" + remoteFileId + ")";
    }
}
