/*
 * Records a minutes file upload's outcome in the service's upload tracker, runs onDone, and then
 * forwards the result to an optional callback. Success sets the key's state to Uploaded. Failure
 * sets UploadFailed with the error code and message.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class UploadResultCallback implements Callback5<DingerCloudMinutesFile> {
    public final DingerFileServiceImpl service;
    public final DingerFileIdentity key;
    public final Function0<Unit> onDone;
    public final Callback5<DingerCloudMinutesFile> callback;
    
    public UploadResultCallback(final DingerFileServiceImpl service, final DingerFileIdentity key, final Function0<Unit> onDone, final Callback5<DingerCloudMinutesFile> callback) {
        super();
        this.service = service;
        this.key = key;
        this.onDone = onDone;
        this.callback = callback;
    }
    
    @Override
    public void onSuccess(@NotNull
    final DingerCloudMinutesFile t) {
        FileUploadTracker.updateUploadState$default(DingerFileServiceImpl.access$getMinutesHub(service), key, FileUploadState.Uploaded, null, null, 12, null);
        // onDone runs on both paths after the state change and before the caller's callback.
        onDone.invoke();
        // callback may be null. The state update and onDone still happen either way.
        if (callback != null) {
            callback.onSuccess(t);
        }
    }
    
    @Override
    public void onException(@NotNull
    final String code, @NotNull
    final String msg) {
        DingerFileServiceImpl.access$getMinutesHub(service).updateUploadState(key, FileUploadState.UploadFailed, code, msg);
        onDone.invoke();
        if (callback != null) {
            callback.onException(code, msg);
        }
    }
}
