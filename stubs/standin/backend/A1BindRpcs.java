/*
 * Part of the backend stand-in (see BackendServer): DeviceI/reportDeviceBindStatus,
 * the second step of the pages' A1 recorder bind (BluetoothLePlugin.commitA1Bind, after
 * DeviceI/bindAndActive): the bind status is kept on the device, which must be bound to the
 * signed-in account and named by it as the bind target (ReportDeviceBindStatusRequestModel keys).
 */
package standin.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class A1BindRpcs {
    private A1BindRpcs() {
    }

    static void register(BackendServer server) {
        server.rpcs.put("DeviceI/reportDeviceBindStatus", (session, body) -> {
            JSONObject req = body instanceof JSONArray && !((JSONArray) body).isEmpty()
                    ? ((JSONArray) body).getJSONObject(0) : body instanceof JSONObject ? (JSONObject) body : new JSONObject();
            JSONObject device = server.devices.get(String.valueOf(req.getLong("deviceId")));
            String owner = session.account.accountId;
            if (device == null || !owner.equals(String.valueOf(device.getLong("creatorUid")))
                    || !owner.equals(req.getString("bindTargetId"))) {
                throw new BackendServer.RpcError(404, "device_not_bound", "no such device bound to this account");
            }
            device.put("bindStatus", req.getInteger("bindStatus"));
            JSONObject result = new JSONObject(true);
            result.put("result", true);
            return result;
        });
    }
}
