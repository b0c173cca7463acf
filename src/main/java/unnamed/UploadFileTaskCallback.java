/*
 * Turns the reply to an upload-file task creation into an UploadFileResult with the task id,
 * bucket, file name, expiration in seconds and an OssUploadTarget. A missing or blank field, or a
 * non-positive expiration, is reported as dinger_rpc_invalid_response. The OSS address and the
 * access fields are packed into two JSON objects, each encoded by the server's encodeJsonBase64.
 * RPC failures go to RpcErrorHandler.handleError.
 */
package unnamed;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.CreateUploadFileTaskResultModel;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.DeviceTaskDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.OssUploadInfoDTO;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.UploadFileTaskDTO;

import org.json.JSONObject;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UploadFileTaskCallback extends RpcCallback<CreateUploadFileTaskResultModel> {

    public final Callback5<UploadFileResult> callback;
    public final A1RpcServer server;

    public UploadFileTaskCallback(Callback5<UploadFileResult> callback, A1RpcServer server) {
        this.callback = callback;
        this.server = server;
    }

    @Override
    public void onFailure(@NotNull String code, @NotNull String reason, @Nullable Throwable th) {
        RpcErrorHandler.handleError(code, reason, server, callback, th);
    }

    @Override
    public void onResult(@Nullable CreateUploadFileTaskResultModel model) {
        try {
            String taskId = "";
            UploadFileTaskDTO uploadFileTaskDTO = model != null ? model.uploadFileTask : null;
            if (uploadFileTaskDTO != null) {
                DeviceTaskDTO deviceTaskDTO = uploadFileTaskDTO.deviceTask;
                // When deviceTask is null, the assignment is skipped and taskId stays empty. When
                // deviceTask exists, its taskId is copied, and a null taskId is turned back into
                // an empty string.
                if (deviceTaskDTO != null && (taskId = deviceTaskDTO.taskId) == null) {
                    taskId = "";
                }
            }
            OssUploadInfoDTO ossUploadInfoDTO = uploadFileTaskDTO != null ? uploadFileTaskDTO.exclusiveOssUploadInfo : null;
            String fileName = ossUploadInfoDTO != null ? ossUploadInfoDTO.fileName : null;
            if (fileName == null) {
                fileName = "";
            }
            // Each string field is tested for null before isBlank, and the || chain stops at the
            // first failure. A missing expiration counts as 0 and so fails the <= 0 test.
            if (StringUtils6.isBlank(taskId)
                    || StringUtils6.isBlank(fileName)
                    || ossUploadInfoDTO == null
                    || ossUploadInfoDTO.accessKeyId == null
                    || StringUtils6.isBlank(ossUploadInfoDTO.accessKeyId)
                    || ossUploadInfoDTO.accessKeySecret == null
                    || StringUtils6.isBlank(ossUploadInfoDTO.accessKeySecret)
                    || ossUploadInfoDTO.securityToken == null
                    || StringUtils6.isBlank(ossUploadInfoDTO.securityToken)
                    || ossUploadInfoDTO.endpoint == null
                    || StringUtils6.isBlank(ossUploadInfoDTO.endpoint)
                    || ossUploadInfoDTO.bucket == null
                    || StringUtils6.isBlank(ossUploadInfoDTO.bucket)
                    || (ossUploadInfoDTO.expiration != null ? ossUploadInfoDTO.expiration : 0L) <= 0) {
                callback.onException("dinger_rpc_invalid_response", "createUploadFileTask OSS response is invalid");
                return;
            }
            // The key names and their capitalization become part of the Base64 payload, so
            // changing them changes what the OssUploadTarget carries.
            JSONObject addressJson = new JSONObject()
                    .put("Endpoint", ossUploadInfoDTO.endpoint)
                    .put("Bucket", ossUploadInfoDTO.bucket)
                    .put("FileName", fileName);
            // Expiration is divided by 1000 in long arithmetic, so 3600500 becomes 3600 and
            // sub-second parts are dropped. The same seconds value is passed again as the last
            // UploadFileResult argument.
            JSONObject authJson = new JSONObject()
                    .put("AccessKeyId", ossUploadInfoDTO.accessKeyId)
                    .put("AccessKeySecret", ossUploadInfoDTO.accessKeySecret)
                    .put("SecurityToken", ossUploadInfoDTO.securityToken)
                    .put("Expiration", (ossUploadInfoDTO.expiration != null ? ossUploadInfoDTO.expiration : 0L) / 1000L);
            // The empty-string fallback for bucket never applies here, because a null bucket was
            // already rejected above.
            this.callback.onSuccess(new UploadFileResult(
                    taskId,
                    ossUploadInfoDTO.bucket != null ? ossUploadInfoDTO.bucket : "",
                    fileName,
                    // default-argument constructor: mask 4 leaves the third parameter at its default
                    new OssUploadTarget(
                            server.encodeJsonBase64(addressJson),
                            this.server.encodeJsonBase64(authJson),
                            null,
                            4,
                            null
                    ),
                    (ossUploadInfoDTO.expiration != null ? ossUploadInfoDTO.expiration : 0L) / 1000L
            ));
        } catch (Throwable t) {
            // Any Throwable from the block is rethrown unchanged through sneakyThrow, so the
            // caller sees the original exception rather than a wrapper, and the callback is not
            // told.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
