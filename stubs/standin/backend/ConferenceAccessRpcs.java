package standin.backend;

import com.alibaba.fastjson.JSONObject;

/**
 * The backend stand-in's MoziCoreAppI/getAccessInfo: a client joining a conference it
 * did not create (a recorder's RTC translate task) asks for its access token; any conference that
 * the server's signalling holds gets a join token for the caller, as createRoom/createFlashMinutes
 * hand one to the creator.
 */
final class ConferenceAccessRpcs {
    private ConferenceAccessRpcs() {
    }

    static void register(BackendServer server) {
        server.rpcs.put("MoziCoreAppI/getAccessInfo", (session, body) -> {
            JSONObject req = BackendServer.object(body);
            String roomId = req.getString("roomId");
            if (roomId == null || !server.conference.rooms.containsKey(roomId)) {
                throw new BackendServer.RpcError(404, "conf_not_found", "no conference " + roomId);
            }
            JSONObject result = new JSONObject(true);
            result.put("token", server.conference.token(roomId, session.account.accountId));
            result.put("configSyncVersion", req.getString("configSyncVersion"));
            return result;
        });
    }
}
