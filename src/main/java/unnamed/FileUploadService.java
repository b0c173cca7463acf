/*
 * Runs one file upload as a chain of asynchronous steps, each started from the callback of the
 * step before. startUpload checks the request, and taskCreator asks for a grant.
 * AuthorizationCallback sends the file through uploadService, and SpaceUploadCallback moves on to
 * sidecar files, which go up one at a time. performUpload then records the result through
 * fileUpdater, and FileUpdateCallback gives the caller its final answer. The request, caller
 * callback and retry count are passed along every step; the service itself holds only its three
 * final collaborators.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * 文件上传编排：创建上传任务 -> 上传到 OSS -> 上传附属文件 -> 回写文件信息。
 */
public final class FileUploadService {

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Sent by startUpload, before any remote call, when the request fails validation.
     */
    @NotNull
    public static final String ERROR_INVALID_REQUEST = "dinger_file_upload_invalid_request";

    /**
     * Same code that AuthorizationCallback gives the caller when a renewed grant has also expired.
     */
    @NotNull
    public static final String ERROR_AUTH_EXPIRED = "dinger_oss_authorization_expired";

    public static final int RETRY_LIMIT = 1;

    /**
     * Called with the request and a callback that receives the grant: the bucket, target and file
     * name used by later steps.
     */
    @NotNull
    public final Function2<UploadFileRequest, Callback<UploadFileResult>, Unit> taskCreator;

    @NotNull
    public final Function4<AudioRecordEntry, Map<String, String>, StorageType, Callback<FileDTO>, Unit> fileUpdater;

    @NotNull
    public final RequestHandler uploadService;

    public FileUploadService(
            Function2<? super UploadFileRequest, ? super Callback<UploadFileResult>, Unit> taskCreator,
            Function4<? super AudioRecordEntry, ? super Map<String, String>, ? super StorageType, ? super Callback<FileDTO>, Unit> fileUpdater,
            RequestHandler uploadService
    ) {
        // Java cannot assign a wildcard-typed function to the exact type directly, so the
        // assignment goes through the raw type; no check happens at runtime.
        this.taskCreator = (Function2<UploadFileRequest, Callback<UploadFileResult>, Unit>) (Function2) taskCreator;
        this.fileUpdater = (Function4<AudioRecordEntry, Map<String, String>, StorageType, Callback<FileDTO>, Unit>) (Function4) fileUpdater;
        this.uploadService = uploadService;
    }

    /**
     * The marker is ignored; this overload is the one Companion.create calls.
     */
    public FileUploadService(
            Function2<? super UploadFileRequest, ? super Callback<UploadFileResult>, Unit> function2,
            Function4<? super AudioRecordEntry, ? super Map<String, String>, ? super StorageType, ? super Callback<FileDTO>, Unit> function4,
            RequestHandler requestHandler,
            DefaultConstructorMarker defaultConstructorMarker
    ) {
        this(function2, function4, requestHandler);
    }

    public FileUploadService(@NotNull DeviceRpcApi server, @NotNull RequestHandler uploadService) {
        this(new TaskCreatorRef(server), new FileUpdaterRef(server), uploadService);
    }

    public final void startUpload(@NotNull UploadFileRequest request, @NotNull FileUploadCallback callback) {
        // file is null only when the path is blank. The condition below tests the blank path
        // before file.isFile(), so the short-circuit never reaches a null file. The recorded size
        // and the real file length must both be positive, but they are not compared with each
        // other. Example: fileSize 2048 with an empty file on disk still fails.
        File file = StringUtils.isBlank(request.file.filePath) ? null : new File(request.file.filePath);
        if (StringUtils.isBlank(request.file.fileId)
                || request.file.fileSize <= 0
                || StringUtils.isBlank(request.file.filePath)
                || !file.isFile()
                || file.length() <= 0) {
            callback.onFailure(ERROR_INVALID_REQUEST, "A1 upload file request is invalid");
            return;
        }
        // Every upload starts with retry count 0; the callbacks allow one new grant request while
        // the count is below 1.
        requestAuthorizationAndUpload(request, callback, 0);
    }

    public final void requestAuthorizationAndUpload(
            final UploadFileRequest request,
            final FileUploadCallback callback,
            final int retryCount
    ) {
        final File file = new File(request.file.filePath);
        this.taskCreator.invoke(request, new AuthorizationCallback(request, retryCount, this, callback, file));
    }

    /**
     * Static bridges that let the callback classes reach this service's handler and restart or
     * continue the chain.
     */
    public static final RequestHandler getUploadService(FileUploadService fileUploadService) {
        return fileUploadService.uploadService;
    }

    public static final void retryAuthorization(
            FileUploadService fileUploadService,
            UploadFileRequest uploadFileRequest,
            FileUploadCallback uploadResultCallback,
            int retryCount
    ) {
        fileUploadService.requestAuthorizationAndUpload(uploadFileRequest, uploadResultCallback, retryCount);
    }

