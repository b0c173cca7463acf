package unnamed;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A failed log upload: its code and message, and the archive left on disk when one was made.
 */
public final class UploadLogError {
    @NotNull
    public final String code;
    @NotNull
    public final String message;
    @Nullable
    public final File archiveFile;

    public UploadLogError(@NotNull String code, @NotNull String message, @Nullable File archiveFile) {
        this.code = code;
        this.message = message;
        this.archiveFile = archiveFile;
    }
}
