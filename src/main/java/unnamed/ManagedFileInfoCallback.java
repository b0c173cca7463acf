/*
 * Passes a managed file result straight to the wrapped callback. It then marks that file, keyed by
 * its device id and file id, as locally ready in the DingerImpl file store. Errors are only
 * forwarded.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ManagedFileInfoCallback implements Callback5<ManagedMinutesFile> {
    public final Callback5<ManagedMinutesFile> callback;
    public final DingerImpl dinger;

    public ManagedFileInfoCallback(Callback5<ManagedMinutesFile> callback5, DingerImpl dingerImpl) {
        this.callback = callback5;
        this.dinger = dingerImpl;
    }

    @Override
    public void onSuccess(@NotNull ManagedMinutesFile t) {
        Intrinsics.checkNotNullParameter(t, "t");
        // The caller is notified first, and the store update follows.
        this.callback.onSuccess(t);
        DingerImpl.getFileStore(this.dinger).onLocalFileReady(new DingerFileIdentity(t.deviceId, t.fid));
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.callback.onException(code, msg);
    }
}
