/*
 * Wraps a DeviceRpcApi receiver as a two-argument Kotlin function so FileUploadService can use it
 * as its taskCreator.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class TaskCreatorRef extends FunctionReference implements Function2 {
    public TaskCreatorRef(Object receiver) {
        super(2, receiver, DeviceRpcApi.class, "createOssFileUploadTask", "createOssFileUploadTask(Lcom/obtaren/qwnote/dinger/file/DingerFileUploadRequest;Lcom/obtaren/qwnote/iot/callback/Callback;)V", 0);
    }

    @Override
    public Object invoke(Object request, Object callback) {
        invoke((UploadFileRequest) request, (Callback) callback);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull UploadFileRequest p0, @NotNull Callback<UploadFileResult> p1) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        ((DeviceRpcApi) this.receiver).uploadOssFile(p0, p1);
    }
}
