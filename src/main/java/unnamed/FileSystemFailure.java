/*
 * A Kotlin FileSystemException for a single file, built with no other file and no reason; a null
 * file is rejected with an exception.
 */
package unnamed;

import java.io.File;

import kotlin.io.FileSystemException;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class FileSystemFailure extends FileSystemException {
    public FileSystemFailure(@NotNull File file) {
        super(file, null, null);
        Intrinsics.checkNotNullParameter(file, "file");
    }
}
