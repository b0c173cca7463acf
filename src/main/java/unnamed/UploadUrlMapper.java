/*
 * Converts the result of an upload URL request into a ClientLogUploadAuthorization, replacing each
 * missing string field with an empty string and a missing expiry with 0. toUploadCredentials only
 * delegates to toAuthorization.
 */
package unnamed;

import com.obtaren.qwnote.rpc.clientlog.idl.ApplyUploadUrlResultModel;

public final class UploadUrlMapper {
    public static final ClientLogUploadAuthorization toUploadCredentials(ApplyUploadUrlResultModel applyUploadUrlResultModel) {
        return toAuthorization(applyUploadUrlResultModel);
    }

    /**
     * A null model argument throws NullPointerException at the first field read.
     */
    public static final ClientLogUploadAuthorization toAuthorization(ApplyUploadUrlResultModel applyUploadUrlResultModel) {
        String endpoint = applyUploadUrlResultModel.endpoint;
        if (endpoint == null) {
            endpoint = "";
        }
        String bucket = applyUploadUrlResultModel.bucket;
        if (bucket == null) {
            bucket = "";
        }
        String objectKey = applyUploadUrlResultModel.objectKey;
        if (objectKey == null) {
            objectKey = "";
        }
        String accessKeyId = applyUploadUrlResultModel.accessKeyId;
        if (accessKeyId == null) {
            accessKeyId = "";
        }
        String accessKeySecret = applyUploadUrlResultModel.accessKeySecret;
        if (accessKeySecret == null) {
            accessKeySecret = "";
        }
        String securityToken = applyUploadUrlResultModel.securityToken;
        if (securityToken == null) {
            securityToken = "";
        }
        Long expiresAtMs = applyUploadUrlResultModel.expiresAtMs;
        // A null expiry becomes 0L.
        long longValue = expiresAtMs == null ? 0L : expiresAtMs.longValue();
        String logId = applyUploadUrlResultModel.logId;
        // Argument order follows the constructor: endpoint, bucket, objectKey, the two access key
        // values, the token, the expiry and finally logId.
        return new ClientLogUploadAuthorization(endpoint, bucket, objectKey, accessKeyId, accessKeySecret, securityToken, longValue, logId == null ? "" : logId);
    }
}
