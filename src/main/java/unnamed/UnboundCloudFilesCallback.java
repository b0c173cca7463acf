/*
 * Converts one page of cloud files that have no bound device into the page type callers expect.
 * Each FileDTO is wrapped in order. Errors pass through unchanged.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension(value = {"SMAP\nDingerFileService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerFileService.kt\ncom/obtaren/qwnote/dinger/file/DingerFileServiceImpl$unboundCloudFiles$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,3405:1\n1549#2:3406\n1620#2,3:3407\n*S KotlinDebug\n*F\n+ 1 DingerFileService.kt\ncom/obtaren/qwnote/dinger/file/DingerFileServiceImpl$unboundCloudFiles$1\n*L\n2218#1:3406\n2218#1:3407,3\n*E\n"})
public final class UnboundCloudFilesCallback implements Callback5<FileListPage> {
    public final Callback5<CloudMinutesFilePage> callback;
    
    public UnboundCloudFilesCallback(final Callback5<CloudMinutesFilePage> callback) {
        super();
        this.callback = callback;
    }
    
    @Override
    public void onSuccess(@NotNull
    final FileListPage t) {
        final Iterable<FileDTO> files = (Iterable) t.files;
        // Presized to the number of files. Each DingerCloudMinutesFile is built with a null device id and fid 0.
        final ArrayList<DingerCloudMinutesFile> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(files, 10));
        for (FileDTO dto : files) {
            list.add(new DingerCloudMinutesFile(dto, null, 0L, false, 14, null));
        }
        // The page's syncFileVersion, hasMore and nextCursor are copied as received, so paging
        // continues from the server's cursor. An empty files list still yields a page carrying
        // that cursor.
        callback.onSuccess(new CloudMinutesFilePage(list, t.syncFileVersion, t.hasMore, t.nextCursor));
    }
    
    @Override
    public void onException(@NotNull
    final String code, @NotNull
    final String msg) {
        callback.onException(code, msg);
    }
}
