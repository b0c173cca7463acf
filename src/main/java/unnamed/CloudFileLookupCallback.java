/*
 * Checks whether a minutes file already exists for an upload request. A non-null result goes to
 * the caller as is, and lookup errors pass straight through.
 */
package unnamed;

import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

public final class CloudFileLookupCallback implements Callback5<ManagedMinutesFile> {
    public final Callback5<ManagedMinutesFile> callback;
    public final DingerFileServiceImpl service;
    public final UploadFileRequest request;
    
    public CloudFileLookupCallback(final Callback5<ManagedMinutesFile> callback, final DingerFileServiceImpl service, final UploadFileRequest request) {
        super();
        this.callback = callback;
        this.service = service;
        this.request = request;
    }
    
    @Override
    public void onSuccess(@Nullable
    final ManagedMinutesFile t) {
        // Null means no existing file, so uploadSyncedFile takes over with the same request and
        // reports to the same callback.
        if (t != null) {
            callback.onSuccess(t);
            return;
        }
        DingerFileServiceImpl.access$uploadSyncedFile(service, request, callback);
    }
    
    @Override
    public void onException(@NotNull
    final String code, @NotNull
    final String msg) {
        callback.onException(code, msg);
    }
}
