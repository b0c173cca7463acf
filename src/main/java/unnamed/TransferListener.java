/*
 * Watches the device transfer of the file a minutes request needs and settles the request's next
 * step once. The shared AtomicBoolean done lets only the first terminal event act. A synced file
 * continues with uploadForMinutes, and any error or failure goes to failGenerateMinutes. Every
 * later event is dropped.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import org.jetbrains.annotations.NotNull;

public final class TransferListener implements SyncCallback {
    public final AtomicBoolean done;
    public final DingerFileServiceImpl service;
    public final GenerateMinutesRequest request;
    public final boolean uploadFirst;
    public final Callback5<GenerateMinutesResult> callback;
    
    public TransferListener(final AtomicBoolean done, final DingerFileServiceImpl service, final GenerateMinutesRequest request, final boolean uploadFirst, final Callback5<GenerateMinutesResult> callback) {
        super();
        this.done = done;
        this.service = service;
        this.request = request;
        this.uploadFirst = uploadFirst;
        this.callback = callback;
    }
    
    public void onError(@NotNull
    final String code, @NotNull
    final String msg) {
        // compareAndSet flips done from false to true atomically, so events arriving on different
        // threads cannot both report.
        if (done.compareAndSet(false, true)) {
            DingerFileServiceImpl.access$failGenerateMinutes(service, request, code, msg, callback);
        }
    }
    
    public void onSuccess(final int sessionId, final int transId, @NotNull
    final DingerSyncedFile record) {
        if (done.compareAndSet(false, true)) {
            // uploadFirst is handed on unchanged for uploadForMinutes to use.
            DingerFileServiceImpl.access$uploadForMinutes(service, request, uploadFirst, callback);
        }
    }
    
    /**
     * Progress and status updates are ignored and never set done.
     */
    public void onProgress(final long offset, final int sessionId, final int transId, final int progress) {
    }
    
    public void onFailure(final long offset, final int sessionId, final int transId, @NotNull
    final String code, @NotNull
    final String msg) {
        if (done.compareAndSet(false, true)) {
            DingerFileServiceImpl.access$failGenerateMinutes(service, request, code, msg, callback);
        }
    }
    
    public void onStatus(final int sessionId, final int status) {
    }

    // The device file service's sync events (one file is requested): the file's own outcome wins;
    // a batch that ends with neither reports the failure.
    @Override
    public void onFileSynced(int index, int count, DingerSyncedFile record) {
        // The index goes into the transId slot and sessionId is 0. onSuccess uses neither value.
        onSuccess(0, index, record);
    }

    @Override
    public void onFileFailed(long fid, int index, int count, String code, String msg) {
        onFailure(fid, 0, index, code, msg);
    }

    @Override
    public void onComplete(int successCount, int total) {
        // If done is already set, this call does nothing. Otherwise the request fails with code
        // 1202.
        onError("1202", "file does not exist");
    }

    @Override
    public void onFailure(String code, String msg) {
        onError(code, msg);
    }
}
