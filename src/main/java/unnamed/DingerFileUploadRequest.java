/*
 * Immutable value holding an audio record entry, its storage type, content type and request id,
 * with the equality, hashing, copy and destructuring methods of a Kotlin data class. Every field
 * is non-null, checked both in the primary constructor and in copy. The synthetic constructor
 * supplies the defaults "audio/ogg" for the content type and an empty request id. copy$default
 * keeps the current value of each field whose bit is set in the mask, so callers can change only
 * some fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DingerFileUploadRequest {
    @NotNull
    public final AudioRecordEntry entry;
    @NotNull
    public final StorageType storage;
    @NotNull
    public final String contentType;
    @NotNull
    public final String requestId;

    /**
     * Throws from checkNotNullParameter if any argument is null, before any field is assigned.
     */
    public DingerFileUploadRequest(@NotNull AudioRecordEntry entry, @NotNull StorageType storage, @NotNull String contentType, @NotNull String requestId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entry, "entry");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storage, "storage");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentType, "contentType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestId, "requestId");
        this.entry = entry;
        this.storage = storage;
        this.contentType = contentType;
        this.requestId = requestId;
    }

    /**
     * Bits 1, 2, 4 and 8 select entry, storage, contentType and requestId; a set bit keeps this
     * request's value and ignores the argument. E.g. mask 13 (1 + 4 + 8) replaces only storage.
     * The last parameter is not read.
     */
    public static DingerFileUploadRequest copy$default(DingerFileUploadRequest request, AudioRecordEntry entry, StorageType storage, String contentType, String requestId, int mask, Object unused) {
        return request.copy((mask & 1) != 0 ? request.entry : entry, (mask & 2) != 0 ? request.storage : storage, (mask & 4) != 0 ? request.contentType : contentType, (mask & 8) != 0 ? request.requestId : requestId);
    }

    /**
     * The componentN accessors return the fields in constructor order, for destructuring.
     */
    @NotNull
    public final AudioRecordEntry component1() {
        return this.entry;
    }

    @NotNull
    public final StorageType component2() {
        return this.storage;
    }

    @NotNull
    public final String component3() {
        return this.contentType;
    }

    @NotNull
    public final String component4() {
        return this.requestId;
    }

    @NotNull
    public final DingerFileUploadRequest copy(@NotNull AudioRecordEntry entry, @NotNull StorageType storage, @NotNull String contentType, @NotNull String requestId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entry, "entry");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(storage, "storage");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentType, "contentType");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestId, "requestId");
        return new DingerFileUploadRequest(entry, storage, contentType, requestId);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DingerFileUploadRequest)) {
            return false;
        }
        DingerFileUploadRequest request = (DingerFileUploadRequest) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.entry, request.entry)) {
            return false;
        }
        // Storage is compared by reference, the other three fields with Intrinsics.areEqual.
        if (this.storage != request.storage) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.contentType, request.contentType)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.requestId, request.requestId)) {
            return false;
        }
        return true;
    }

    @NotNull
    public final String getContentType() {
        return this.contentType;
    }

    @NotNull
    public final AudioRecordEntry getEntry() {
        return this.entry;
    }

    @Override
    public int hashCode() {
        // Folds the hashes in field order with multiplier 31, over the same four fields that
        // equals compares, so equal requests hash alike.
        int entryHash = this.entry.hashCode() * 31;
        int storageHash = (this.storage.hashCode() + entryHash) * 31;
        int contentTypeHash = HashUtils.combine(this.contentType, storageHash, 31);
        return this.requestId.hashCode() + contentTypeHash;
    }

    @NotNull
    public final String getRequestId() {
        return this.requestId;
    }

    @NotNull
    public final StorageType getStorage() {
        return this.storage;
    }

    @Override
    @NotNull
    public String toString() {
        // Builds text of the form DingerFileUploadRequest(entry=..., storage=..., contentType=...,
        // requestId=...), passing the request id and the closing ')' to StringBuilders.finish.
        return StringBuilders.finish(new StringBuilder("DingerFileUploadRequest(entry=").append(this.entry).append(", storage=").append(this.storage)
                .append(", contentType=").append(this.contentType).append(", requestId="), this.requestId, ')');
    }

    public DingerFileUploadRequest(AudioRecordEntry entry, StorageType storage, String contentType, String requestId, int mask, DefaultConstructorMarker marker) {
        // Bit 4 substitutes "audio/ogg" for contentType and bit 8 substitutes an empty string for
        // requestId; entry and storage always come from the arguments.
        this(entry, storage, (mask & 4) != 0 ? "audio/ogg" : contentType, (mask & 8) != 0 ? "" : requestId);
    }
}
