/*
 * Forwards every file-transfer event to a wrapped callback. After a successful merge, it also
 * tells the DingerImpl file store that the merged file is now local. The device id for that notice
 * comes from the first entry in the file identity list given at construction, resolved through
 * DingerImpl.
 */
package unnamed;

import java.util.List;

import org.json.JSONException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ForwardingFileCallback implements FileTransferCallback {
    public final FileTransferCallback callback;
    public final List<DingerFileIdentity> fileKeys;
    public final DingerImpl dinger;

    public ForwardingFileCallback(FileTransferCallback fileTransferCallback, List<DingerFileIdentity> list, DingerImpl dingerImpl) {
        this.callback = fileTransferCallback;
        this.fileKeys = list;
        this.dinger = dingerImpl;
    }

    @Override
    public void onException(@NotNull String code, @NotNull String message) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(message, "message");
        this.callback.onException(code, message);
    }

    @Override
    public void onProgress(int i, @NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.callback.onProgress(i, message);
    }

    @Override
    public void onSuccess(@NotNull FileMergeResult file) {
        Intrinsics.checkNotNullParameter(file, "file");
        // The wrapped callback hears of success before the file store is updated.
        this.callback.onSuccess(file);
        // If the list is empty, or its first entry has a null device id, resolveDeviceId receives
        // an empty string.
        DingerFileIdentity firstOrNull = CollectionsKt.firstOrNull(this.fileKeys);
        String deviceId = firstOrNull != null ? firstOrNull.deviceId : null;
        if (deviceId == null) {
            deviceId = "";
        }
        DingerImpl.getFileStore(this.dinger).onLocalFileReady(new DingerFileIdentity(this.dinger.resolveDeviceId(deviceId), file.fid));
    }

    @Override
    public void onStarted() {
        this.callback.onStarted();
    }
}
