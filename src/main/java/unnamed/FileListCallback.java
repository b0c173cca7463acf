/*
 * Answers the cloud mode of getFileList (isUnbindFiles) with a page of cloud files as JSON. Each
 * DingerCloudMinutesFile is converted with cloudFileToH5Json into fileList, next to cursor and
 * hasMore for the next request. An empty page and a failure both reply emptyFilePageJson as a
 * success, so this query never replies an error.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nDingerFilePlugin.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerFilePlugin.kt\ncom/obtaren/qwnote/saas/jsapi/DingerFilePlugin$getFileList$2\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,1584:1\n1549#2:1585\n1620#2,3:1586\n*S KotlinDebug\n*F\n+ 1 DingerFilePlugin.kt\ncom/obtaren/qwnote/saas/jsapi/DingerFilePlugin$getFileList$2\n*L\n124#1:1585\n124#1:1586,3\n*E\n")
public final class FileListCallback implements Callback5<CloudMinutesFilePage> {
    public final ResultCallback9 responder;

    public FileListCallback(ResultCallback9 responder) {
        this.responder = responder;
    }

    @Override
    public void onSuccess(@NotNull CloudMinutesFilePage t) {
        try {
            // An empty files list skips conversion and replies the same empty page as a failure
            // does.
            if (t.files.isEmpty()) {
                ResultCallback9 target = responder;
                JSONObject emptyPage = FileSyncUtilsKt.emptyFilePageJson();
                target.onSuccess(emptyPage);
                return;
            }
            ResultCallback9 target = responder;
            JSONObject result = new JSONObject();
            Iterable<DingerCloudMinutesFile> cloudFiles = (Iterable) t.files;
            ArrayList<Object> fileJsonList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cloudFiles, 10));
            for (DingerCloudMinutesFile cloudFile : cloudFiles) {
                fileJsonList.add(FileSyncUtilsKt.cloudFileToH5Json(cloudFile));
            }
            JSONObject withFiles = result.put("fileList", new JSONArray(fileJsonList));
            Long nextCursor = t.nextCursor;
            // cursor is -1 when the service gave no next cursor. Example: nextCursor 40 and
            // hasMore true reply cursor 40; nextCursor null replies -1.
            JSONObject payload = withFiles.put("cursor", nextCursor != null ? nextCursor.longValue() : -1L).put("hasMore", t.hasMore);
            target.onSuccess(payload);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        // The code and message are dropped and an empty page is replied as success.
        ResultCallback9 target = responder;
        JSONObject emptyPage = FileSyncUtilsKt.emptyFilePageJson();
        target.onSuccess(emptyPage);
    }

    /**
     * Rethrows any Throwable unchanged, letting checked exceptions leave onSuccess.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
