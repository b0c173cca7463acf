/*
 * Checks the reply of a file recovery call for one file. onSuccess searches the recovered files
 * for the fileId the constructor received and passes that FileDTO on. If the file is not there, it
 * reports an invalid response. Errors go to RpcErrorHandler.handleError with the stored
 * A1RpcServer.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.RecoverFilesResultModel;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nA1RpcServer.kt\nKotlin\n*S Kotlin\n*F\n+ 1 A1RpcServer.kt\ncom/obtaren/qwnote/dinger/a1/A1RpcServer$recoverCloudFile$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,2003:1\n288#2,2:2004\n*S KotlinDebug\n*F\n+ 1 A1RpcServer.kt\ncom/obtaren/qwnote/dinger/a1/A1RpcServer$recoverCloudFile$1\n*L\n1423#1:2004,2\n*E\n")
public final class RecoverCloudFileCallback extends RpcCallback<RecoverFilesResultModel> {
    public final Callback5<FileDTO> $callback;
    public final String $fileId;
    public final A1RpcServer this$0;

    public RecoverCloudFileCallback(Callback5<FileDTO> callback, String fileId, A1RpcServer a1RpcServer) {
        this.$callback = callback;
        this.$fileId = fileId;
        this.this$0 = a1RpcServer;
    }

    @Override
    public void onSuccess(@Nullable RecoverFilesResultModel success) {
        Object match = null;
        List<FileDTO> list = null;
        if (success != null) {
            list = success.filesRecovered;
        }
        List<FileDTO> list2 = list;
        if (list2 == null) {
            list2 = EmptyList.INSTANCE;
        }
        // The first FileDTO whose fileId equals the requested one wins. Example: for a request
        // "f2", [f1, f2] succeeds with f2, while [f1, f3], an empty list or a null reply all fail
        // below.
        Iterator<FileDTO> it = list2.iterator();
        while (it.hasNext()) {
            FileDTO candidate = it.next();
            if (Intrinsics.areEqual(candidate.fileId, this.$fileId)) {
                match = candidate;
                break;
            }
        }
        FileDTO fileDTO = (FileDTO) match;
        // Other recovered files in the reply are ignored. A reply that restored some files but not
        // this one still counts as invalid.
        if (fileDTO == null) {
            this.$callback.onException("dinger_rpc_invalid_response", "recoverFiles response is invalid");
            return;
        }
        this.$callback.onSuccess(fileDTO);
    }

    @Override
    public void onError(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        RpcErrorHandler.handleError(code, reason, this.this$0, this.$callback, throwable);
    }
}
