/*
 * Collects per-file outcomes of a sync started by DingerFilePlugin.syncFiles into the succeeded
 * and failed lists it was given. Only onFailure replies, with the service code as an int or 2 when
 * it is not numeric; onProgress and onComplete do nothing.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

public final class SyncListener implements SyncCallback {
    public final ArrayList<Long> succeeded;
    public final ArrayList<Long> failed;
    public final ResultCallback9 responder;

    public SyncListener(ArrayList<Long> succeeded, ArrayList<Long> failed, ResultCallback9 responder) {
        this.succeeded = succeeded;
        this.failed = failed;
        this.responder = responder;
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String msg) {
        ResultCallback9 target = responder;
        Integer parsedCode = StringsKt.toIntOrNull(code);
        target.onErrorCode(parsedCode != null ? parsedCode.intValue() : 2, msg);
    }

    @Override
    public void onFileSynced(int current, int total, @NotNull DingerSyncedFile record) {
        // The synced record's fid is added; current and total are not used.
        succeeded.add(record.fid);
    }

    @Override
    public void onFileFailed(long fid, int current, int total, @NotNull String code, @NotNull String msg) {
        // Only the fid is kept; the failure code and message are dropped.
        Long failedFid = fid;
        failed.add(failedFid);
    }

    public void onProgress(long fid, int current, int total, int progress) {}

    @Override
    public void onComplete(int succeededCount, int total) {}
}
