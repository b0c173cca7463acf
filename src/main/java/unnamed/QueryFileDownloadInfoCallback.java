/*
 * Turns a file download-info reply into a FileDownloadInfo holding the URL, headers and state for
 * a Callback5. Failures go to RpcErrorHandler with the server, the callback and the throwable. A
 * missing DTO or a blank resource URL is the only invalid case checked, and the headers and state
 * fall back to defaults.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDownloadInfoDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.QueryFileDownloadInfoResultModel;

import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QueryFileDownloadInfoCallback extends RpcCallback<QueryFileDownloadInfoResultModel> {
    public final Callback5<FileDownloadInfo> callback;
    public final A1RpcServer server;

    public QueryFileDownloadInfoCallback(Callback5<FileDownloadInfo> callback, A1RpcServer a1RpcServer) {
        this.callback = callback;
        this.server = a1RpcServer;
    }

    @Override
    public void onException(@NotNull String code, @NotNull String reason, @Nullable Throwable error) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        RpcErrorHandler.handleError(code, reason, this.server, this.callback, error);
    }

    @Override
    public void onSuccess(@Nullable QueryFileDownloadInfoResultModel queryFileDownloadInfoResultModel) {
        FileDownloadInfoDTO fileDownloadInfoDTO = queryFileDownloadInfoResultModel != null ? queryFileDownloadInfoResultModel.fileDownloadInfoDTO : null;
        String resourceUrl = fileDownloadInfoDTO != null ? fileDownloadInfoDTO.resourceUrl : null;
        // A null URL becomes "", so the single blank check below covers both missing and
        // whitespace-only URLs.
        String url = resourceUrl == null ? "" : resourceUrl;
        // No other field is validated; headers and state may be missing and still succeed.
        if (fileDownloadInfoDTO == null || StringUtils6.isBlank(url)) {
            this.callback.onException("dinger_rpc_invalid_response", "queryFileDownloadInfo response is invalid");
            return;
        }
        Callback5<FileDownloadInfo> callback = this.callback;
        Map<String, String> map = fileDownloadInfoDTO.headers;
        if (map == null) {
            // Null headers become an empty map, so receivers always get a map.
            map = MapsKt.emptyMap();
        }
        // The model cannot be null here because the DTO was read from it. The state comes from the
        // model, not the DTO, and a null state becomes -1.
        Integer state = queryFileDownloadInfoResultModel.state;
        callback.onSuccess(new FileDownloadInfo(url, map, state != null ? state.intValue() : -1));
    }
}
