package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable value of four non-null strings. equals and hashCode both use all four.
 */
public final class MinutesAudioPath {
    @NonNull2
    public final String minutesId;

    @NonNull2
    public final String path;

    @NonNull2
    public final String audioPath;

    @NonNull2
    public final String doaPath;

    public MinutesAudioPath(@NonNull2 String minutesId, @NonNull2 String path, @NonNull2 String audioPath, @NonNull2 String doaPath) {
        // Throws on null before any field is assigned.
        Intrinsics.checkNotNullParameter(minutesId, "minutesId");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(audioPath, "audioPath");
        Intrinsics.checkNotNullParameter(doaPath, "doaPath");
        this.minutesId = minutesId;
        this.path = path;
        this.audioPath = audioPath;
        this.doaPath = doaPath;
    }

    // Copies with the values whose bit is set in the mask taken from the original
    public static MinutesAudioPath copyWithDefaults(
            MinutesAudioPath original, String minutesId, String path, String audioPath, String doaPath, int mask, Object unused
    ) {
        // A set bit keeps the original's value: 1 minutesId, 2 path, 4 audioPath, 8 doaPath.
        // Example: mask 13 replaces only path. copy rechecks for null, so a null argument whose
        // bit is clear throws.
        return original.copy(
                (mask & 1) != 0 ? original.minutesId : minutesId,
                (mask & 2) != 0 ? original.path : path,
                (mask & 4) != 0 ? original.audioPath : audioPath,
                (mask & 8) != 0 ? original.doaPath : doaPath
        );
    }

    @NonNull2
    public final String getMinutesId() {
        return this.minutesId;
    }

    @NonNull2
    public final String getPath() {
        return this.path;
    }

    @NonNull2
    public final String getAudioPath() {
        return this.audioPath;
    }

    @NonNull2
    public final String getDoaPath() {
        return this.doaPath;
    }

    @NonNull2
    public final MinutesAudioPath copy(
            @NonNull2 String minutesId,
            @NonNull2 String path,
            @NonNull2 String audioPath,
            @NonNull2 String doaPath
    ) {
        Intrinsics.checkNotNullParameter(minutesId, "minutesId");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(audioPath, "audioPath");
        Intrinsics.checkNotNullParameter(doaPath, "doaPath");
        return new MinutesAudioPath(minutesId, path, audioPath, doaPath);
    }

    @Override
    public boolean equals(
            @Nullable2 Object obj
    ) {
        if (this == obj)
            return true;
        if (!(obj instanceof MinutesAudioPath))
            return false;

        MinutesAudioPath other = (MinutesAudioPath) obj;
        // Compares the same four fields that hashCode combines.
        if (!Intrinsics.areEqual(this.minutesId, other.minutesId))
            return false;
        if (!Intrinsics.areEqual(this.path, other.path))
            return false;
        if (!Intrinsics.areEqual(this.audioPath, other.audioPath))
            return false;
        if (!Intrinsics.areEqual(this.doaPath, other.doaPath))
            return false;
        return true;
    }

    /**
     * The read* accessors return the same fields as the get* ones.
     */
    @NonNull2
    public final String readAudioPath() {
        return audioPath;
    }

    @NonNull2
    public final String readDoaPath() {
        return doaPath;
    }

    @Override
    public int hashCode() {
        return this.doaPath.hashCode() + HashUtils.combine(this.audioPath,
                HashUtils.combine(this.path, this.minutesId.hashCode() * 31, 31), 31);
    }

    @NonNull2
    public final String readMinutesId() {
        return minutesId;
    }

    @NonNull2
    public final String readPath() {
        return path;
    }

    @Override
    @NonNull2
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DingerMinutesAudioPath(minutesId=")
                .append(this.minutesId).append(", path=")
                .append(this.path).append(", audioPath=")
                .append(this.audioPath).append(", doaPath=");
        return StringFormatter3.append(builder, this.doaPath, ')');
    }

}
