/*
 * Part of the backend stand-in (see BackendServer): a 4G recorder's recording, which
 * the backend runs for the device (a plain stand-in: no device is reached). DeviceTaskI/
 * sendDeviceTaskCommand takes a recording command (SendDeviceTaskCommandRequestModel keys) for a
 * recorder bound to the account and keeps the device's record task in the server's device tasks:
 * "start" opens a task (state 1, a new file id in its attributes), "pause" sets state 2,
 * "resume" 1, "stop" ends it (state 3); other actions are taken without a change.
 * DeviceTaskI/queryRecordTask answers the device's open record task (QueryRecordTaskResultModel
 * keys), none when it has none.
 */
package standin.backend;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

final class RecordTaskRpcs {
    private static final AtomicLong NEXT_FID = new AtomicLong(9001);

    private RecordTaskRpcs() {
    }

    static void register(BackendServer server) {
        server.rpcs.put("DeviceTaskI/sendDeviceTaskCommand", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            Long deviceId = ownedDevice(server, session, req.getLong("deviceId"));
            String command = String.valueOf(req.getString("command"));
            JSONObject task = openTask(server, deviceId);
            if ("start".equals(command)) {
                if (task != null) {
                    throw new BackendServer.RpcError(409, "record_running", "the recorder is already recording");
                }
                task = new JSONObject(true);
                task.put("taskId", UUID.randomUUID().toString());
                task.put("accountType", req.getInteger("accountType"));
                task.put("accountId", session.account.accountId);
                task.put("deviceId", deviceId);
                task.put("taskType", 0);
                task.put("state", 1);
                task.put("startTime", System.currentTimeMillis());
                JSONObject attributes = new JSONObject(true);
                attributes.put("fid", String.valueOf(NEXT_FID.getAndIncrement()));
                task.put("attributes", attributes);
                server.deviceTasks.put(task.getString("taskId"), task);
            } else if ("pause".equals(command) || "resume".equals(command) || "stop".equals(command)) {
                if (task == null) {
                    throw new BackendServer.RpcError(409, "record_not_running", "the recorder is not recording");
                }
                task.put("state", "pause".equals(command) ? 2 : "resume".equals(command) ? 1 : 3);
                task.put("updateTime", System.currentTimeMillis());
                if ("stop".equals(command)) {
                    task.put("endTime", System.currentTimeMillis());
                }
            }
            return new JSONObject(true);
        });
        server.rpcs.put("DeviceTaskI/queryRecordTask", (session, body) -> {
            JSONObject task = openTask(server, ownedDevice(server, session, BackendServer.object(body).getLong("deviceId")));
            JSONObject result = new JSONObject(true);
            if (task != null) {
                JSONObject record = new JSONObject(true);
                record.put("deviceTask", task);
                record.put("keepAlivePeriodSecond", 30L);
                result.put("recordTask", record);
            }
            return result;
        });
    }

    /** The device's record task that has not ended (state 1 or 2), or null. */
    private static JSONObject openTask(BackendServer server, Long deviceId) {
        for (JSONObject task : server.deviceTasks.values()) {
            Integer state = task.getInteger("state");
            if (Integer.valueOf(0).equals(task.getInteger("taskType")) && deviceId.equals(task.getLong("deviceId"))
                    && state != null && (state == 1 || state == 2)) {
                return task;
            }
        }
        return null;
    }

    private static Long ownedDevice(BackendServer server, BackendServer.Session session, Long deviceId) throws BackendServer.RpcError {
        JSONObject device = deviceId == null ? null : server.devices.get(String.valueOf(deviceId));
        if (device == null || !session.account.accountId.equals(String.valueOf(device.getLong("creatorUid")))) {
            throw new BackendServer.RpcError(404, "device_not_bound", "no such bound device");
        }
        return deviceId;
    }
}
