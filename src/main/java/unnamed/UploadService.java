package unnamed;

import java.io.File;

/**
 * The media upload service (UploadServiceImpl; UploadClient hands it the log, voiceprint and
 * conference uploads): files, byte data, a file with its thumbnail, and the older notifier forms.
 * UploadManager4 is a copy of the same service that also takes content URIs (copied to a file first).
 */
public interface UploadService {
    void onTaskFinished(String id, Runnable runnable);

    void uploadFile(UploadParams params, ResultCallback22<UploadResult> callback, CancelHandle cancelHandle);

    void uploadData(DataPayload dataParams, ResultCallback22<UploadResult> callback, CancelHandle cancelHandle);

    void uploadFilePair(UploadParams params, UploadParams thumbParams, ResultCallback22<UploadResult> callback, CancelHandle cancelHandle);

    void uploadSingleFile(UploadParams params, ResultCallback22<UploadResult> callback, CancelHandle cancelHandle);

    void uploadLegacyParams(UploadParams params, Notifier notifier);

    void uploadLegacyFile(File file, Notifier notifier);

    void uploadPath(String path, ResultCallback22<UploadResult> callback);

    void uploadPathLegacy(String path, Notifier notifier);

    void uploadPathWithType(String path, String type, Notifier notifier, CancelHandle cancelHandle);

    void uploadDataDefault(DataPayload params, ResultCallback22<UploadResult> callback);

    void uploadFileDefault(UploadParams params, ResultCallback22<UploadResult> callback);

    void uploadFileCallback(UploadParams params, Notifier notifier, CancelHandle listener);

    void reset();
}
