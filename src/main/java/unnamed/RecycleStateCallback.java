/*
 * Handles the server reply for one batch of a cloud operation applied batch by batch; the
 * operation itself is passed in. It matches returned FileDTOs to the batch's targets by fileId,
 * saves matching cloud data locally, applies the same operation to the local store, and adds the
 * kept targets to the shared updated list. Success and failure both then continue with batch
 * batchIndex + 1 through applyCloudOperationSequentially, carrying the first error seen.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension(value = {"SMAP\nDingerFileService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerFileService.kt\ncom/obtaren/qwnote/dinger/file/DingerFileServiceImpl$updateCloudFileRecycleStateByAccount$cloudCallback$1\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,3405:1\n1611#2:3406\n1855#2:3407\n1856#2:3409\n1612#2:3410\n766#2:3411\n857#2,2:3412\n1855#2:3414\n288#2,2:3415\n1856#2:3417\n1#3:3408\n*S KotlinDebug\n*F\n+ 1 DingerFileService.kt\ncom/obtaren/qwnote/dinger/file/DingerFileServiceImpl$updateCloudFileRecycleStateByAccount$cloudCallback$1\n*L\n2019#1:3406\n2019#1:3407\n2019#1:3409\n2019#1:3410\n2023#1:3411\n2023#1:3412,2\n2025#1:3414\n2026#1:3415,2\n2025#1:3417\n2019#1:3408\n*E\n"})
public final class RecycleStateCallback implements Callback {
    public final List<DingerFileServiceImpl.FileOperationTarget> targets;
    public final List<DingerFileServiceImpl.FileOperationTarget> updated;
    public final DingerFileServiceImpl service;
    public final LocalFileRepository repo;
    public final FileOperation operation;
    public final List<List<DingerFileServiceImpl.FileOperationTarget>> batches;
    public final int batchIndex;
    public final List<DingerFileServiceImpl.FileOperationTarget> retryTargets;
    public final ValuePair<String, String> lastError;
    public final Callback5<List<DingerFileServiceImpl.FileOperationTarget>> callback;
    
    public RecycleStateCallback(final List<DingerFileServiceImpl.FileOperationTarget> targets, final List<DingerFileServiceImpl.FileOperationTarget> updated, final DingerFileServiceImpl service, final LocalFileRepository repo, final FileOperation operation, final List<? extends List<DingerFileServiceImpl.FileOperationTarget>> batches, final int batchIndex, final List<DingerFileServiceImpl.FileOperationTarget> retryTargets,
    final ValuePair<String, String> lastError, final Callback5<List<DingerFileServiceImpl.FileOperationTarget>> callback) {
        super();
        this.targets = targets;
        this.updated = updated;
        this.service = service;
        this.repo = repo;
        this.operation = operation;
        this.batches = (List<List<DingerFileServiceImpl.FileOperationTarget>>) (List) batches;
        this.batchIndex = batchIndex;
        this.retryTargets = retryTargets;
        this.lastError = lastError;
        this.callback = callback;
    }
    
    public void onSuccess(@NotNull
    final List<FileDTO> t) {
        // Gathers the returned non-null fileIds into a set for quick membership checks below. DTOs
        // without a fileId are skipped.
        final HashSet<String> fileIds = new HashSet<>();
        for (FileDTO dto : t) {
            final String fileId = dto.fileId;
            if (fileId != null) {
                fileIds.add(fileId);
            }
        }
        // an empty server result keeps every target
        final Collection<DingerFileServiceImpl.FileOperationTarget> matched;
        // Otherwise only targets whose fileId came back are kept. For example, targets A, B and C
        // with a result holding A and C keep A and C. B is then neither saved, changed locally,
        // nor added to updated.
        if (t.isEmpty()) {
            matched = targets;
        } else {
            matched = new ArrayList<>();
            for (DingerFileServiceImpl.FileOperationTarget target : targets) {
                if (fileIds.contains(target.fileId)) {
                    matched.add(target);
                }
            }
        }
        // For each kept target, a linear search looks for the first DTO with an equal fileId. When
        // the result was empty, none is found and only the local operation runs.
        for (DingerFileServiceImpl.FileOperationTarget target : matched) {
            FileDTO found = null;
            for (FileDTO dto : t) {
                if (Objects.equals(dto.fileId, target.fileId)) {
                    found = dto;
                    break;
                }
            }
            if (found != null) {
                final DingerFileIdentity file = target.identity;
                // Cloud data is saved only when a matching DTO exists.
                service.saveCloudFile(file.deviceId, file.fid, found);
            }
            // The local operation runs for every kept target, whether or not a DTO matched.
            service.applyLocalOperation(repo, operation, target);
        }
        // When the result was empty, matched is the targets list itself, so the whole batch is
        // added.
        updated.addAll(matched);
        // The success path passes lastError unchanged, even when no target matched.
        DingerFileServiceImpl.access$applyCloudOperationSequentially(service, repo, operation, batches, batchIndex + 1, retryTargets, updated, lastError, callback);
    }
    
    @Override
    public void onException(@NotNull
    final String code, @NotNull
    final String msg) {
        // The failed batch is not retried here. The run continues with the next batch and records
        // this error only if none was recorded before.
        DingerFileServiceImpl.access$applyCloudOperationSequentially(service, repo, operation, batches, batchIndex + 1, retryTargets, updated,
                lastError == null ? new ValuePair<>(code, msg) : lastError, callback);
    }
    
    @Override
    public void onSuccess(final Object t) {
        // Unchecked cast of the untyped result to List<FileDTO>.
        onSuccess((List<FileDTO>) t);
    }
}
