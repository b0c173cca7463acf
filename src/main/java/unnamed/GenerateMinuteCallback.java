/*
 * Builds the reply for generateMinute from the list of per-file results. A single requested fid
 * replies that file's JSON directly; several fids reply a results object keyed by fid with
 * totalCount, successCount and failCount. A failure passes the service's code string and message
 * to onError without parsing the code.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nDingerFilePlugin.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerFilePlugin.kt\ncom/obtaren/qwnote/saas/jsapi/DingerFilePlugin$generateMinute$2\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,1584:1\n1855#2,2:1585\n*S KotlinDebug\n*F\n+ 1 DingerFilePlugin.kt\ncom/obtaren/qwnote/saas/jsapi/DingerFilePlugin$generateMinute$2\n*L\n598#1:1585,2\n*E\n")
public final class GenerateMinuteCallback implements Callback5 {
    public final List<Long> fids;
    public final ResultCallback9 responder;

    public GenerateMinuteCallback(List<Long> fids, ResultCallback9 responder) {
        this.fids = fids;
        this.responder = responder;
    }

    public void onSuccess(@NotNull List<FileResult> generatedFiles) {
        try {
            // Example: fids [5] replies the first result's toJson; fids [5, 6] with two results
            // replies results {"5": ..., "6": ...}, totalCount 2, successCount 2, failCount 0.
            if (fids.size() == 1) {
                responder.onSuccess(CollectionsKt.first(generatedFiles).toJson());
                return;
            }
            JSONObject results = new JSONObject();
            for (FileResult result : generatedFiles) {
                results.put(String.valueOf(result.identity.fid), result.toJson());
            }
            ResultCallback9 target = responder;
            JSONObject payload = new JSONObject().put("results", results).put("totalCount", fids.size())
                    .put("successCount", generatedFiles.size()).put("failCount", 0);
            target.onSuccess(payload);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        // The code stays a string here, unlike the other callbacks, which parse it to an int.
        responder.onError(code, msg);
    }

    @Override
    public void onSuccess(Object value) {
        onSuccess((List) value);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
