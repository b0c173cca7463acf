/*
 * Handles the result of creating a cloud file for a local audio record. On success, it reports the
 * step and saves the returned metadata locally. It clears the record's creatingFiles entry, and if
 * the save worked, it publishes a file update and returns the saved record. On failure, it reports
 * the failure and may mark the local record as uploaded. It then clears the creating entry,
 * publishes an update with the record's existing fileId and forwards the error.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

/**
 * Saves the created cloud file locally, publishes the file event and clears the creating-state entry.
 */
public final class CloudCreateFileCallback implements Callback5<FileDTO> {

    /**
     * When true, a failed create still marks the local record as uploaded, provided the service
     * can create a local store.
     */
    public final boolean shouldMarkOnFailure;

    public final Callback5<AudioRecordEntry> callback;

    public final DingerFileServiceImpl dingerFileService;

    public final DingerFileIdentity fileKey;

    public final AudioRecordEntry audioRecord;

    public CloudCreateFileCallback(AudioRecordEntry audioRecord, DingerFileServiceImpl dingerFileService, DingerFileIdentity fileKey, Callback5<AudioRecordEntry> callback, boolean shouldMarkOnFailure) {
        this.audioRecord = audioRecord;
        this.dingerFileService = dingerFileService;
        this.fileKey = fileKey;
        this.callback = callback;
        this.shouldMarkOnFailure = shouldMarkOnFailure;
    }

    @Override
    public void onSuccess(@NonNull FileDTO t) {
        Intrinsics.checkNotNullParameter(t, "t");
        UploadUtils.reportUploadSuccess$default(this.audioRecord, "create_file", true, null, null, 12, null);
        AudioRecordEntry saved = this.dingerFileService.saveCloudFile(this.audioRecord.deviceId, this.audioRecord.fid, t);
        if (saved == null) {
            // The creating entry is removed on both branches, so no outcome leaves this key in
            // creatingFiles.
            this.dingerFileService.creatingFiles.remove(this.fileKey);
            this.callback.onException("dinger_local_store_unavailable", "created file cannot be saved");
        } else {
            this.dingerFileService.creatingFiles.remove(this.fileKey);
            this.dingerFileService.notifyFileUpdated(this.audioRecord.deviceId, this.audioRecord.fid, saved.fileId);
            this.callback.onSuccess(saved);
        }
    }

    @Override
    public void onException(@NonNull String code, @NonNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        UploadUtils.reportUploadFailure(this.audioRecord, "create_file", false, code, msg);
        if (this.shouldMarkOnFailure) {
            LocalFileRepository store = this.dingerFileService.createFileStore();
            if (store != null) {
                store.markUploaded(this.audioRecord.deviceId, this.audioRecord.fid);
            }
        }
        DingerFileServiceImpl.access$getCreatingFiles(this.dingerFileService).remove(this.fileKey);
        // The update is published even on failure, using the record's existing fileId.
        this.dingerFileService.notifyFileUpdated(this.audioRecord.deviceId, this.audioRecord.fid, this.audioRecord.fileId);
        this.callback.onException(code, msg);
    }
}
