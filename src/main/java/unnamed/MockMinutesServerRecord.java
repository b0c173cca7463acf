/*
 * Holds one immutable record of twelve fields with value semantics. The constructor and copy
 * reject null strings, equals and hashCode cover every field, and toString lists the fields in
 * constructor order. copy$default builds a changed copy from a bit mask, taking unchanged fields
 * from this record. Every field has two getters that read the same final value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MockMinutesServerRecord {

    /**
     * Compared and hashed like every other field; no range or sign check is made on this long or
     * on the others.
     */
    public final long taskId;

    /**
     * Public and final, so readers may use the field directly. Only null is rejected, so an empty
     * string is accepted.
     */
    @NonNull
    public final String taskUuid;

    @NonNull
    public final String serverTaskId;

    @NonNull
    public final String fileId;

    @NonNull
    public final String sourceId;

    @NonNull
    public final String title;

    @NonNull
    public final String deviceId;

    /**
     * Hashed through HashUtils.combine, like the three longs after it; taskId, by contrast, seeds
     * the hash.
     */
    public final long fid;

    public final long durationMs;

    public final long sizeBytes;

    public final long createdAtMs;

    /**
     * Last in constructor order. Its hash is added rather than folded in, and its equality decides
     * equals once every other field has matched.
     */
    @NonNull
    public final String serverLocalUrl;

    /**
     * Throws through Intrinsics.checkNotNullParameter, naming the parameter, when any of the seven
     * strings is null. All checks run before any field is set, so a failed check leaves no record
     * behind.
     */
    public MockMinutesServerRecord(long taskId, @NonNull String taskUuid, @NonNull String serverTaskId, @NonNull String fileId, @NonNull String sourceId, @NonNull String title, @NonNull String deviceId, long fid, long durationMs, long sizeBytes, long createdAtMs, @NonNull String serverLocalUrl) {
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        Intrinsics.checkNotNullParameter(serverTaskId, "serverTaskId");
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        Intrinsics.checkNotNullParameter(sourceId, "sourceId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(serverLocalUrl, "serverLocalUrl");
        this.taskId = taskId;
        this.taskUuid = taskUuid;
        this.serverTaskId = serverTaskId;
        this.fileId = fileId;
        this.sourceId = sourceId;
        this.title = title;
        this.deviceId = deviceId;
        this.fid = fid;
        this.durationMs = durationMs;
        this.sizeBytes = sizeBytes;
        this.createdAtMs = createdAtMs;
        this.serverLocalUrl = serverLocalUrl;
    }

    /**
     * Fields are final, so this getter and every other one return the same value for the whole
     * life of the record.
     */
    public final long getTaskId() {
        return this.taskId;
    }

    @NonNull
    public final String getTaskUuid() {
        return this.taskUuid;
    }

    @NonNull
    public final String getServerTaskId() {
        return this.serverTaskId;
    }

    @NonNull
    public final String getFileId() {
        return this.fileId;
    }

    @NonNull
    public final String getSourceId() {
        return this.sourceId;
    }

    @NonNull
    public final String getTitle() {
        return this.title;
    }

    @NonNull
    public final String getDeviceId() {
        return this.deviceId;
    }

    public final long getFid() {
        return this.fid;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public final long getSizeBytes() {
        return this.sizeBytes;
    }

    public final long getCreatedAtMs() {
        return this.createdAtMs;
    }

    @NonNull
    public final String getServerLocalUrl() {
        return this.serverLocalUrl;
    }

    /**
     * Builds a new record from all twelve arguments. It repeats the constructor's null checks, so
     * a null string fails here first, with the same parameter name.
     */
    @NonNull
    public final MockMinutesServerRecord copy(long taskId, @NonNull String taskUuid, @NonNull String serverTaskId, @NonNull String fileId, @NonNull String sourceId, @NonNull String title, @NonNull String deviceId, long fid, long durationMs, long sizeBytes, long createdAtMs, @NonNull String serverLocalUrl) {
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        Intrinsics.checkNotNullParameter(serverTaskId, "serverTaskId");
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        Intrinsics.checkNotNullParameter(sourceId, "sourceId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(serverLocalUrl, "serverLocalUrl");
        // Passes the arguments straight through; the constructor runs the null checks again.
        return new MockMinutesServerRecord(taskId, taskUuid, serverTaskId, fileId, sourceId, title, deviceId, fid, durationMs, sizeBytes, createdAtMs, serverLocalUrl);
    }

    /**
     * Each set bit in mask keeps this record's field instead of the argument. Bit 1 is taskId, 2
     * taskUuid, and so on in constructor order, up to 2048 for serverLocalUrl. For example, mask =
     * 2047 with serverLocalUrl = "u" changes only serverLocalUrl to "u". unused is ignored.
     */
    public static MockMinutesServerRecord copy$default(MockMinutesServerRecord mockMinutesServerRecord, long taskId, String taskUuid, String serverTaskId, String fileId, String sourceId, String title, String deviceId, long fid, long durationMs, long sizeBytes, long createdAtMs, String serverLocalUrl, int mask, Object unused) {
        return mockMinutesServerRecord.copy((mask & 1) != 0 ? mockMinutesServerRecord.taskId : taskId, (mask & 2) != 0 ? mockMinutesServerRecord.taskUuid : taskUuid, (mask & 4) != 0 ? mockMinutesServerRecord.serverTaskId : serverTaskId, (mask & 8) != 0 ? mockMinutesServerRecord.fileId : fileId, (mask & 16) != 0 ? mockMinutesServerRecord.sourceId : sourceId, (mask & 32) != 0 ? mockMinutesServerRecord.title : title, (mask & 64) != 0 ? mockMinutesServerRecord.deviceId : deviceId, (mask & 128) != 0 ? mockMinutesServerRecord.fid : fid, (mask & 256) != 0 ? mockMinutesServerRecord.durationMs : durationMs, (mask & 512) != 0 ? mockMinutesServerRecord.sizeBytes : sizeBytes, (mask & 1024) != 0 ? mockMinutesServerRecord.createdAtMs : createdAtMs, (mask & 2048) != 0 ? mockMinutesServerRecord.serverLocalUrl : serverLocalUrl);
    }

    /**
     * Prints the class name followed by field=value pairs in constructor order, for example
     * MockMinutesServerRecord(taskId=1, taskUuid=u, ...). The last value and the closing ')' go to
     * StringBuilders.finish.
     */
    @Override
    @NonNull
    public String toString() {
        return StringBuilders.finish(new StringBuilder("MockMinutesServerRecord(taskId=").append(this.taskId).append(", taskUuid=").append(this.taskUuid)
                .append(", serverTaskId=").append(this.serverTaskId).append(", fileId=").append(this.fileId).append(", sourceId=").append(this.sourceId)
                .append(", title=").append(this.title).append(", deviceId=").append(this.deviceId).append(", fid=").append(this.fid)
                .append(", durationMs=").append(this.durationMs).append(", sizeBytes=").append(this.sizeBytes).append(", createdAtMs=").append(this.createdAtMs)
                .append(", serverLocalUrl="), this.serverLocalUrl, ')');
    }

    /**
     * Starts from Long.hashCode(taskId) * 31. It then folds the six strings through
     * HashCombiner.combine and the four later longs through HashUtils.combine, each with 31, and
     * finally adds serverLocalUrl's hash without a further multiply. A field hashed here must also
     * be compared in equals, or equal records could hash differently.
     */
    @Override
    public int hashCode() {
        // Long.hashCode(5) is 5, so a taskId of 5 seeds the result with 155.
        int result = Long.hashCode(this.taskId) * 31;
        result = HashCombiner.combine(this.taskUuid, result, 31);
        result = HashCombiner.combine(this.serverTaskId, result, 31);
        result = HashCombiner.combine(this.fileId, result, 31);
        result = HashCombiner.combine(this.sourceId, result, 31);
        result = HashCombiner.combine(this.title, result, 31);
        result = HashCombiner.combine(this.deviceId, result, 31);
        result = HashUtils.combine(this.fid, result, 31);
        result = HashUtils.combine(this.durationMs, result, 31);
        result = HashUtils.combine(this.sizeBytes, result, 31);
        result = HashUtils.combine(this.createdAtMs, result, 31);
        return this.serverLocalUrl.hashCode() + result;
    }
    
    /**
     * Checks fields in constructor order and returns at the first difference, comparing longs by
     * value and strings by Intrinsics.areEqual. Two records that differ only in title pass the
     * checks for the five fields before it and fail on title.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // Also rejects null, since null is not an instance of any type.
        if (!(other instanceof MockMinutesServerRecord)) {
            return false;
        }
        MockMinutesServerRecord mockMinutesServerRecord = (MockMinutesServerRecord) other;
        // Primitive longs are compared by value, so no boxing or null question arises.
        if (this.taskId != mockMinutesServerRecord.taskId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.taskUuid, mockMinutesServerRecord.taskUuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serverTaskId, mockMinutesServerRecord.serverTaskId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileId, mockMinutesServerRecord.fileId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceId, mockMinutesServerRecord.sourceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, mockMinutesServerRecord.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceId, mockMinutesServerRecord.deviceId)) {
            return false;
        }
        if (this.fid != mockMinutesServerRecord.fid) {
            return false;
        }
        if (this.durationMs != mockMinutesServerRecord.durationMs) {
            return false;
        }
        if (this.sizeBytes != mockMinutesServerRecord.sizeBytes) {
            return false;
        }
        if (this.createdAtMs != mockMinutesServerRecord.createdAtMs) {
            return false;
        }
        // The last field's result is the answer: true only when all twelve fields matched.
        return Intrinsics.areEqual(this.serverLocalUrl, mockMinutesServerRecord.serverLocalUrl);
    }

    /**
     * This getter and the eleven below it duplicate the getters above, field for field. Both sets
     * read the same final fields, so they can never disagree.
     */
    public final long getTaskIdValue() {
        return this.taskId;
    }

    @NonNull
    public final String getTaskUuidValue() {
        return this.taskUuid;
    }

    @NonNull
    public final String getServerTaskIdentifier() {
        return this.serverTaskId;
    }

    @NonNull
    public final String getFileIdentifier() {
        return this.fileId;
    }

    @NonNull
    public final String getSourceIdentifier() {
        return this.sourceId;
    }

    @NonNull
    public final String getTitleValue() {
        return this.title;
    }

    @NonNull
    public final String getDeviceIdentifier() {
        return this.deviceId;
    }

    public final long getFidValue() {
        return this.fid;
    }

    public final long getDurationValue() {
        return this.durationMs;
    }

    public final long getSizeInBytes() {
        return this.sizeBytes;
    }

    public final long getCreatedAt() {
        return this.createdAtMs;
    }

    @NonNull
    public final String getServerUrl() {
        return this.serverLocalUrl;
    }
}
