/*
 * Part of the backend stand-in (see BackendServer): the recorder's cloud file store
 * (DeviceFileI createFile, queryFile, queryFileList, deleteFiles) over the server's device files, kept per
 * account. Keys are the field names of the app's models in
 * com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models (CreateFileRequestModel, FileDTO,
 * QueryFileListRequestModel/ResultModel, DeleteFilesRequestModel/ResultModel). A file deleted with
 * state 3 goes to the recycle bin (its state becomes 3); any other state removes it. Lists give the
 * files in the order they were created, a page at a time; the cursor is the index of the next file.
 * The recorders' settings (DeviceSettingI updateDeviceSetting/queryDeviceSettings; a change is pushed to the account's phones) are kept per
 * account and device (the setting's belongingId) as SettingDTO rows. A firmware upgrade task
 * (DeviceTaskI createUpgradeVersionTask) is a new task id with the package of the asked version,
 * served under /files/firmware/; a file sync task (createSyncFileTask) is a task over the named
 * files that the app keeps alive; updateDeviceTask records a task's state. A minutes task
 * (createGenerateMinutesTask) over uploaded files makes each file's minutes once in the server's
 * minutes (its title, duration, audio, fid and recorder), kept on the file as its "minutes".
 */
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class DeviceFileRpcs {
    private DeviceFileRpcs() {
    }

    static void register(BackendServer server) {
        server.rpcs.put("DeviceFileI/createFile", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            String name = req.getString("fileName");
            if (name == null || name.isEmpty() || req.getLong("deviceId") == null) {
                throw new BackendServer.RpcError(400, "file_invalid", "file name or device is empty");
            }
            JSONObject file = new JSONObject(true);
            file.put("fileId", UUID.randomUUID().toString().replace("-", ""));
            for (String key : new String[] {"deviceId", "fileName", "groupId", "source", "attributes", "createTime", "duration", "md5"}) {
                if (req.containsKey(key)) {
                    file.put(key, req.get(key));
                }
            }
            file.put("state", 0);
            file.put("accountType", 0);
            file.put("accountId", session.account.accountId);
            file.put("updateTime", System.currentTimeMillis());
            synchronized (server.deviceFiles) {
                server.deviceFiles.computeIfAbsent(session.account.accountId, k -> new ArrayList<>()).add(file);
            }
            JSONObject result = new JSONObject(true);
            result.put("file", file);
            return result;
        });
        server.rpcs.put("DeviceFileI/queryFileList", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            List<JSONObject> files = new ArrayList<>();
            synchronized (server.deviceFiles) {
                for (JSONObject file : server.deviceFiles.getOrDefault(session.account.accountId, new ArrayList<>())) {
                    Integer state = req.getInteger("state");
                    if (state == null ? file.getIntValue("state") != 3 : file.getIntValue("state") == state) {
                        files.add(file);
                    }
                }
            }
            String cursor = req.getString("cursor");
            int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
            Integer size = req.getInteger("pageSize");
            int to = Math.min(files.size(), from + (size == null || size <= 0 ? 100 : size));
            JSONArray page = new JSONArray();
            for (int i = from; i < to; i++) {
                page.add(files.get(i));
            }
            JSONObject result = new JSONObject(true);
            result.put("fileList", page);
            result.put("hasMore", to < files.size());
            result.put("nextCursor", String.valueOf(to));
            result.put("totalCount", files.size());
            return result;
        });
        // One cloud file of the account by its id (a recorder minutes' audio lookup).
        server.rpcs.put("DeviceFileI/queryFile", (session, body) -> {
            String id = BackendServer.object(body).getString("fileId");
            synchronized (server.deviceFiles) {
                for (JSONObject file : server.deviceFiles.getOrDefault(session.account.accountId, new ArrayList<>())) {
                    if (file.getString("fileId").equals(id)) {
                        JSONObject result = new JSONObject(true);
                        result.put("file", file);
                        return result;
                    }
                }
            }
            throw new BackendServer.RpcError(404, "file_not_found", "no such file: " + id);
        });
        server.rpcs.put("DeviceFileI/deleteFiles", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONArray ids = req.getJSONArray("fileIds");
            boolean recycle = req.getIntValue("state") == 3;
            JSONArray deleted = new JSONArray();
            synchronized (server.deviceFiles) {
                List<JSONObject> files = server.deviceFiles.getOrDefault(session.account.accountId, new ArrayList<>());
                for (JSONObject file : new ArrayList<>(files)) {
                    if (ids != null && ids.contains(file.getString("fileId"))) {
                        if (recycle) {
                            file.put("state", 3);
                        } else {
                            files.remove(file);
                        }
                        deleted.add(file);
                    }
                }
            }
            JSONObject result = new JSONObject(true);
            result.put("filesDeleted", deleted);
            return result;
        });
        server.rpcs.put("DeviceSettingI/updateDeviceSetting", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            String device = req.getString("belongingId");
            String key = req.getString("settingKey");
            if (device == null || device.isEmpty() || key == null || key.isEmpty()) {
                throw new BackendServer.RpcError(400, "setting_invalid", "device or setting key is empty");
            }
            JSONObject setting = new JSONObject(true);
            setting.put("accountType", req.getInteger("accountType"));
            setting.put("accountId", session.account.accountId);
            setting.put("belongingType", req.getInteger("belongingType"));
            setting.put("belongingId", device);
            setting.put("creatorUid", session.account.accountId);
            setting.put("settingKey", key);
            setting.put("settingValue", req.getString("settingValue"));
            synchronized (server.deviceSettings) {
                server.deviceSettings.computeIfAbsent(session.account.accountId + "/" + device, k -> new java.util.LinkedHashMap<>())
                        .put(key, setting);
            }
            pushSetting(server, session.account.accountId, setting);
            return new JSONObject(true);
        });
        server.rpcs.put("DeviceSettingI/queryDeviceSettings", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONArray keys = req.getJSONArray("settingKeys");
            JSONArray list = new JSONArray();
            synchronized (server.deviceSettings) {
                java.util.Map<String, JSONObject> settings = server.deviceSettings.get(session.account.accountId + "/" + req.getString("deviceId"));
                if (settings != null) {
                    for (JSONObject setting : settings.values()) {
                        if (keys == null || keys.isEmpty() || keys.contains(setting.getString("settingKey"))) {
                            list.add(setting);
                        }
                    }
                }
            }
            JSONObject result = new JSONObject(true);
            result.put("settingList", list);
            return result;
        });
        server.rpcs.put("DeviceTaskI/createUpgradeVersionTask", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            String version = req.getString("upgradeVersion");
            if (version == null || version.isEmpty() || req.getLong("deviceId") == null) {
                throw new BackendServer.RpcError(400, "upgrade_invalid", "device or version is empty");
            }
            String key = "firmware/" + version + ".bin";
            server.files.putIfAbsent(key, ("firmware " + version).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            JSONObject task = new JSONObject(true);
            task.put("taskId", UUID.randomUUID().toString());
            task.put("accountType", req.getInteger("accountType"));
            task.put("accountId", session.account.accountId);
            task.put("deviceId", req.getLong("deviceId"));
            task.put("state", 1);
            task.put("startTime", System.currentTimeMillis());
            server.deviceTasks.put(task.getString("taskId"), task);
            JSONObject upgrade = new JSONObject(true);
            upgrade.put("deviceTask", task);
            upgrade.put("packageDownloadUrl", server.baseUrl() + "/files/" + key);
            JSONObject result = new JSONObject(true);
            result.put("upgradeVersionTask", upgrade);
            return result;
        });
        server.rpcs.put("DeviceTaskI/createSyncFileTask", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONArray names = req.getJSONArray("fileNames");
            if (names == null || names.isEmpty() || req.getLong("deviceId") == null) {
                throw new BackendServer.RpcError(400, "sync_invalid", "device or files are empty");
            }
            JSONObject task = new JSONObject(true);
            task.put("taskId", UUID.randomUUID().toString());
            task.put("accountType", req.getInteger("accountType"));
            task.put("accountId", session.account.accountId);
            task.put("deviceId", req.getLong("deviceId"));
            task.put("state", 1);
            task.put("startTime", System.currentTimeMillis());
            JSONObject attributes = new JSONObject(true);
            attributes.put("syncUUID", req.getString("requestId"));
            attributes.put("fileNames", names.toJSONString());
            task.put("attributes", attributes);
            server.deviceTasks.put(task.getString("taskId"), task);
            JSONObject sync = new JSONObject(true);
            sync.put("deviceTask", task);
            sync.put("keepAlivePeriodSecond", 30L);
            JSONObject result = new JSONObject(true);
            result.put("syncFileTask", sync);
            return result;
        });
        server.rpcs.put("DeviceTaskI/createGenerateMinutesTask", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONArray fileIds = req.getJSONArray("fileIds");
            if (fileIds == null || fileIds.isEmpty() || req.getLong("deviceId") == null) {
                throw new BackendServer.RpcError(400, "minutes_task_invalid", "device or files are empty");
            }
            String accountId = session.account.accountId;
            JSONArray made = new JSONArray();
            synchronized (server.deviceFiles) {
                for (Object id : fileIds) {
                    JSONObject file = null;
                    for (JSONObject candidate : server.deviceFiles.getOrDefault(accountId, new ArrayList<>())) {
                        if (candidate.getString("fileId").equals(id)) {
                            file = candidate;
                        }
                    }
                    if (file == null) {
                        throw new BackendServer.RpcError(404, "file_not_found", "no such file " + id);
                    }
                    String audioKey = accountId + "/recordings/" + id + "/audio";
                    if (!server.files.containsKey(audioKey)) {
                        throw new BackendServer.RpcError(409, "file_not_uploaded", "the file's audio is not uploaded: " + id);
                    }
                    JSONObject minutes = file.getJSONObject("minutes");
                    if (minutes == null) {
                        JSONObject m = server.addMinutes(accountId, file.getString("fileName"));
                        m.put("duration", file.getLongValue("duration"));
                        m.put("audioKey", audioKey);
                        m.put("deviceId", file.getLong("deviceId"));
                        JSONObject attributes = file.getJSONObject("attributes");
                        if (attributes != null && attributes.containsKey("fid")) {
                            m.put("fid", attributes.getLongValue("fid"));
                        }
                        minutes = new JSONObject(true);
                        minutes.put("minutesId", m.getString("taskUuid"));
                        minutes.put("mobileMinutesUrl", server.baseUrl() + "/qwennote/minutes/index.html?uuid=" + m.getString("taskUuid"));
                        // No speech engine here: the minutes are made at once, with no transcript.
                        minutes.put("state", 2);
                        minutes.put("fileId", id);
                        file.put("minutes", minutes);
                        file.put("updateTime", System.currentTimeMillis());
                    }
                    made.add(minutes);
                }
            }
            JSONObject task = new JSONObject(true);
            task.put("taskId", UUID.randomUUID().toString());
            task.put("accountType", req.getInteger("accountType"));
            task.put("accountId", accountId);
            task.put("deviceId", req.getLong("deviceId"));
            task.put("state", 1);
            task.put("startTime", System.currentTimeMillis());
            server.deviceTasks.put(task.getString("taskId"), task);
            JSONObject generate = new JSONObject(true);
            generate.put("deviceTask", task);
            generate.put("minutes", made);
            generate.put("async", false);
            JSONObject result = new JSONObject(true);
            result.put("generateMinutesTask", generate);
            return result;
        });
        server.rpcs.put("DeviceTaskI/updateDeviceTask", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONObject task = server.deviceTasks.get(String.valueOf(req.getString("taskId")));
            if (task == null || !session.account.accountId.equals(task.getString("accountId"))) {
                throw new BackendServer.RpcError(404, "task_not_found", "no such device task");
            }
            task.put("state", req.getInteger("state"));
            task.put("updateTime", System.currentTimeMillis());
            return new JSONObject(true);
        });
    }

    /** The account's phones hear of a changed recorder setting ("dtiot.dinger", object type 770000, the setting as the event's body). */
    static java.util.List<String> pushSetting(BackendServer server, String accountId, JSONObject setting) {
        JSONObject event = new JSONObject(true);
        event.put("eventId", java.util.UUID.randomUUID().toString());
        event.put("eventType", "deviceSetting");
        event.put("eventTime", System.currentTimeMillis());
        event.put("setting", setting);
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
