/*
 * Immutable value that pairs a file with its mime type. Equality, hashing, toString, componentN
 * accessors and copy all cover both fields. getExtension maps the mime type to a file extension
 * through the ImageType table. The getFileRef and component1 methods return the same file
 * reference, and getMimeTypeRef and component2 return the same mime type.
 */
package unnamed;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension({"SMAP\nRemoteImageStore.kt\nKotlin\n*S Kotlin\n*F\n+ 1 RemoteImageStore.kt\ncom/obtaren/qwnote/webview/jsapi/plugin/RemoteImageFile\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,296:1\n1282#2,2:297\n*S KotlinDebug\n*F\n+ 1 RemoteImageStore.kt\ncom/obtaren/qwnote/webview/jsapi/plugin/RemoteImageFile\n*L\n274#1:297,2\n*E\n"})
public final class RemoteImageFile {
    @NotNull
    public final File file;
    @NotNull
    public final String mimeType;

    public RemoteImageFile(@NotNull File file, @NotNull String mimeType) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        this.file = file;
        this.mimeType = mimeType;
    }

    @NotNull
    public final File getFileRef() {
        return this.file;
    }

    @NotNull
    public final String getMimeTypeRef() {
        return this.mimeType;
    }

    // Bit 1 of mask keeps the current file and bit 2 keeps the current mime type. For example,
    // mask 2 with a new file yields a copy with that file and the old mime type.
    public static RemoteImageFile copy$default(RemoteImageFile remoteImageFile, File file, String mimeType, int mask, Object unused) {
        if ((mask & 1) != 0) {
            file = remoteImageFile.file;
        }
        if ((mask & 2) != 0) {
            mimeType = remoteImageFile.mimeType;
        }
        return remoteImageFile.copy(file, mimeType);
    }

    @NotNull
    public final File component1() {
        return this.file;
    }

    @NotNull
    public final String component2() {
        return this.mimeType;
    }

    @NotNull
    public final RemoteImageFile copy(@NotNull File file, @NotNull String mimeType) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        return new RemoteImageFile(file, mimeType);
    }

    @NotNull
    public final String getExtension() {
        // Linear scan that takes the first ImageType whose mimeType exactly equals this one. The
        // comparison is case-sensitive.
        ImageType[] imageTypes = ImageType.values();
        ImageType imageType = null;
        for (ImageType candidate : imageTypes) {
            if (Intrinsics.areEqual(candidate.mimeType, this.mimeType)) {
                imageType = candidate;
                break;
            }
        }
        String extension = imageType != null ? imageType.extension : null;
        // No matching ImageType, or a match whose extension is null, yields "jpg". For example, a
        // mime type missing from the table still reports "jpg".
        if (extension == null) {
            return "jpg";
        }
        return extension;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RemoteImageFile)) {
            return false;
        }
        RemoteImageFile remoteImageFile = (RemoteImageFile) object;
        // The File comparison is by path, not by file content.
        return Intrinsics.areEqual(this.file, remoteImageFile.file) && Intrinsics.areEqual(this.mimeType, remoteImageFile.mimeType);
    }

    @Override
    public int hashCode() {
        // Combines both fields the same way equals compares them, so equal objects hash alike.
        return (this.file.hashCode() * 31) + this.mimeType.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "RemoteImageFile(file=" + this.file + ", mimeType=" + this.mimeType + ')';
    }
}
