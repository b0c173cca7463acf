/*
 * Implements OssClient by copying the local source file to the path given as the target's upload
 * address, reporting through the callback as an upload would. uploadFile checks the source and the
 * target directory and may skip the copy. copyFile streams the bytes in 64 KiB chunks, reports
 * percentage progress and syncs to disk before closing. Each call ends in one onSuccess or
 * onFailure unless something other than an IOException is thrown.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import androidx.annotation.NonNull;

public final class MockUploader
    implements OssClient {
    
    @Deprecated
    public static final int BUFFER_SIZE = 64 * 1024;
    @Deprecated
    public static final @NonNull String ERROR_FILE_MISSING = "mock_upload_file_missing";
    @Deprecated
    public static final @NonNull String ERROR_DIRECTORY = "mock_upload_directory";
    @Deprecated
    public static final @NonNull String ERROR_IO = "mock_upload_io";
    public static final @NonNull Companion Companion = new Companion(null);

    @Override
    public void upload(@NonNull UploadFile file, @NonNull OssUploadTarget target, @NonNull UploadCallback callback) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Only the upload address is used from the target.
        uploadFile(file, target.uploadAddress, callback);
    }

    public final void uploadFile(UploadFile source, String targetPath, UploadCallback callback) {
        String path = source.path;
        File file = new File(path);
        if (!file.isFile()) {
            callback.onFailure(ERROR_FILE_MISSING, "mock upload source is missing");
            return;
        } else {
            File targetFile = new File(targetPath);
            File parentFile = targetFile.getParentFile();
            // A target path with no parent directory, or one whose parent cannot be created, fails
            // with ERROR_DIRECTORY.
            if (parentFile != null && (parentFile.exists() || parentFile.mkdirs())) {
                // An existing target of equal length counts as already uploaded. Contents are not
                // compared, and progress jumps straight to 100.
                if (targetFile.isFile() && targetFile.length() == file.length()) {
                    callback.onProgress(100);
                    String absolutePath = targetFile.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "target.absolutePath");
                    callback.onSuccess(new MinutesUploadResult(absolutePath));
                    return;
                }
                try {
                    copyFile(file, targetFile, callback);
                    String absolutePath = targetFile.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "target.absolutePath");
                    callback.onSuccess(new MinutesUploadResult(absolutePath));
                    return;
                } catch (IOException e) {
                    // Only an IOException becomes an ERROR_IO failure; any other throwable from
                    // copyFile propagates out of this method.
                    String message = e.getMessage();
                    callback.onFailure(ERROR_IO, message == null ? "mock upload failed" : message);
                    return;
                }
            } else {
                callback.onFailure(ERROR_DIRECTORY, "mock upload directory is unavailable");
                return;
            }
        }
    }

    public final void copyFile(File source, File target, UploadCallback callback) throws IOException {
        try {
            long total = source.length();
            // Clamping to 1 keeps the progress division defined for an empty file, which reports
            // no progress and simply succeeds.
            if (total < 1L) {
                total = 1L;
            }
            FileInputStream input = new FileInputStream(source);
            Throwable e;
            failed:
            {
                FileOutputStream stream;
                try {
                    // Passing false truncates any existing target before writing.
                    stream = new FileOutputStream(target, false);
                } catch (Throwable e1) {
                    // If the target cannot be opened, control jumps to the block that closes the
                    // input and rethrows.
                    e = e1;
                    break failed;
                }
                try {
                    byte [] bs = new byte[BUFFER_SIZE];
                    long written = 0L;
                    while (true) {
                        int read = input.read(bs);
                        if (read < 0) {
                            // Syncing at the end of input forces the written bytes to the device
                            // before success is reported.
                            stream.getFD().sync();
                            break;
                        }
                        if (read > 0) {
                            stream.write(bs, 0, read);
                            written += (long) read;
                            // Example: a 200 KiB file read in 64 KiB chunks reports 32, 64, 96 and
                            // then 100.
                            callback.onProgress(RangesKt.coerceIn((int) (written * 100L / total), 0, 100));
                        }
                    }
                } catch (Throwable e1) {
                    try {
                        throw e1;
                    } catch (Throwable e2) {
                        try {
                            // On a read or write failure, the output is closed with the first
                            // error kept as the primary one, and that error then goes on to the
                            // input cleanup below.
                            CloseableKt.closeFinally(stream, e1);
                            throw e2;
                        } catch (Throwable e3) {
                            e = e3;
                            break failed;
                        }
                    }
                }
                try {
                    // Closing can also fail; that error is handled like a copy error, so the input
                    // still gets closed.
                    stream.close();
                } catch (Throwable e1) {
                    e = e1;
                    break failed;
                }
                input.close();
                return;
            }
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(input, e);
            }
        } catch (Throwable thrown) {
            // Every throwable leaves unchanged, including checked ones other than IOException.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type only lets callers write throw sneakyThrow(...); the
        // method never returns.
        throw (T) thrown;
    }
    
    
    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
