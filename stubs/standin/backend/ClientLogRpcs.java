/*
 * Part of the backend stand-in (see BackendServer), part infra: the client-log upload grant that
 * the app's log uploader asks for (ClientLogIService.applyUploadUrl, path ClientLogI/applyUploadUrl).
 * Each grant is a new log id with an object key under the account's clientlog/ folder and a
 * one-off STS token that the OSS PUT must carry; the uploaded archive lands in the server's files
 * under that key.
 */
package standin.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

final class ClientLogRpcs {
    static final long GRANT_MILLIS = 3_600_000L;

    private ClientLogRpcs() {
    }

    static void register(BackendServer server) {
        server.rpcs.put("ClientLogI/applyUploadUrl", (session, body) -> {
            String logId = UUID.randomUUID().toString();
            String key = "clientlog/" + session.account.accountId + "/" + logId + ".zip";
            String token = "sts-" + UUID.randomUUID();
            server.uploadTokens.put(key, token);
            server.clientLogs.put(logId, key);
            JSONObject result = new JSONObject(true);
            result.put("endpoint", server.baseUrl() + "/oss");
            result.put("bucket", "qwnote-clientlog");
            result.put("objectKey", key);
            result.put("accessKeyId", "ak-" + session.account.accountId);
            result.put("accessKeySecret", UUID.randomUUID().toString());
            result.put("securityToken", token);
            result.put("expiresAtMs", System.currentTimeMillis() + GRANT_MILLIS);
            result.put("logId", logId);
            return result;
        });
    }
}
