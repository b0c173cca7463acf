package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Stands in for OneRTC's GSLB (the access host that an RTC translate task's access info names, the
 * server's /onertc): a POST to /onertc/v1/users/{nick}/access/ with the task's conference as
 * channelId answers that channel and a join token of the server's conference signalling for it
 * (the recorder's realtime minutes join their task's conference with it).
 */
final class OneRtcGslb {
    static final String PREFIX = "/onertc/";

    private OneRtcGslb() {
    }

    static byte[] answer(BackendServer server, String path, byte[] body) {
        JSONObject request = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        String channelId = request == null ? null : request.getString("channelId");
        String[] parts = path.substring(PREFIX.length()).split("/");
        if (channelId == null || parts.length < 4 || !"users".equals(parts[1]) || !"access".equals(parts[3])) {
            JSONObject refused = new JSONObject(true);
            refused.put("code", "invalid_request");
            return refused.toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        JSONObject access = new JSONObject(true);
        access.put("rtcToken", server.conference.token(channelId, parts[2]));
        access.put("iceConfig", new JSONObject());
        JSONObject result = new JSONObject(true);
        result.put("channelId", channelId);
        result.put("access", access);
        return result.toJSONString().getBytes(StandardCharsets.UTF_8);
    }
}
