/*
 * Part of the backend stand-in (see BackendServer): the client-log upload grant that
 * the app's log uploader asks for (ClientLogIService.applyUploadUrl, path ClientLogI/applyUploadUrl).
 * Each grant is a new log id with an object key under the account's clientlog/ folder and a
 * one-off STS token that the OSS PUT must carry; the uploaded archive lands in the server's files
 * under that key. A log-collect command's done report (ClientLogI/uploadLogDone: the command id,
 * then the uploaded log id, null when the upload failed) is kept per command; requestLogCollect is
 * the backend asking an account's phones to collect and upload their logs (a "dtiot.dinger" event,
 * object type 770000, with the command id).
 */
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.UUID;

public final class ClientLogRpcs {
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
        server.rpcs.put("ClientLogI/uploadLogDone", (session, body) -> {
            JSONArray args = body instanceof JSONArray ? (JSONArray) body : new JSONArray();
            String commandId = args.size() > 0 ? args.getString(0) : null;
            if (commandId == null || commandId.isEmpty()) {
                throw new BackendServer.RpcError(400, "invalid_param", "no command id");
            }
            String logId = args.size() > 1 ? args.getString(1) : null;
            if (logId != null && !server.clientLogs.containsKey(logId)) {
                throw new BackendServer.RpcError(404, "not_found", "unknown log id");
            }
            server.clientLogCommands.put(commandId, logId != null ? logId : "");
            return null;
        });
    }

    /** Pushes a log-collect command to the account's phones; the ids the pushes went out under. */
    public static List<String> requestLogCollect(BackendServer server, String accountId, String commandId) {
        JSONObject event = new JSONObject(true);
        event.put("eventId", UUID.randomUUID().toString());
        event.put("eventType", "clientLogCollect");
        event.put("eventTime", System.currentTimeMillis());
        event.put("commandId", commandId);
        JSONObject object = new JSONObject(true);
        object.put("streamId", "dtiot.dinger");
        object.put("objectType", 770000);
        object.put("payload", event.toJSONString());
        JSONArray objects = new JSONArray();
        objects.add(object);
        JSONObject body = new JSONObject();
        body.put("objects", objects);
        return server.push(accountId, RealtimeRpcs.SYNC_PATH, body);
    }
}
