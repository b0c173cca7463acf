/*
 * An immutable value for one local audio file: task id, path, size, device id, file id, media
 * length, account type and id, and an encryption flag, shaped like a Kotlin data class. The
 * constructor and copy reject null for every String field through Intrinsics checks. equals and
 * hashCode cover all nine fields, and component1 to component9 support destructuring in
 * constructor order. The two synthetic members fill arguments chosen by a bit mask, copy$default
 * from an existing instance and the constructor from fixed defaults.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

/**
 * Minutes Local Audio
 */
public final class LocalAudioFile {

    @NotNull
    public final String taskUuid;

    @NotNull
    public final String filePath;

    /**
     * Neither sizeBytes nor mediaLength is checked, so any long value is accepted, negatives
     * included.
     */
    public final long sizeBytes;

    @NotNull
    public final String deviceId;

    @NotNull
    public final String fileId;

    public final long mediaLength;

    /**
     * Becomes -1 when the synthetic constructor defaults it.
     */
    public final int accountType;

    @NotNull
    public final String accountId;

    public final boolean isEncrypted;

    public LocalAudioFile(@NotNull String taskUuid, @NotNull String filePath, long sizeBytes, @NotNull String deviceId, @NotNull String fileId, long mediaLength, int accountType, @NotNull String accountId, boolean isEncrypted) {
        // Each check throws naming the parameter, so sizeBytes, mediaLength, accountType and
        // isEncrypted are the only unchecked arguments.
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        this.taskUuid = taskUuid;
        this.filePath = filePath;
        this.sizeBytes = sizeBytes;
        this.deviceId = deviceId;
        this.fileId = fileId;
        this.mediaLength = mediaLength;
        this.accountType = accountType;
        this.accountId = accountId;
        this.isEncrypted = isEncrypted;
    }

    @NotNull
    public final String getTaskUuid() {
        return this.taskUuid;
    }

    @NotNull
    public final String getFilePath() {
        return this.filePath;
    }

    public final long getSizeBytes() {
        return this.sizeBytes;
    }

    @NotNull
    public final String getDeviceId() {
        return this.deviceId;
    }

    @NotNull
    public final String getFileId() {
        return this.fileId;
    }

    public final long getMediaLength() {
        return this.mediaLength;
    }

    public final int getAccountType() {
        return this.accountType;
    }

    @NotNull
    public final String getAccountId() {
        return this.accountId;
    }

    public final boolean isEncrypted() {
        return this.isEncrypted;
    }

    /**
     * The component numbers follow constructor order: 1 is taskUuid and 9 is isEncrypted.
     */
    @NotNull
    public final String component1() {
        return this.taskUuid;
    }

    @NotNull
    public final String component2() {
        return this.filePath;
    }

    public final long component3() {
        return this.sizeBytes;
    }

    @NotNull
    public final String component4() {
        return this.deviceId;
    }

    @NotNull
    public final String component5() {
        return this.fileId;
    }

    public final long component6() {
        return this.mediaLength;
    }

    public final int component7() {
        return this.accountType;
    }

    @NotNull
    public final String component8() {
        return this.accountId;
    }

    public final boolean component9() {
        return this.isEncrypted;
    }

    @NotNull
    public final LocalAudioFile copy(@NotNull String taskUuid, @NotNull String filePath, long sizeBytes, @NotNull String deviceId, @NotNull String fileId, long mediaLength, int accountType, @NotNull String accountId, boolean isEncrypted) {
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        return new LocalAudioFile(taskUuid, filePath, sizeBytes, deviceId, fileId, mediaLength, accountType, accountId, isEncrypted);
    }

