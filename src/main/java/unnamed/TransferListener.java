package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import org.jetbrains.annotations.NotNull;

/**
 * Waits for one file transfer to end. It then either starts generation or reports the failure.
 */
public final class TransferListener implements TransferObserver {
    /**
     * Only the first of onSuccess, onError and onFailure wins compareAndSet. A later event never
     * calls back a second time.
     */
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
    
    @Override
    public void onError(@NotNull
    final String code, @NotNull
    final String msg) {
        if (done.compareAndSet(false, true)) {
            DingerFileServiceImpl.access$failGenerateMinutes(service, request, code, msg, callback);
        }
    }
    
    @Override
    public void onSuccess(final int sessionId, final int transId, @NotNull
    final DingerSyncedFile record) {
        if (done.compareAndSet(false, true)) {
            DingerFileServiceImpl.access$uploadForMinutes(service, request, uploadFirst, callback);
        }
    }
    
    /**
     * Progress and status events carry no outcome and are ignored.
     */
    @Override
    public void onProgress(final long offset, final int sessionId, final int transId, final int progress) {
    }
    
    @Override
    public void onFailure(final long offset, final int sessionId, final int transId, @NotNull
    final String code, @NotNull
    final String msg) {
        if (done.compareAndSet(false, true)) {
            DingerFileServiceImpl.access$failGenerateMinutes(service, request, code, msg, callback);
        }
    }
    
    @Override
    public void onStatus(final int sessionId, final int status) {
    }
}