    public static final void continueWithSidecars(
            FileUploadService fileUploadService,
            UploadFileRequest uploadFileRequest,
            UploadFileResult uploadFileResult,
            String str,
            FileUploadCallback uploadResultCallback
    ) {

        fileUploadService.uploadSidecars(uploadFileRequest, uploadFileResult, str, uploadResultCallback);
    }

    public static final void uploadNextSidecar(List<SidecarFile> sidecars, FileUploadService service, UploadFileRequest request, UploadFileResult uploadResult, String remoteFileId, LinkedHashMap<String, String> attributes, FileUploadCallback callback, int index) {
        uploadSidecar(sidecars, service, request, uploadResult, remoteFileId, attributes, callback, index);
    }

    public final void uploadSidecars(UploadFileRequest request, UploadFileResult uploadResult, String remoteFileId, FileUploadCallback callback) {
        // Starts at index 0 with an empty insertion-ordered map; each uploaded sidecar adds its
        // attribute to it.
        uploadSidecar(UploadUtils.buildSidecars(request.file), this, request, uploadResult, remoteFileId, new LinkedHashMap<>(), callback, 0);
    }

    /**
     * Walks the sidecar list by recursion through callbacks: each upload begins only after the
     * previous one answers. Once index passes the end, the collected attributes go to
     * performUpload, so an empty list goes straight there.
     */
    public static final void uploadSidecar(final List<SidecarFile> sidecars, final FileUploadService service, final UploadFileRequest request, final UploadFileResult uploadResult, final String remoteFileId, final LinkedHashMap<String, String> attributes, final FileUploadCallback callback, final int index) {
        if (index >= sidecars.size()) {
            service.performUpload(request, uploadResult, remoteFileId, attributes, callback);
            return;
        }

        final SidecarFile sidecar = sidecars.get(index);
        // Each sidecar is stored under a name built from the main file's remote ID and the
        // sidecar's extension. That name is placed into a copy of the main upload's target.
        final String objectPath = UploadUtils.buildObjectName(remoteFileId, sidecar.extension);
        RequestHandler requestHandler = service.uploadService;
        String absolutePath = sidecar.file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "sidecar.file.absolutePath");
        String name = sidecar.file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "sidecar.file.name");
        requestHandler.handle(new UploadFile(absolutePath, name, sidecar.contentType), OssUploadTarget.copyWithDefaults(uploadResult.target, null, null, objectPath, 3, null), new UploadCallback() {
            @Override
            public void onSuccess(@NotNull MinutesUploadResult result) {
                Intrinsics.checkNotNullParameter(result, "result");
                // Records the remote ID the handler returned, or the object path when that ID is
                // blank.
                attributes.put(sidecar.attributeName, !StringUtils.isBlank(result.remoteFileId) ? result.remoteFileId : objectPath);
                uploadNextSidecar(sidecars, service, request, uploadResult, remoteFileId, attributes, callback, index + 1);
            }

            @Override
            public void onFailure(@NotNull String code, @NotNull String message) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(message, "message");
                // A failed sidecar is skipped: no attribute is added, the chain goes on, and the
                // caller is not told.
                uploadNextSidecar(sidecars, service, request, uploadResult, remoteFileId, attributes, callback, index + 1);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    public final void performUpload(UploadFileRequest request, UploadFileResult uploadResult, String remoteFileId, Map<String, String> attributes, FileUploadCallback callback) {
        // 复制条目，仅写入远端文件 ID 与 bucket，其余字段保留原值
        AudioRecordEntry copyWithFileSource = AudioRecordEntry.copyWithFileSource(request.file, 0L, null, null, null, 0L, 0L, 0, null, 0L, null, null, null, null, remoteFileId, uploadResult.bucket, null, null, 0,
                null, 0, 0, 0, 0, 0, 0, 0, 0, false, false, 0L, 1073717247, null);
        // StorageType is looked up by the constant name of request.target, so the two types must
        // keep matching names. The same attributes are sent with the update and later handed to
        // the caller.
        this.fileUpdater.invoke(copyWithFileSource, attributes, StorageType.valueOf(request.target.name()), new FileUpdateCallback(callback, uploadResult, remoteFileId, attributes));
    }

    public static final class Companion {

        public Companion() {
        }

        @NotNull
        public final FileUploadService create(
                @NotNull Function2<? super UploadFileRequest, ? super Callback<UploadFileResult>, Unit> taskCreator,
                @NotNull Function4<? super AudioRecordEntry, ? super Map<String, String>, ? super StorageType, ? super Callback<FileDTO>, Unit> fileUpdater,
                @NotNull RequestHandler uploadService
        ) {
            Intrinsics.checkNotNullParameter(taskCreator, "taskCreator");
            Intrinsics.checkNotNullParameter(fileUpdater, "fileUpdater");
            Intrinsics.checkNotNullParameter(uploadService, "uploadService");
            return new FileUploadService(taskCreator, fileUpdater, uploadService, null);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
