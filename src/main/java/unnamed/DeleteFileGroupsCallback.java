/*
 * Maps the reply to a file-group deletion into a list of DingerCloudMinutesFileGroup, using the
 * server's toFileGroup for each deleted group. onResult never reports an error and always hands
 * over a list, possibly empty. RPC failures go to RpcErrorHandler.handleError.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.DeleteFileGroupsResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileGroupDTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nA1RpcServer.kt\nKotlin\n*S Kotlin\n*F\n+ 1 A1RpcServer.kt\ncom/obtaren/qwnote/dinger/a1/A1RpcServer$deleteCloudFileGroups$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,2003:1\n1603#2,9:2004\n1855#2:2013\n1856#2:2015\n1612#2:2016\n1#3:2014\n*S KotlinDebug\n*F\n+ 1 A1RpcServer.kt\ncom/obtaren/qwnote/dinger/a1/A1RpcServer$deleteCloudFileGroups$1\n*L\n1609#1:2004,9\n1609#1:2013\n1609#1:2015\n1609#1:2016\n1609#1:2014\n*E\n")
public final class DeleteFileGroupsCallback extends RpcCallback<DeleteFileGroupsResultModel> {
    public final Callback5<List<DingerCloudMinutesFileGroup>> callback;
    public final A1RpcServer server;

    public DeleteFileGroupsCallback(Callback5<List<DingerCloudMinutesFileGroup>> callback, A1RpcServer a1RpcServer) {
        this.callback = callback;
        this.server = a1RpcServer;
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
        RpcErrorHandler.handleError(code, reason, this.server, this.callback, throwable);
    }

    @Override
    public void onResult(@Nullable DeleteFileGroupsResultModel model) {
        List list;
        Callback5<List<DingerCloudMinutesFileGroup>> callback = this.callback;
        // A missing groupsDeleted list is replaced by an empty list.
        Iterable iterable = (model == null || (list = model.groupsDeleted) == null) ? kotlin.collections.EmptyList.INSTANCE : list;
        A1RpcServer a1RpcServer = this.server;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // Every group is converted with 0 as the second argument of toFileGroup. Groups for
            // which it returns null are left out, so the list can be shorter than groupsDeleted:
            // three deleted groups with one unconvertible give a list of two.
            DingerCloudMinutesFileGroup fileGroup = a1RpcServer.toFileGroup((FileGroupDTO) it.next(), 0);
            if (fileGroup != null) {
                arrayList.add(fileGroup);
            }
        }
        // A new list is built on each call, and its order follows groupsDeleted.
        callback.onSuccess(arrayList);
    }
}
