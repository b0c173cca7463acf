/*
 * Immutable value holding four non-null strings, an id and three paths, with Kotlin-style copy,
 * equality, hashing and text form. The constructor and copy reject null through Intrinsics checks.
 * equals and hashCode both use all four fields, so equal objects hash alike. copyWithDefaults lets
 * a caller replace only some fields, with a bit mask choosing which ones come from the original.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class MinutesAudioPath {
    @NotNull
    public final String minutesId;

    @NotNull
    public final String path;

    @NotNull
    public final String audioPath;

    @NotNull
    public final String doaPath;

    public MinutesAudioPath(@NotNull String minutesId, @NotNull String path, @NotNull String audioPath, @NotNull String doaPath) {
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
        // Bits 1, 2, 4 and 8 stand for minutesId, path, audioPath and doaPath; for example mask 5
        // keeps minutesId and audioPath from original and takes path and doaPath from the
        // arguments. Arguments for kept fields are never read, so they may be null; only the
        // chosen values reach the null checks in copy.
        return original.copy(
                (mask & 1) != 0 ? original.minutesId : minutesId,
                (mask & 2) != 0 ? original.path : path,
                (mask & 4) != 0 ? original.audioPath : audioPath,
                (mask & 8) != 0 ? original.doaPath : doaPath
        );
    }

    @NotNull
    public final String getMinutesId() {
        return this.minutesId;
    }

    @NotNull
    public final String getPath() {
        return this.path;
    }

    @NotNull
    public final String getAudioPath() {
        return this.audioPath;
    }

    @NotNull
    public final String getDoaPath() {
        return this.doaPath;
    }

    @NotNull
    public final MinutesAudioPath copy(
            @NotNull String minutesId,
            @NotNull String path,
            @NotNull String audioPath,
            @NotNull String doaPath
    ) {
        Intrinsics.checkNotNullParameter(minutesId, "minutesId");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(audioPath, "audioPath");
        Intrinsics.checkNotNullParameter(doaPath, "doaPath");
        return new MinutesAudioPath(minutesId, path, audioPath, doaPath);
    }

    @Override
    public boolean equals(
            @Nullable Object obj
    ) {
        if (this == obj)
            return true;
        // instanceof is false for null, so null compares unequal here.
        if (!(obj instanceof MinutesAudioPath))
            return false;

        MinutesAudioPath other = (MinutesAudioPath) obj;
        // Intrinsics.areEqual compares with equals, so equal strings held in different instances
        // still match.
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

    @NotNull
    public final String readAudioPath() {
        return audioPath;
    }

    @NotNull
    public final String readDoaPath() {
        return doaPath;
    }

    @Override
    public int hashCode() {
        // Starts from minutesId's hash times 31, passes the running value with 31 to
        // HashUtils.combine for path and then audioPath, and adds doaPath's hash last; the order
        // of fields changes the result.
        return this.doaPath.hashCode() + HashUtils.combine(this.audioPath,
                HashUtils.combine(this.path, this.minutesId.hashCode() * 31, 31), 31);
    }

    @NotNull
    public final String readMinutesId() {
        return minutesId;
    }

    @NotNull
    public final String readPath() {
        return path;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The label written here is fixed text and differs from the class name.
        builder.append("DingerMinutesAudioPath(minutesId=")
                .append(this.minutesId).append(", path=")
                .append(this.path).append(", audioPath=")
                .append(this.audioPath).append(", doaPath=");
        return StringBuilders.finish(builder, this.doaPath, ')');
    }

}
