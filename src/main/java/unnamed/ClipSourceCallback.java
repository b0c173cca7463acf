/*
 * Runs after a clip source download. It ignores the downloaded string and looks up the local
 * record for the request's deviceId and fid. It then passes that record and the request to the
 * service's clip-source completion.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

/**
 * Reads the local record once the clip source is downloaded and completes the clip source with it.
 */
public final class ClipSourceCallback implements Callback5<String> {
    public final ClipRequest clipRequest;

    public final Callback5<ClipSource> callback;

    public final LocalFileRepository localFileRepo;

    public ClipSourceCallback(LocalFileRepository localFileRepo, ClipRequest clipRequest, Callback5<ClipSource> callback) {
        this.localFileRepo = localFileRepo;
        this.clipRequest = clipRequest;
        this.callback = callback;
    }

    @Override
    public void onSuccess(@NonNull String t) {
        Intrinsics.checkNotNullParameter(t, "t");
        LocalFileRepository store = this.localFileRepo;
        ClipRequest request = this.clipRequest;
        AudioRecordEntry stored = store.findRecord(request.deviceId, request.fid);
        // A successful download with no readable local record is reported as an invalid file
        // operation, not completed with a missing record.
        if (stored == null) {
            this.callback.onException("dinger_invalid_file_operation", "downloaded clip source cannot be read");
        } else {
            DingerFileServiceImpl.completeClipSource(this.callback, this.clipRequest, stored);
        }
    }

    @Override
    public void onException(@NonNull String code, @NonNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // Download errors pass through with their original code and message.
        this.callback.onException(code, msg);
    }
}
