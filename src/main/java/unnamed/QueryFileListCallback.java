/*
 * Gathers every page of a paged file query into one list. Each instance carries the list being
 * filled and the cursor that requested its page. On success it appends the page's files and then
 * either delivers the list or asks A1RpcServer.queryFileListPage for the next page with the same
 * list and callback, so the callback's success fires once with all files. An error on any page
 * goes to RpcErrorHandler, and the files gathered so far are not delivered.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.QueryFileListResultModel;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QueryFileListCallback extends RpcCallback<QueryFileListResultModel> {
    public final Callback5<List<FileDTO>> callback;
    /**
     * The cursor that requested this page; the next cursor is compared with it to detect a cursor
     * that does not advance.
     */
    public final String cursor;
    /**
     * Shared across all pages and appended to in place, so it must be mutable.
     */
    public final List<FileDTO> result;
    public final A1RpcServer server;

    public QueryFileListCallback(Callback5<List<FileDTO>> callback, List<FileDTO> result, String cursor, A1RpcServer a1RpcServer) {
        this.callback = callback;
        this.result = result;
        this.cursor = cursor;
        this.server = a1RpcServer;
    }

    @Override
    public void onException(@NotNull String code, @NotNull String reason, @Nullable Throwable error) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(reason, "reason");
        RpcErrorHandler.handleError(code, reason, this.server, this.callback, error);
    }

    @Override
    public void onSuccess(@Nullable QueryFileListResultModel queryFileListResultModel) {
        if (queryFileListResultModel == null) {
            this.callback.onException("dinger_rpc_invalid_response", "queryFileList response is invalid");
            return;
        }
        List<FileDTO> list = this.result;
        List fileList = queryFileListResultModel.fileList;
        if (fileList == null) {
            fileList = EmptyList.INSTANCE;
        }
        // Files are appended in reply order; a null file list adds nothing.
        kotlin.collections.CollectionsKt.addAll(list, fileList);
        String nextCursor = queryFileListResultModel.nextCursor;
        if (nextCursor == null) {
            nextCursor = "";
        }
        // Keep paging only while more results are reported and the cursor advances.
        if (!Intrinsics.areEqual(queryFileListResultModel.hasMore, Boolean.TRUE) || StringUtils6.isBlank(nextCursor) || nextCursor.equals(this.cursor)) {
            // The list passed in is delivered. For example, hasMore true with nextCursor equal to
            // this.cursor stops here, so the same page is not requested again.
            this.callback.onSuccess(this.result);
        } else {
            // The same list and callback are handed onward, so the final result or error arrives
            // through a later page's handling rather than this one.
            this.server.queryFileListPage(nextCursor, this.result, this.callback);
        }
    }
}