    public static /* synthetic */ LocalAudioFile copy$default(LocalAudioFile source, String taskUuid, String filePath, long sizeBytes, String deviceId, String fileId, long mediaLength, int accountType, String accountId, boolean isEncrypted, int mask, Object unused) {
        // Each set mask bit keeps the source's value instead of the argument, with bit 0 for
        // taskUuid up to bit 8 for isEncrypted. For example, mask 6 (2|4) keeps filePath and
        // sizeBytes and takes every other field from the arguments. The last parameter is ignored.
        return source.copy((mask & 1) != 0 ? source.taskUuid : taskUuid, (mask & 2) != 0 ? source.filePath : filePath, (mask & 4) != 0 ? source.sizeBytes : sizeBytes, (mask & 8) != 0 ? source.deviceId : deviceId, (mask & 16) != 0 ? source.fileId : fileId, (mask & 32) != 0 ? source.mediaLength : mediaLength, (mask & 64) != 0 ? source.accountType : accountType, (mask & 128) != 0 ? source.accountId : accountId, (mask & 256) != 0 ? source.isEncrypted : isEncrypted);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The identity test is a shortcut. The instanceof test also rejects null, and the fields
        // are then compared in declaration order, returning false at the first difference.
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalAudioFile)) {
            return false;
        }
        LocalAudioFile that = (LocalAudioFile) other;
        if (!Intrinsics.areEqual(this.taskUuid, that.taskUuid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filePath, that.filePath)) {
            return false;
        }
        if (this.sizeBytes != that.sizeBytes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceId, that.deviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fileId, that.fileId)) {
            return false;
        }
        if (this.mediaLength != that.mediaLength) {
            return false;
        }
        if (this.accountType != that.accountType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountId, that.accountId)) {
            return false;
        }
        return this.isEncrypted == that.isEncrypted;
    }

    public int hashCode() {
        // taskUuid.hashCode() can be called directly because the constructor forbids null. Each
        // later field is folded into the running value through HashUtils.combine with 31, in
        // declaration order, and isEncrypted finally adds 1 or 0.
        int hash = this.taskUuid.hashCode() * 31;
        int filePathHash = HashUtils.combine(this.filePath, hash, 31);
        int sizeHash = HashUtils.combine(this.sizeBytes, filePathHash, 31);
        int deviceIdHash = HashUtils.combine(this.deviceId, sizeHash, 31);
        int fileIdHash = HashUtils.combine(this.fileId, deviceIdHash, 31);
        int mediaLengthHash = HashUtils.combine(this.mediaLength, fileIdHash, 31);
        int accountTypeHash = HashUtils.combine(this.accountType, mediaLengthHash, 31);
        int accountIdHash = HashUtils.combine(this.accountId, accountTypeHash, 31);
        return accountIdHash + (this.isEncrypted ? 1 : 0);
    }

    @NotNull
    public String toString() {
        // Appends name=value pairs in declaration order, then hands the flag and ')' to
        // StringBuilders.finish to complete the text.
        StringBuilder sb = new StringBuilder("MinutesLocalAudio(taskUuid=");
        sb.append(this.taskUuid);
        sb.append(", filePath=");
        sb.append(this.filePath);
        sb.append(", sizeBytes=");
        sb.append(this.sizeBytes);
        sb.append(", deviceId=");
        sb.append(this.deviceId);
        sb.append(", fileId=");
        sb.append(this.fileId);
        sb.append("");
        sb.append(this.mediaLength);
        sb.append(", accountType=");
        sb.append(this.accountType);
        sb.append(", accountId=");
        sb.append(this.accountId);
        sb.append(", isEncrypted=");
        return StringBuilders.finish(sb, this.isEncrypted, ')');
    }

    public /* synthetic */ LocalAudioFile(String taskUuid, String filePath, long sizeBytes, String deviceId, String fileId, long mediaLength, int accountType, String accountId, boolean isEncrypted, int mask, DefaultConstructorMarker marker) {
        // The defaults by mask bit are: bit 3 gives deviceId an empty string, bit 4 gives fileId
        // one, bit 5 sets mediaLength to 0, bit 6 sets accountType to -1, bit 7 gives accountId an
        // empty string and bit 8 sets isEncrypted to false. Bits 0 to 2 are never tested, so
        // taskUuid, filePath and sizeBytes always come from the arguments. For example, mask 64
        // changes only accountType, to -1.
        this(taskUuid, filePath, sizeBytes, (mask & 8) != 0 ? "" : deviceId, (mask & 16) != 0 ? "" : fileId, (mask & 32) != 0 ? 0 : mediaLength, (mask & 64) != 0 ? -1 : accountType, (mask & 128) != 0 ? "" : accountId, (mask & 256) != 0 ? false : isEncrypted);
    }
}
