/*
 * Archives data for a conversation id and uploads the resulting file, reporting through an
 * UploadLogCallback. upload first asks transportProvider for a transport. When the provider
 * returns null, upload fails at once with ERROR_NOT_INITIALIZED. Otherwise the archiving and the
 * start of the upload run together as one task on executor. A Failure result reports
 * ERROR_ARCHIVE_FAILED with its reason. A Success result passes its file to the transport, wrapped
 * in an ArchiveUploadCallback together with the file size.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.Executor;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class Uploader2 {
    @NotNull
    public final Function1<Long, Result> archive;
    @NotNull
    public final Executor executor;
    @NotNull
    public final Function0<Uploader3> transportProvider;

    @Deprecated
    @NotNull
    public static final String ERROR_ARCHIVE_FAILED = "qwennote_holmes_archive_failed";

    @Deprecated
    @NotNull
    public static final String ERROR_NOT_INITIALIZED = "qwennote_holmes_upload_not_initialized";
    @NotNull
    public static final Companion Companion2 = new Companion(null);

    public Uploader2(@NotNull Function1<? super Long, ? extends Result> archive, @NotNull Executor executor, @NotNull Function0<? extends Uploader3> transportProvider) {
        Intrinsics.checkNotNullParameter(archive, "archive");
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(transportProvider, "transportProvider");
        this.archive = (Function1<Long, Result>) archive;
        this.executor = executor;
        this.transportProvider = (Function0<Uploader3>) transportProvider;
    }

    public final void upload(long conversationId, @NotNull UploadLogCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The transport is fetched on the caller's thread for every upload. Because of that, the
        // not-initialized error is reported synchronously on that thread, before anything is
        // queued.
        Uploader3 uploader = transportProvider.invoke();
        if (uploader == null) {
            callback.onError(new UploadLogError(ERROR_NOT_INITIALIZED, "Holmes upload transport is not initialized", null));
            return;
        }

        executor.execute(() -> archiveCallback(this, conversationId, callback, uploader));
    }

    public static final void archiveCallback(Uploader2 instance, long conversationId, UploadLogCallback callback, Uploader3 uploader) {
        Intrinsics.checkNotNullParameter(instance, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // This runs on the executor, so the archive function may block without holding up the
        // caller of upload.
        Result result = instance.archive.invoke(conversationId);
        if (result instanceof Result.Failure) {
            callback.onError(new UploadLogError(ERROR_ARCHIVE_FAILED, ((Result.Failure) result).reason, null));
        } else if (result instanceof Result.Success) {
            Result.Success success = (Result.Success) result;
            instance.uploadFile(success.file, uploader, callback);
        }
    }

    public final void uploadFile(File archiveFile, Uploader3 transport, UploadLogCallback callback) {
        // The file length is read once, before the transport starts, and is handed to
        // ArchiveUploadCallback along with the original callback and file; File.length returns 0
        // for a missing file.
        long txSize = archiveFile.length();
        transport.upload(archiveFile, new ArchiveUploadCallback(callback, archiveFile, txSize));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
