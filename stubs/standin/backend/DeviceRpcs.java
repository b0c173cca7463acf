/*
 * Part of the backend stand-in (see BackendServer): the device RPCs that binding a
 * recorder calls (DeviceI/bindAndActive and unbindV3, DeviceMonitorI/
 * queryUserBindDevices and updateDeviceProperties), answered from the server's device state. Keys are the field names of the
 * app's models in com.obtaren.qwnote.dinger.rpc.dingtalk.device.models (BindAndActiveModel,
 * BindDeviceModel, DeviceUnBindRequestModel, DeviceModel). A serial number is bound to one account
 * at a time; the activation code is new for each bind. The phones that connect to a recorder
 * (DeviceConnectionI updateDeviceConnection/queryDeviceConnections, DeviceConnectionModel keys)
 * are kept per device and phone id; requestDeviceConnections lets only the account the recorder
 * is bound to connect. Unbinding pushes "deviceUnbound" to the account's phones.
 */
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

final class DeviceRpcs {
    private static final AtomicInteger NEXT_DEVICE_ID = new AtomicInteger(5001);
    static final String DEVICE_STREAM = "lippi.device";
    static final int DEVICE_OBJECT_TYPE = 960010;

    private DeviceRpcs() {
    }

    static void register(BackendServer server) {
        server.rpcs.put("DeviceI/bindAndActive", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            String sn = req.getString("desc");
            String activeInfo = req.getString("activeInfo");
            if (sn == null || sn.isEmpty() || activeInfo == null || activeInfo.isEmpty()) {
                throw new BackendServer.RpcError(400, "device_bind_invalid", "serial number or active info is empty");
            }
            String owner = session.account.accountId;
            JSONObject device = null;
            for (JSONObject candidate : server.devices.values()) {
                if (sn.equals(candidate.getString("sn"))) {
                    device = candidate;
                }
            }
            if (device != null && !owner.equals(String.valueOf(device.getLong("creatorUid")))) {
                throw new BackendServer.RpcError(409, "device_bound_by_other", "device " + sn + " is bound to another account");
            }
            if (device == null) {
                device = new JSONObject(true);
                device.put("deviceId", NEXT_DEVICE_ID.getAndIncrement());
                device.put("sn", sn);
                device.put("gmtCreate", System.currentTimeMillis());
            }
            // The recorder's key after activation is the activation info it gave, in hex (see
            // StandInRecorder); the phone sends its bytes.
            Object info = req.get("activeInfo");
            StringBuilder key = new StringBuilder();
            if (info instanceof JSONArray) {
                for (Object b : (JSONArray) info) {
                    key.append(String.format("%02x", ((Number) b).intValue() & 0xff));
                }
            } else {
                key.append(activeInfo);
            }
            device.put("deviceSecret", key.toString());
            device.put("devServId", req.getInteger("devServid"));
            device.put("bindTargetType", req.getInteger("bindTargetType"));
            device.put("creatorUid", Long.parseLong(owner));
            device.put("deviceNick", req.getString("nick"));
            device.put("desc", sn);
            device.put("deviceType", req.getString("deviceType"));
            server.devices.put(device.getString("deviceId"), device);
            JSONObject ext = new JSONObject(true);
            ext.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            JSONObject result = new JSONObject(true);
            result.put("devId", device.getLong("deviceId"));
            result.put("activeCode", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            result.put("extInfo", ext);
            return result;
        });
        server.rpcs.put("DeviceI/unbindV3", (session, body) -> {
            JSONObject device = server.devices.get(String.valueOf(BackendServer.object(body).getLong("deviceId")));
            if (device == null || !session.account.accountId.equals(String.valueOf(device.getLong("creatorUid")))) {
                throw new BackendServer.RpcError(404, "device_not_bound", "no such bound device");
            }
            server.devices.remove(device.getString("deviceId"));
            pushDeviceEvent(server, session.account.accountId, device.getLong("deviceId"), "deviceUnbound");
            JSONObject result = new JSONObject(true);
            result.put("result", true);
            return result;
        });
        server.rpcs.put("DeviceMonitorI/queryUserBindDevices", (session, body) -> {
            JSONArray list = new JSONArray();
            for (JSONObject device : server.devices.values()) {
                if (session.account.accountId.equals(String.valueOf(device.getLong("creatorUid")))) {
                    list.add(device);
                }
            }
            JSONObject result = new JSONObject(true);
            result.put("deviceModel", list);
            return result;
        });
        // A recorder's properties as the phone reports them (its recording state, shown name ...):
        // kept on the device by propertyId, a later value replacing an earlier one.
        server.rpcs.put("DeviceMonitorI/updateDeviceProperties", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONObject device = ownedDevice(server, session, req.getLong("deviceId"));
            JSONArray kept = device.getJSONArray("deviceProperties");
            JSONArray properties = new JSONArray();
            for (Object old : kept == null ? new JSONArray() : kept) {
                properties.add(old);
            }
            JSONArray given = req.getJSONArray("devicePropertyModels");
            for (Object item : given == null ? new JSONArray() : given) {
                JSONObject property = (JSONObject) item;
                properties.removeIf(old -> property.getString("propertyId").equals(((JSONObject) old).getString("propertyId")));
                properties.add(property);
            }
            device.put("deviceProperties", properties);
            JSONObject result = new JSONObject(true);
            result.put("result", true);
            return result;
        });
        server.rpcs.put("DeviceConnectionI/updateDeviceConnection", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            JSONObject device = ownedDevice(server, session, req.getLong("deviceId"));
            String phone = req.getString("appDeviceId");
            if (phone == null || phone.isEmpty()) {
                throw new BackendServer.RpcError(400, "connection_invalid", "phone id is empty");
            }
            JSONObject connections = device.getJSONObject("connections");
            if (connections == null) {
                connections = new JSONObject(true);
                device.put("connections", connections);
            }
            JSONObject connection = new JSONObject(true);
            connection.put("connectionId", device.getString("deviceId") + "-" + phone);
            connection.put("appDeviceId", phone);
            connection.put("appDeviceName", req.getString("appDeviceName"));
            connection.put("appType", "android");
            connection.put("accountId", session.account.accountId);
            connection.put("accountType", req.getInteger("accountType"));
            connection.put("deviceId", device.getLong("deviceId"));
            connection.put("connectUid", session.account.accountId);
            connection.put("state", req.getInteger("state"));
            connections.put(phone, connection);
            return new JSONObject(true);
        });
        server.rpcs.put("DeviceConnectionI/queryDeviceConnections", (session, body) -> {
            JSONObject device = ownedDevice(server, session, BackendServer.object(body).getLong("deviceId"));
            JSONObject connections = device.getJSONObject("connections");
            JSONObject result = new JSONObject(true);
            result.put("connectionList", connections == null ? new JSONArray() : new JSONArray(new java.util.ArrayList<>(connections.values())));
            return result;
        });
        server.rpcs.put("DeviceConnectionI/requestDeviceConnections", (session, body) -> {
            JSONObject device = server.devices.get(String.valueOf(BackendServer.object(body).getLong("deviceId")));
            boolean owner = device != null && session.account.accountId.equals(String.valueOf(device.getLong("creatorUid")));
            JSONObject result = new JSONObject(true);
            result.put("enableConnect", owner);
            result.put("reason", owner ? "" : "the recorder is bound to another account");
            return result;
        });
    }

    /** The account's phones hear of a change of one of its recorders ("lippi.device", object type 960010). */
    static java.util.List<String> pushDeviceEvent(BackendServer server, String accountId, long deviceId, String eventType) {
        JSONObject payload = new JSONObject(true);
        payload.put("eventType", eventType);
        payload.put("deviceId", deviceId);
        return pushDevicePayload(server, accountId, payload);
    }

    /** One device event to the account's phones, as a sync object of the device stream. */
    private static java.util.List<String> pushDevicePayload(BackendServer server, String accountId, JSONObject payload) {
        JSONObject object = new JSONObject(true);
        object.put("streamId", DEVICE_STREAM);
        object.put("objectType", DEVICE_OBJECT_TYPE);
        object.put("payload", payload.toJSONString());
        JSONArray objects = new JSONArray();
        objects.add(object);
        JSONObject body = new JSONObject();
        body.put("objects", objects);
        return server.push(accountId, RealtimeRpcs.SYNC_PATH, body);
    }

    /**
     * A recorder reports its battery over its own link (a 4G recorder): the device record keeps it
     * and the owner's phones hear "devicePropertyChanged" with the property device_battery.
     */
    static java.util.List<String> reportBattery(BackendServer server, long deviceId, int percent) {
        JSONObject device = server.devices.get(String.valueOf(deviceId));
        if (device == null) {
            return java.util.Collections.emptyList();
        }
        device.put("battery", percent);
        JSONObject property = new JSONObject(true);
        property.put("propertyKey", "device_battery");
        property.put("propertyValue", String.valueOf(percent));
        JSONArray properties = new JSONArray();
        properties.add(property);
        JSONObject payload = new JSONObject(true);
        payload.put("eventType", "devicePropertyChanged");
        payload.put("deviceId", deviceId);
        payload.put("devServId", device.getInteger("devServId"));
        payload.put("properties", properties);
        return pushDevicePayload(server, String.valueOf(device.getLong("creatorUid")), payload);
    }

    private static JSONObject ownedDevice(BackendServer server, BackendServer.Session session, Long deviceId) throws BackendServer.RpcError {
        JSONObject device = server.devices.get(String.valueOf(deviceId));
        if (device == null || !session.account.accountId.equals(String.valueOf(device.getLong("creatorUid")))) {
            throw new BackendServer.RpcError(404, "device_not_bound", "no such bound device");
        }
        return device;
    }
}
