/*
 * Immutable value holding a file with its extension, content type and attribute name, all of which
 * must be non-null. It offers the data-class set: componentN accessors, copy, a copy$default that
 * takes unset fields from an existing instance, field-wise equals and hashCode, and a labelled
 * toString.
 */
package unnamed;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

public final class SidecarFile {
    @NonNull
    public final File file;
    @NonNull
    public final String extension;
    @NonNull
    public final String contentType;
    @NonNull
    public final String attributeName;

    public SidecarFile(@NonNull File file, @NonNull String extension, @NonNull String contentType, @NonNull String attributeName) {
        // Each argument is checked at construction and any null throws, which keeps the @NonNull
        // fields valid.
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(extension, "extension");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(attributeName, "attributeName");
        this.file = file;
        this.extension = extension;
        this.contentType = contentType;
        this.attributeName = attributeName;
    }

    /**
     * Each set bit in mask keeps the existing field instead of the argument: bit 1 is file, 2
     * extension, 4 contentType and 8 attributeName. For example, mask 6 keeps extension and
     * contentType and takes file and attributeName from the arguments.
     */
    public static SidecarFile copy$default(SidecarFile sidecarFile, File file, String extension, String contentType, String attributeName, int mask, Object marker) {
        if ((mask & 1) != 0) {
            file = sidecarFile.file;
        }
        if ((mask & 2) != 0) {
            extension = sidecarFile.extension;
        }
        if ((mask & 4) != 0) {
            contentType = sidecarFile.contentType;
        }
        if ((mask & 8) != 0) {
            attributeName = sidecarFile.attributeName;
        }
        // Going through copy means the null checks still apply to the arguments taken from the
        // caller.
        return sidecarFile.copy(file, extension, contentType, attributeName);
    }

    @NonNull
    public final File component1() {
        return this.file;
    }

    @NonNull
    public final String component2() {
        return this.extension;
    }

    @NonNull
    public final String component3() {
        return this.contentType;
    }

    @NonNull
    public final String component4() {
        return this.attributeName;
    }

    @NonNull
    public final SidecarFile copy(@NonNull File file, @NonNull String extension, @NonNull String contentType, @NonNull String attributeName) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(extension, "extension");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(attributeName, "attributeName");
        return new SidecarFile(file, extension, contentType, attributeName);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!(other instanceof SidecarFile)) {
            return false;
        }
        SidecarFile that = (SidecarFile) other;
        if (!Intrinsics.areEqual(this.file, that.file)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extension, that.extension)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentType, that.contentType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.attributeName, that.attributeName)) {
            return false;
        }
        return true;
    }

    /**
     * The get*Key accessors return the same fields as the matching componentN methods.
     */
    @NonNull
    public final String getAttributeNameKey() {
        return this.attributeName;
    }

    @NonNull
    public final String getContentTypeKey() {
        return this.contentType;
    }

    @NonNull
    public final String getExtensionKey() {
        return this.extension;
    }

    @NonNull
    public final File getFileKey() {
        return this.file;
    }

    @Override
    public int hashCode() {
        // Folds in file, extension, contentType and then attributeName, the same four fields that
        // equals compares.
        return this.attributeName.hashCode() + HashUtils.combine(this.contentType, HashUtils.combine(this.extension, this.file.hashCode() * 31, 31), 31);
    }

    @Override
    @NonNull
    public String toString() {
        // Output is a fixed label followed by field=value pairs; StringBuilders.finish appends the
        // last value and the closing parenthesis.
        StringBuilder sb = new StringBuilder("DingerSidecarFile(file=");
        sb.append(this.file);
        sb.append(", extension=");
        sb.append(this.extension);
        sb.append(", contentType=");
        sb.append(this.contentType);
        sb.append(", attributeName=");
        return StringBuilders.finish(sb, this.attributeName, ')');
    }
}
