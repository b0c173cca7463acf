/*
 * Handles the reply to a minutes generation request. It updates the service's generation status
 * for the request's device and fid, then passes the result on.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SyncStateUpdateCallback implements Callback5<GenerateMinutesResult> {
    public final GenerateMinutesRequest request;
    public final DingerFileServiceImpl service;
    public final Callback5<GenerateMinutesResult> callback;
    
    public SyncStateUpdateCallback(final GenerateMinutesRequest request, final DingerFileServiceImpl service, final Callback5<GenerateMinutesResult> callback) {
        super();
        this.request = request;
        this.service = service;
        this.callback = callback;
    }
    
    @Override
    public void onSuccess(@NotNull
    final GenerateMinutesResult t) {
        final DingerFileIdentity file = new DingerFileIdentity(request.deviceId, request.fid);
        // An async result means generation continues, so the file is put back into GENERATING. A
        // synchronous result is final and is marked SUCCEEDED.
        if (t.async) {
            DingerFileServiceImpl.access$getGenerationStatus(service).restoreState(file, MinutesTaskState.GENERATING);
        } else {
            GenerationStatusStore.finish$default(DingerFileServiceImpl.access$getGenerationStatus(service), file, MinutesTaskState.SUCCEEDED, null, null, 12, null);
        }
        // The caller is told of success only after the status store has been updated.
        callback.onSuccess(t);
    }
    
    @Override
    public void onException(@NotNull
    final String code, @NotNull
    final String msg) {
        // Failures go through failGenerateMinutes, which receives the callback.
        DingerFileServiceImpl.access$failGenerateMinutes(service, request, code, msg, callback);
    }
}
