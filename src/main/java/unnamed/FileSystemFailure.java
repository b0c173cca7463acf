package unnamed;

import java.io.File;

import kotlin.io.FileSystemException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only the file is supplied; the other constructor arguments stay unset.
 */
public final class FileSystemFailure extends FileSystemException {
    public FileSystemFailure(@NonNull2 File file) {
        super(file, null, null, 6, null);
        Intrinsics.checkNotNullParameter(file, "file");
    }
}
