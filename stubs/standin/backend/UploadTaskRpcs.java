/*
 * Part of the backend stand-in (see BackendServer): the recorder files' upload tasks.
 * DeviceTaskI/createUploadFileTask opens a task over the account's device files (fileIds) and gives
 * it its own OSS upload info: an object name in a folder of its own under the account, a fresh
 * STS token that the stand-in's OSS endpoint (PUT /oss/<bucket>/<key>) accepts for the objects of
 * that folder (the recording and its side files), and an expiry an hour ahead.
 * DeviceFileI/updateFile writes the fields the app sends (name, md5, group, space, dentry, source,
 * duration, attributes) into the account's file record and answers it as updatedFile.
 * Keys are the field names of the app's models (CreateUploadFileTaskRequestModel/ResultModel,
 * UploadFileTaskDTO, OssUploadInfoDTO, UpdateFileRequestModel/ResultModel, FileDTO).
 */
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class UploadTaskRpcs {
    /** How long a task's STS credentials live; a test may shorten it to see them expire. */
    public static volatile long credentialLifetimeMs = 3_600_000L;

    private UploadTaskRpcs() {
    }

    static void register(BackendServer server) {
        server.rpcs.put("DeviceTaskI/createUploadFileTask", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONArray fileIds = req.getJSONArray("fileIds");
            if (fileIds == null || fileIds.size() != 1 || req.getLong("deviceId") == null) {
                throw new BackendServer.RpcError(400, "upload_task_invalid", "one file and a device are needed");
            }
            String fileId = fileIds.getString(0);
            if (find(server, session.account.accountId, fileId) == null) {
                throw new BackendServer.RpcError(404, "file_not_found", "no such file " + fileId);
            }
            String folder = session.account.accountId + "/recordings/" + fileId + "/";
            String key = folder + "audio";
            String token = "sts-" + UUID.randomUUID();
            server.uploadTokens.put(folder, token);
            JSONObject task = new JSONObject(true);
            task.put("taskId", UUID.randomUUID().toString());
            task.put("accountType", req.getInteger("accountType"));
            task.put("accountId", session.account.accountId);
            task.put("deviceId", req.getLong("deviceId"));
            task.put("state", 1);
            task.put("startTime", System.currentTimeMillis());
            task.put("attributes", req.getJSONObject("attributes"));
            server.deviceTasks.put(task.getString("taskId"), task);
            JSONObject info = new JSONObject(true);
            info.put("accessKeyId", "ak-" + session.account.accountId);
            info.put("accessKeySecret", UUID.randomUUID().toString());
            info.put("securityToken", token);
            info.put("endpoint", server.baseUrl() + "/oss");
            info.put("region", "local");
            info.put("expiration", System.currentTimeMillis() + credentialLifetimeMs);
            info.put("bucket", "qwnote");
            info.put("fileName", key);
            JSONObject upload = new JSONObject(true);
            upload.put("deviceTask", task);
            upload.put("fileIds", fileIds);
            upload.put("exclusiveOssUploadInfo", info);
            JSONObject result = new JSONObject(true);
            result.put("uploadFileTask", upload);
            return result;
        });
        server.rpcs.put("DeviceFileI/updateFile", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONObject file = find(server, session.account.accountId, req.getString("fileId"));
            if (file == null) {
                throw new BackendServer.RpcError(404, "file_not_found", "no such file " + req.getString("fileId"));
            }
            synchronized (server.deviceFiles) {
                for (String field : new String[] {"fileName", "md5", "groupId", "spaceId", "dentryUuid", "source", "duration", "attributes"}) {
                    if (req.get(field) != null) {
                        file.put(field, req.get(field));
                    }
                }
                file.put("updateTime", System.currentTimeMillis());
            }
            JSONObject result = new JSONObject(true);
            result.put("updatedFile", file);
            return result;
        });
    }

    private static JSONObject find(BackendServer server, String accountId, String fileId) {
        synchronized (server.deviceFiles) {
            List<JSONObject> files = server.deviceFiles.getOrDefault(accountId, new ArrayList<>());
            for (JSONObject file : files) {
                if (file.getString("fileId").equals(fileId)) {
                    return file;
                }
            }
        }
        return null;
    }
}
