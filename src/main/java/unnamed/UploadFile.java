/*
 * Holds a file's path, file name and content type in final fields, each checked non-null on
 * construction. Equality compares all three strings. copy and copy$default build modified
 * instances, and the mask constructor substitutes empty strings for an omitted name or type.
 * Several getters return the same fields under other names.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

public final class UploadFile {
    @NonNull
    public final String contentType;
    @NonNull
    public final String fileName;
    @NonNull
    public final String path;

    public UploadFile(@NonNull String path, @NonNull String fileName, @NonNull String contentType) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        this.path = path;
        this.fileName = fileName;
        this.contentType = contentType;
    }

    /**
     * Each set mask bit keeps uploadFile's own value instead of the argument: 1 for path, 2 for
     * fileName, 4 for contentType. Example: mask 5 takes only fileName from the arguments.
     */
    public static UploadFile copy$default(UploadFile uploadFile, String path, String fileName, String contentType, int mask, Object marker) {
        return uploadFile.copy((mask & 1) != 0 ? uploadFile.path : path, (mask & 2) != 0 ? uploadFile.fileName : fileName, (mask & 4) != 0 ? uploadFile.contentType : contentType);
    }

    public final @NonNull String getPath() {
        return this.path;
    }

    public final @NonNull String getFileName() {
        return this.fileName;
    }

    public final @NonNull String getContentType() {
        return this.contentType;
    }

    public final @NonNull UploadFile copy(@NonNull String path, @NonNull String fileName, @NonNull String contentType) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        return new UploadFile(path, fileName, contentType);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadFile)) {
            return false;
        }
        UploadFile minutesUploadFile = (UploadFile) obj;
        // Each areEqual result XOR true is its negation, and the leading ! undoes that, so all
        // three strings must match.
        return !(Intrinsics.areEqual(this.path, minutesUploadFile.path) ^ true) && !(Intrinsics.areEqual(this.fileName, minutesUploadFile.fileName) ^ true) && !(Intrinsics.areEqual(this.contentType, minutesUploadFile.contentType) ^ true);
    }

    /**
     * Same value as getContentType; the two alias getters below likewise return fileName and path.
     */
    public final @NonNull String getMimeType() {
        return this.contentType;
    }

    @NonNull
    public final String getFileNameAlias() {
        return this.fileName;
    }

    @NonNull
    public final String getPathAlias() {
        return this.path;
    }

    @Override
    public int hashCode() {
        return this.contentType.hashCode() + HashUtils.combine(this.fileName, this.path.hashCode() * 31, 31);
    }

    @Override
    public @NonNull String toString() {
        return StringBuilders.finish(new StringBuilder("MinutesUploadFile(path=").append(this.path).append(", fileName=").append(this.fileName)
                .append(", contentType="), this.contentType, ')');
    }

    /**
     * Mask bit 2 replaces fileName and bit 4 replaces contentType with an empty string, while path
     * is always used as given. Example: mask 6 yields UploadFile(path, "", "").
     */
    public UploadFile(String path, String fileName, String contentType, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(path, (mask & 2) != 0 ? "" : fileName, (mask & 4) != 0 ? "" : contentType);
    }
}
