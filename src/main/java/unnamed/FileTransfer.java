/*
 * Uploads one local file in three chained asynchronous steps: upload asks the file service for an
 * object-storage signature, put sends the file with that signature, and commit registers the
 * stored file and hands its resource URL to the callback. Each step starts only from the previous
 * step's success, and a failure at any step goes to onError and runs no later step. onProgress is
 * called only from the put step.
 */
package unnamed;

import android.content.Context;

import com.obtaren.qwnote.rpc.upload.CommitCommonFileRequestModel;
import com.obtaren.qwnote.rpc.upload.CommitCommonFileResultModel;
import com.obtaren.qwnote.rpc.upload.OssUploadInfoDTO;
import com.obtaren.qwnote.rpc.upload.QwenNoteFileI;
import com.obtaren.qwnote.rpc.upload.RequestCommonFileUploadRequestModel;
import com.obtaren.qwnote.rpc.upload.RequestCommonFileUploadResultModel;

import kotlin.Unit;

/**
 * LiteRpc.uploadFile: asks QwenNoteFileI for an upload signature, puts the file to object storage
 * with it, then commits the file and reports its resource URL.
 */
public final class FileTransfer {
    public static final String TAG = "FileTransfer";
    /**
     * Error code used when the signature request succeeds but carries no upload info; onError gets
     * it with a message naming the file.
     */
    public static final String ERROR_NO_SIGNATURE = "qwennote_file_no_upload_signature";
    /**
     * Error code used when the commit succeeds but returns no resource URL.
     */
    public static final String ERROR_NO_RESOURCE_URL = "qwennote_file_no_resource_url";

    public final QwenNoteFileI fileService;
    public final OssUploader ossUploader;

    public FileTransfer(Context context, QwenNoteFileI fileService) {
        // Passes the application context on, so the uploader does not keep an activity that was
        // given as the context.
        this(fileService, new OssFileUploader(context.getApplicationContext(), null, 2, null));
    }

    public FileTransfer(QwenNoteFileI fileService, OssUploader ossUploader) {
        this.fileService = fileService;
        this.ossUploader = ossUploader;
    }

    public void upload(String bizType, FileUploadInfo file, UploadCallback3 callback) {
        RequestCommonFileUploadRequestModel request = new RequestCommonFileUploadRequestModel();
        request.bizType = bizType;
        request.fileName = file.fileName;
        request.extension = file.extension;
        fileService.requestCommonFileUpload(request, new RpcCallback<RequestCommonFileUploadResultModel>() {
            @Override
            public void onSuccess(RequestCommonFileUploadResultModel result) {
                // A null result and a result without upload info are treated alike: there is
                // nothing to put against, so the chain stops with ERROR_NO_SIGNATURE.
                OssUploadInfoDTO info = result == null ? null : result.ossUploadInfo;
                if (info == null) {
                    callback.onError(ERROR_NO_SIGNATURE, "no upload signature for " + file.fileName);
                    return;
                }
                put(bizType, file, info, callback);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                // RPC failures pass their code and reason through unchanged; the throwable is not
                // forwarded.
                callback.onError(code, reason);
            }
        });
    }

    private void put(String bizType, FileUploadInfo file, OssUploadInfoDTO info, UploadCallback3 callback) {
        // The first lambda forwards progress straight to the caller. The second is the completion,
        // where a non-null error means the put failed.
        ossUploader.upload(file.filePath, info, progress -> {
            callback.onProgress(progress);
            return Unit.INSTANCE;
        }, error -> {
            if (error != null) {
                callback.onError(error.code, error.message);
            } else {
                // Commit runs only after a put that reported no error.
                commit(bizType, file, info, callback);
            }
            return Unit.INSTANCE;
        });
    }

    private void commit(String bizType, FileUploadInfo file, OssUploadInfoDTO info, UploadCallback3 callback) {
        CommitCommonFileRequestModel request = new CommitCommonFileRequestModel();
        request.bizType = bizType;
        // The commit takes the file name from the signature info rather than the caller's
        // FileUploadInfo, while the extension still comes from the caller.
        request.fileName = info.fileName;
        request.extension = file.extension;
        fileService.commitCommonFile(request, new RpcCallback<CommitCommonFileResultModel>() {
            @Override
            public void onSuccess(CommitCommonFileResultModel result) {
                // A commit without a resource URL counts as a failure, so onSuccess is never
                // called with null.
                if (result == null || result.resourceUrl == null) {
                    callback.onError(ERROR_NO_RESOURCE_URL, "commit gave no resource url");
                    return;
                }
                LiteRpcLogger.info(TAG, "[upload] committed " + info.fileName);
                callback.onSuccess(result.resourceUrl);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                callback.onError(code, reason);
            }
        });
    }

    /**
     * Closes the uploader; the file service reference is left as it is.
     */
    public void close() {
        ossUploader.close();
    }
}
