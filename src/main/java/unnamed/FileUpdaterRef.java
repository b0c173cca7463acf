/*
 * Wraps a DeviceRpcApi receiver as a four-argument Kotlin function so that FileUploadService can
 * call it as its fileUpdater.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;

import java.util.Map;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class FileUpdaterRef extends FunctionReference implements Function4 {
    public FileUpdaterRef(Object receiver) {
        super(4, receiver, DeviceRpcApi.class, "updateCloudFileAssets", "updateCloudFileAssets(Lcom/obtaren/qwnote/dinger/file/DingerFileEntry;Ljava/util/Map;Lcom/obtaren/qwnote/dinger/file/DingerFileUploadStorage;Lcom/obtaren/qwnote/iot/callback/Callback;)V", 0);
    }

    @Override
    public Object invoke(Object entry, Object assets, Object storageType, Object callback) {
        invoke((AudioRecordEntry) entry, (Map) assets, (StorageType) storageType, (Callback) callback);
        return Unit.INSTANCE;
    }

    /**
     * Rejects null arguments, then forwards all four, in order, to addCloudFileEntry on the
     * receiver.
     */
    public final void invoke(@NotNull AudioRecordEntry p0, @NotNull Map<String, String> p1, @NotNull StorageType p2, @NotNull Callback<FileDTO> p3) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        Intrinsics.checkNotNullParameter(p2, "p2");
        Intrinsics.checkNotNullParameter(p3, "p3");
        ((DeviceRpcApi) this.receiver).addCloudFileEntry(p0, p1, p2, p3);
    }
}
