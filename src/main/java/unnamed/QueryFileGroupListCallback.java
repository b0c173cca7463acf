/*
 * Builds a FileGroupList from a file-group query reply for a Callback5. Per-group file counts
 * arrive as a separate map keyed by group id. Each FileGroupDTO is paired with its count and
 * converted through A1RpcServer.toFileGroup, which can leave a group out by returning null. Totals
 * default to zero, a null reply is the invalid-response error, and failures go to RpcErrorHandler.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileGroupDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.QueryFileGroupListResultModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension({"SMAP\nA1RpcServer.kt\nKotlin\n*S Kotlin\n*F\n+ 1 A1RpcServer.kt\ncom/obtaren/qwnote/dinger/a1/A1RpcServer$listCloudFileGroups$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,2003:1\n1603#2,9:2004\n1855#2:2013\n1856#2:2015\n1612#2:2016\n1#3:2014\n*S KotlinDebug\n*F\n+ 1 A1RpcServer.kt\ncom/obtaren/qwnote/dinger/a1/A1RpcServer$listCloudFileGroups$1\n*L\n1548#1:2004,9\n1548#1:2013\n1548#1:2015\n1548#1:2016\n1548#1:2014\n*E\n"})
public final class QueryFileGroupListCallback extends RpcCallback<QueryFileGroupListResultModel> {
    public final Callback5<FileGroupList> callback;
    public final A1RpcServer server;

    public QueryFileGroupListCallback(Callback5<FileGroupList> callback, A1RpcServer a1RpcServer) {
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
    public void onSuccess(@Nullable QueryFileGroupListResultModel queryFileGroupListResultModel) {
        if (queryFileGroupListResultModel == null) {
            this.callback.onException("dinger_rpc_invalid_response", "queryFileGroupList response is invalid");
            return;
        }
        // The count map is prepared before the groups are walked. If it is null, every group ends
        // up with a count of 0.
        Map<Long, Integer> map = queryFileGroupListResultModel.groupFileCount;
        if (map == null) {
            map = MapsKt.emptyMap();
        }
        Callback5<FileGroupList> callback = this.callback;
        List<FileGroupDTO> list = queryFileGroupListResultModel.groupList;
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        A1RpcServer a1RpcServer = this.server;
        Iterable iteratorable = list;
        // Converted groups are collected in reply order.
        List<DingerCloudMinutesFileGroup> destination = new ArrayList<>();
        for (Object item : iteratorable) {
            FileGroupDTO fileGroupDTO = (FileGroupDTO) item;
            Integer fileCount = 0;
            // A group absent from the map gets 0. For example, the map {7→3} gives group 7 a count
            // of 3 and group 8 a count of 0.
            Integer groupFileCount = map.get(fileGroupDTO.groupId);
            if (groupFileCount != null)
                fileCount = groupFileCount;
            // toFileGroup decides whether a group is kept; a null result drops it and the rest
            // continue.
            DingerCloudMinutesFileGroup fileGroup = a1RpcServer.toFileGroup(fileGroupDTO, fileCount);
            if (fileGroup != null) {
                destination.add(fileGroup);
            }
        }
        // The totals are taken from the reply as given and are not recomputed from the groups, so
        // they need not match the group list. Each null total becomes 0.
        Integer totalFileCount = queryFileGroupListResultModel.totalFileCount;
        int totalCount = totalFileCount != null ? totalFileCount : 0;
        Integer noGroupFileCount = queryFileGroupListResultModel.noGroupFileCount;
        int noGroupCount = noGroupFileCount != null ? noGroupFileCount : 0;
        Integer recycleFileCount = queryFileGroupListResultModel.recycleFileCount;
        callback.onSuccess(new FileGroupList(destination, totalCount, noGroupCount, recycleFileCount != null ? recycleFileCount.intValue() : 0));
    }
}
