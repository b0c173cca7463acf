/*
 * Handles the reply to deleting one cloud file. It searches the returned deleted files for the one
 * whose id equals the id given at construction and passes that FileDTO on. If no entry matches,
 * including when the reply or its list is null, the callback gets dinger_rpc_invalid_response. RPC
 * failures are forwarded to RpcErrorHandler.handleError with the server.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.DeleteFilesResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nA1RpcServer.kt\nKotlin\n*S Kotlin\n*F\n+ 1 A1RpcServer.kt\ncom/obtaren/qwnote/dinger/a1/A1RpcServer$deleteCloudFile$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,2003:1\n288#2,2:2004\n*S KotlinDebug\n*F\n+ 1 A1RpcServer.kt\ncom/obtaren/qwnote/dinger/a1/A1RpcServer$deleteCloudFile$1\n*L\n1363#1:2004,2\n*E\n")
public final class DeleteCloudFileCallback extends RpcCallback<DeleteFilesResultModel> {
    public final Callback5<FileDTO> callback;
    /**
     * Id of the file that was asked to be deleted. It is the only key used to pick the result out
     * of the reply, so a reply that lists other files but not this one counts as invalid.
     */
    public final String fileId;
    public final A1RpcServer server;

    public DeleteCloudFileCallback(Callback5<FileDTO> callback, String fileId, A1RpcServer a1RpcServer) {
        this.callback = callback;
        this.fileId = fileId;
        this.server = a1RpcServer;
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        RpcErrorHandler.handleError(code, reason, this.server, this.callback, throwable);
    }

    @Override
    public void onResult(@Nullable DeleteFilesResultModel model) {
        Object file;
        List<FileDTO> filesDeleted = model != null ? model.filesDeleted : null;
        // A missing list is replaced by an empty list, so the search below needs no null check.
        Iterable<?> files = filesDeleted != null ? filesDeleted : kotlin.collections.EmptyList.INSTANCE;
        String fileId = this.fileId;
        Iterator<?> iterator = files.iterator();
        // Picks the first entry whose fileId matches this.fileId under Intrinsics.areEqual. Later entries with
        // the same id are ignored.
        while (true) {
            if (!iterator.hasNext()) {
                file = null;
                break;
            }
            file = iterator.next();
            if (Intrinsics.areEqual(((FileDTO) file).fileId, fileId)) {
                break;
            }
        }
        // file is null only when the loop ran out of entries. For example, with deleted ids [a, b]
        // and fileId c, the loop ends with file null and the error branch runs.
        FileDTO fileDTO = (FileDTO) file;
        if (fileDTO != null) {
            this.callback.onSuccess(fileDTO);
        } else {
            this.callback.onException("dinger_rpc_invalid_response", "deleteFiles response is invalid");
        }
    }
}
