/*
 * Continues a cloud fetch made for an upload request. On success, it moves the work to the
 * service's executor, looks up local file info for the request's deviceId and fid, and returns it.
 * When no local copy exists, it falls back to an entry built from the cloud result. Errors are
 * forwarded at once on the calling thread.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

public final class ExecutorFetchCallback implements Callback5<DingerCloudMinutesFile> {
    public final DingerFileServiceImpl service;

    public final Callback5<ManagedMinutesFile> callback;

    public final UploadFileRequest request;

    /**
     * Builds the async continuation that re-reads the local copy after successful cloud fetch.
     */
    public ExecutorFetchCallback(DingerFileServiceImpl service, Callback5<ManagedMinutesFile> callback, UploadFileRequest request) {
        this.service = service;
        this.callback = callback;
        this.request = request;
    }

    /**
     * Static bridge that the executor lambda calls; it only delegates to resolveAndReport.
     */
    public static void dispatch(Callback5 callback, DingerFileServiceImpl service, UploadFileRequest request, DingerCloudMinutesFile fileInfo) {
        resolveAndReport(callback, service, request, fileInfo);
    }

    /**
     * Looks up the local record after a successful cloud fetch and forwards the file (or the cloud-fetched info).
     */
    public static final void resolveAndReport(Callback5 callback, DingerFileServiceImpl service, UploadFileRequest request, DingerCloudMinutesFile fileInfo) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(service, "this$0");
        Intrinsics.checkNotNullParameter(request, "$request");
        Intrinsics.checkNotNullParameter(fileInfo, "$t");
        ManagedMinutesFile localFile = service.findFileInfo(request.deviceId, request.fid);
        // A stored local copy wins over the cloud data, and the cloud info is used only when the
        // lookup returns null.
        if (localFile == null) {
            localFile = DingerFileEntryKt.toEntry(fileInfo);
        }
        callback.onSuccess(localFile);
    }

    @Override
    public void onSuccess(@NonNull DingerCloudMinutesFile t) {
        Intrinsics.checkNotNullParameter(t, "t");
        DingerFileServiceImpl.access$getExecutor(this.service).execute(() -> {
            dispatch(this.callback, this.service, this.request, t);
        });
    }

    @Override
    public void onException(@NonNull String code, @NonNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.callback.onException(code, msg);
    }
}
