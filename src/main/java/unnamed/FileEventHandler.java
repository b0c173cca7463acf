/*
 * Kotlin function reference that exposes DingerFileServiceImpl.handleFileEvent as a one-argument
 * Function1. invoke casts its argument to FileEventDTO, calls the handler on the bound receiver
 * and returns Unit.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileEventDTO;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

public final class FileEventHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public final void handleEvent(@NonNull FileEventDTO p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        ((DingerFileServiceImpl) this.receiver).handleFileEvent(p0);
    }

    public FileEventHandler(Object receiver) {
        super(1, receiver, DingerFileServiceImpl.class, "handleFileEvent", "handleFileEvent(Lcom/obtaren/qwnote/dinger/rpc/dingtalk/dtiot_file/models/FileEventDTO;)V", 0);
    }

    @Override
    public Object invoke(Object object) {
        handleEvent((FileEventDTO) object);
        return Unit.INSTANCE;
    }
}
