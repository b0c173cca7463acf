/*
 * Delivers the updated FileDTO after a file update. When the reply has none, it falls back to a
 * FileDTO that the server builds from the local AudioRecordEntry. RPC failures go to
 * RpcErrorHandler.handleError.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.UpdateFileResultModel;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UpdateFileCallback extends RpcCallback<UpdateFileResultModel> {

    public final Callback5<FileDTO> callback;
    public final A1RpcServer server;
    /**
     * Local record, used only to rebuild a FileDTO through server.buildFileDto when the reply
     * lacks updatedFile.
     */
    public final AudioRecordEntry entry;

    public UpdateFileCallback(Callback5<FileDTO> callback, A1RpcServer server, AudioRecordEntry entry) {
        this.callback = callback;
        this.server = server;
        this.entry = entry;
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable th) {
        RpcErrorHandler.handleError(code, reason, server, callback, th);
    }

    @Override
    public void onResult(@Nullable UpdateFileResultModel model) {
        FileDTO updatedFile;
        Callback5<FileDTO> callback = this.callback;
        // A null model and a null updatedFile both take the fallback, so every reply reaches
        // onSuccess.
        if (model == null || (updatedFile = model.updatedFile) == null) {
            updatedFile = server.buildFileDto(entry);
        }
        callback.onSuccess(updatedFile);
    }
}
