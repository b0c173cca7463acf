/*
 * Handles the result of one batch in a sequential group update. When the count is positive, it
 * writes the run's shared timestamp to the local audio index for every file in the batch, notifies
 * the service of each file, and adds the batch to the shared updated list. Success and failure
 * both then call updateGroupSequentially with batchIndex + 1, so a failed batch does not stop the
 * later ones. Only the first error seen travels forward in lastError, and the updated list grows
 * across batches.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension(value = {"SMAP\nDingerFileService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerFileService.kt\ncom/obtaren/qwnote/dinger/file/DingerFileServiceImpl$updateCloudFileGroupsByAccount$3\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,3405:1\n1855#2,2:3406\n*S KotlinDebug\n*F\n+ 1 DingerFileService.kt\ncom/obtaren/qwnote/dinger/file/DingerFileServiceImpl$updateCloudFileGroupsByAccount$3\n*L\n1963#1:3406,2\n*E\n"})
public final class CloudFileGroupUpdateCallback implements Callback {
    public final List<DingerFileServiceImpl.FileOperationTarget> batch;
    public final List<DingerFileServiceImpl.FileOperationTarget> updated;
    public final DingerFileServiceImpl service;
    public final LocalFileRepository repo;
    public final List<List<DingerFileServiceImpl.FileOperationTarget>> batches;
    public final int batchIndex;
    public final long timestamp;
    public final List<DingerFileServiceImpl.FileOperationTarget> retryTargets;
    public final ValuePair<String, String> lastError;
    public final Callback5<List<DingerFileServiceImpl.FileOperationTarget>> callback;
    
    public CloudFileGroupUpdateCallback(final List<DingerFileServiceImpl.FileOperationTarget> batch, final List<DingerFileServiceImpl.FileOperationTarget> updated, final DingerFileServiceImpl service, final LocalFileRepository repo, final List<? extends List<DingerFileServiceImpl.FileOperationTarget>> batches, final int batchIndex, final long timestamp, final List<DingerFileServiceImpl.FileOperationTarget> retryTargets,
    final ValuePair<String, String> lastError, final Callback5<List<DingerFileServiceImpl.FileOperationTarget>> callback) {
        super();
        this.batch = batch;
        this.updated = updated;
        this.service = service;
        this.repo = repo;
        this.batches = (List<List<DingerFileServiceImpl.FileOperationTarget>>) (List) batches;
        this.batchIndex = batchIndex;
        this.timestamp = timestamp;
        this.retryTargets = retryTargets;
        this.lastError = lastError;
        this.callback = callback;
    }
    
    // updatedCount is the server's count for this batch. At zero or below, nothing local changes
    // and the batch is not added to updated.
    public void onSuccess(final int updatedCount) {
        if (updatedCount > 0) {
            for (DingerFileServiceImpl.FileOperationTarget target : batch) {
                final DingerFileIdentity file = target.identity;
                // The batch-wide timestamp is written as the group id, so every file updated in
                // one run gets the same value.
                repo.audioIndex.updateGroupId(file.deviceId, file.fid, timestamp);
                DingerFileServiceImpl.access$notifyFileUpdated(service, file.deviceId, file.fid, target.fileId);
            }
            updated.addAll(batch);
        }
        // An earlier error is always kept. Otherwise a non-positive count creates an empty-result
        // error and a positive count leaves the error null. For example, lastError null with count
        // 0 gives dinger_empty_server_result, while lastError set with count 3 keeps lastError.
        ValuePair<String, String> error = lastError;
        if (error == null) {
            if (updatedCount <= 0) {
                error = new ValuePair<>("dinger_empty_server_result", "no cloud file group was updated");
            } else {
                error = null;
            }
        }
        // Moves to the next batch with the same shared lists, timestamp and callback.
        DingerFileServiceImpl.access$updateGroupSequentially(service, repo, batches, batchIndex + 1, timestamp, retryTargets, updated, error, callback);
    }
    
    @Override
    public void onException(@NotNull
    final String code, @NotNull
    final String msg) {
        // A failed request moves on to the next batch. It records this error only if no earlier
        // error exists.
        DingerFileServiceImpl.access$updateGroupSequentially(service, repo, batches, batchIndex + 1, timestamp, retryTargets, updated,
                lastError == null ? new ValuePair<>(code, msg) : lastError, callback);
    }
    
    @Override
    public void onSuccess(final Object t) {
        // Untyped entry from Callback. The result is read as a Number and narrowed to int.
        onSuccess(((Number) t).intValue());
    }
}
