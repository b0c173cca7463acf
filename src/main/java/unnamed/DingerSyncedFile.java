/*
 * Immutable record of one synced audio file with nine fields: id, path, duration, incognito value,
 * type, source index, creation time, size and encryption value. Equality and hashing use all nine
 * fields. The mask constructor supplies defaults for trailing fields, and copy$default rebuilds an
 * instance while keeping chosen fields from an existing one.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DingerSyncedFile {
    /**
     * All three constants equal -1, the same value the mask constructor uses as the default for
     * isIncognito, sourceIndex and isEncrypt.
     */
    public static final int UNSET_DURATION = -1;
    public static final int UNSET_SAMPLE_INDEX = -1;
    public static final int UNSET_SOURCE_INDEX = -1;

    @NotNull
    public final String audioPath;

    public final long durationMs;
    public final long createdAtMs;
    public final long fid;

    /**
     * Stored as an int, not a boolean; the mask constructor defaults it to -1.
     */
    public final int isIncognito;

    public final int isEncrypt;

    @NotNull
    public final SyncedFileType type;

    public final int sourceIndex;

    public final long sizeBytes;

    @NotNull
    public static final Companion Companion = new Companion(null);

    // Fills in the defaults for every parameter whose bit is set in the mask.
    public DingerSyncedFile(long fid, String audioPath, long durationMs, int isIncognito, SyncedFileType syncedFileType, int sourceIndex, long createdAtMs, long sizeBytes, int isEncrypt, int mask, DefaultConstructorMarker marker) {
        // Bits 8 through 256 cover the six trailing parameters: 8 sets isIncognito to -1, 16 sets
        // type to MINUTES, 32 sets sourceIndex to -1, 64 sets createdAtMs to 0, 128 sets sizeBytes
        // to 0 and 256 sets isEncrypt to -1. Bits 1, 2 and 4 are not checked, so fid, audioPath
        // and durationMs are always taken as passed. For example, mask 40 (8 + 32) resets only
        // isIncognito and sourceIndex.
        this(fid, audioPath, durationMs, (mask & 8) != 0 ? -1 : isIncognito, (mask & 16) != 0 ? SyncedFileType.MINUTES : syncedFileType, (mask & 32) != 0 ? -1 : sourceIndex, (mask & 64) != 0 ? 0L : createdAtMs, (mask & 128) != 0 ? 0L : sizeBytes, (mask & 256) != 0 ? -1 : isEncrypt);
    }

    public static DingerSyncedFile copy$default(DingerSyncedFile dingerSyncedFile, long fid, String audioPath, long durationMs, int isIncognito, SyncedFileType syncedFileType, int sourceIndex, long createdAtMs, long sizeBytes, int isEncrypt, int mask, Object unused) {
        // Bits 1 through 256 map in declaration order to fid, audioPath, durationMs, isIncognito,
        // type, sourceIndex, createdAtMs, sizeBytes and isEncrypt, and a set bit keeps the source
        // object's value. For example, mask 511 (all nine bits) returns a copy equal to the
        // original.
        return dingerSyncedFile.copy((mask & 1) != 0 ? dingerSyncedFile.fid : fid, (mask & 2) != 0 ? dingerSyncedFile.audioPath : audioPath, (mask & 4) != 0 ? dingerSyncedFile.durationMs : durationMs, (mask & 8) != 0 ? dingerSyncedFile.isIncognito : isIncognito, (mask & 16) != 0 ? dingerSyncedFile.type : syncedFileType, (mask & 32) != 0 ? dingerSyncedFile.sourceIndex : sourceIndex, (mask & 64) != 0 ? dingerSyncedFile.createdAtMs : createdAtMs, (mask & 128) != 0 ? dingerSyncedFile.sizeBytes : sizeBytes, (mask & 256) != 0 ? dingerSyncedFile.isEncrypt : isEncrypt);
    }

    public final long component1() {
        return this.fid;
    }

    @NotNull
    public final String component2() {
        return this.audioPath;
    }

    public final long component3() {
        return this.durationMs;
    }

    public final int component4() {
        return this.isIncognito;
    }

    @NotNull
    public final SyncedFileType component5() {
        return this.type;
    }

    public final int component6() {
        return this.sourceIndex;
    }

    public final long component7() {
        return this.createdAtMs;
    }

    public final long component8() {
        return this.sizeBytes;
    }

    public final int component9() {
        return this.isEncrypt;
    }

    @NotNull
    public final DingerSyncedFile copy(long fid, @NotNull String audioPath, long durationMs, int isIncognito, @NotNull SyncedFileType type, int sourceIndex, long createdAtMs, long sizeBytes, int isEncrypt) {
        Intrinsics.checkNotNullParameter(audioPath, "audioPath");
        Intrinsics.checkNotNullParameter(type, "type");
        return new DingerSyncedFile(fid, audioPath, durationMs, isIncognito, type, sourceIndex, createdAtMs, sizeBytes, isEncrypt);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DingerSyncedFile)) {
            return false;
        }
        DingerSyncedFile dingerSyncedFile = (DingerSyncedFile) other;
        // type is compared with ==, by identity; audioPath is compared by value.
        return this.fid == dingerSyncedFile.fid && Intrinsics.areEqual(this.audioPath, dingerSyncedFile.audioPath) && this.durationMs == dingerSyncedFile.durationMs && this.isIncognito == dingerSyncedFile.isIncognito && this.type == dingerSyncedFile.type && this.sourceIndex == dingerSyncedFile.sourceIndex && this.createdAtMs == dingerSyncedFile.createdAtMs && this.sizeBytes == dingerSyncedFile.sizeBytes && this.isEncrypt == dingerSyncedFile.isEncrypt;
    }

    @Override
    public int hashCode() {
        // Starts from Long.hashCode(fid) * 31 and passes the running value, with factor 31,
        // through HashUtils.combine or HashCombiner.combineHash for each field in declaration
        // order. Integer.hashCode(isEncrypt) is added last, so every field that equals checks
        // feeds in.
        return Integer.hashCode(this.isEncrypt) + HashUtils.combine(this.sizeBytes, HashUtils.combine(this.createdAtMs, HashCombiner.combineHash(this.sourceIndex, (this.type.hashCode() + HashCombiner.combineHash(this.isIncognito, HashUtils.combine(this.durationMs, HashUtils.combine(this.audioPath, Long.hashCode(this.fid) * 31, 31), 31), 31)) * 31, 31), 31), 31);
    }

    @Override
    @NotNull
    public String toString() {
        // Lists all nine fields in declaration order as name=value. The last value and ')' are
        // handed to StringBuilders.finish, which returns the string.
        StringBuilder builder = new StringBuilder("DingerSyncedFile(fid=");
        builder.append(this.fid);
        builder.append(", audioPath=");
        builder.append(this.audioPath);
        builder.append(", durationMs=");
        builder.append(this.durationMs);
        builder.append(", isIncognito=");
        builder.append(this.isIncognito);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", sourceIndex=");
        builder.append(this.sourceIndex);
        builder.append(", createdAtMs=");
        builder.append(this.createdAtMs);
        builder.append(", sizeBytes=");
        builder.append(this.sizeBytes);
        builder.append(", isEncrypt=");
        return StringBuilders.finish(builder, this.isEncrypt, ')');
    }

    public DingerSyncedFile(long fid, @NotNull String audioPath, long durationMs, int isIncognito, @NotNull SyncedFileType type, int sourceIndex, long createdAtMs, long sizeBytes, int isEncrypt) {
        Intrinsics.checkNotNullParameter(audioPath, "audioPath");
        Intrinsics.checkNotNullParameter(type, "type");
        this.fid = fid;
        this.audioPath = audioPath;
        this.durationMs = durationMs;
        this.isIncognito = isIncognito;
        this.type = type;
        this.sourceIndex = sourceIndex;
        this.createdAtMs = createdAtMs;
        this.sizeBytes = sizeBytes;
        this.isEncrypt = isEncrypt;
    }

    @NotNull
    public final String getAudioPath() {
        return this.audioPath;
    }

    public final long getCreatedAtMs() {
        return this.createdAtMs;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public final long getFid() {
        return this.fid;
    }

    public final long getSizeBytes() {
        return this.sizeBytes;
    }

    public final int getSourceIndex() {
        return this.sourceIndex;
    }

    @NotNull
    public final SyncedFileType getType() {
        return this.type;
    }

    public final int isEncrypt() {
        return this.isEncrypt;
    }

    public final int isIncognito() {
        return this.isIncognito;
    }

    /**
     * Holds no state; the marker constructor creates the static Companion field.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
