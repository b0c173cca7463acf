/*
 * Checks a cloud file's download info before downloading it. The download starts only when the
 * state is 2 and the URL is not blank. In every other case the wrapped String callback gets a
 * not-ready error. Lookup errors go straight to the same callback. That callback is also passed to
 * downloadCloudFileToLocal, so it receives the download's own outcome.
 */
package unnamed;

import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

public final class CloudFileDownloadCallback implements Callback5<FileDownloadInfo> {
    public final Callback5<String> callback;
    public final String fileId;
    public final DingerFileServiceImpl service;
    
    public CloudFileDownloadCallback(final Callback5<String> callback, final String fileId, final DingerFileServiceImpl service) {
        super();
        this.callback = callback;
        this.fileId = fileId;
        this.service = service;
    }
    
    /**
     * Static entry point that only forwards to download. The executor task in onSuccess calls
     * download directly.
     */
    public static void dispatchDownload(final DingerFileServiceImpl service, final String fileId, final FileDownloadInfo info, final Callback5<String> callback) {
        download(service, fileId, info, callback);
    }
    
    public static final void download(final DingerFileServiceImpl service, final String fileId, final FileDownloadInfo info, final Callback5<String> callback) {
        service.downloadCloudFileToLocal(fileId, info, callback);
    }
    
    @Override
    public void onSuccess(@NotNull
    final FileDownloadInfo t) {
        // status 2 marks a file that is ready to download
        if (t.state != 2) {
            // Any state other than 2 fails fast with the same code used when the URL is missing,
            // so callers see one not-ready code for both cases.
            callback.onException("dinger_cloud_file_not_ready", "cloud file is not ready");
            return;
        }
        // isBlank also rejects empty or whitespace-only URLs. The fileId is logged before the
        // failure is reported.
        if (StringsKt.isBlank(t.url)) {
            TextBuilderUtils.appendAndLog(new StringBuilder("[downloadCloudFile] ready but no resource url, fileId="), fileId,
                    "DingerFileService");
            callback.onException("dinger_cloud_file_not_ready", "cloud file has no download url");
            return;
        }
        // The download runs on the service's executor rather than the calling thread, and the info
        // t is passed through as received.
        DingerFileServiceImpl.access$getExecutor(service).execute(() -> download(service, fileId, t, callback));
    }
    
    @Override
    public void onException(@NotNull
    final String code, @NotNull
    final String msg) {
        callback.onException(code, msg);
    }
}
