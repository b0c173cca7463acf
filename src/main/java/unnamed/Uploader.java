/*
 * Forwards each upload event to the shared LiteRpc instance, unchanged. INSTANCE is built through
 * the int constructor, which ignores its argument.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class Uploader implements EventCallback {
    @NotNull
    public static final Uploader INSTANCE = new Uploader(0);

    public Uploader() {
    }

    @Override
    public void onEvent(@NotNull String bizType, @NotNull FileUploadInfo file, @NotNull UploadCallback3 callback) {
        // Each check throws, naming the parameter, if its argument is null.
        Intrinsics.checkNotNullParameter(bizType, "bizType");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(callback, "callback");
        LiteRpc.getInstance().uploadFile(bizType, file, callback);
    }

    public Uploader(int i) {
    }
}
