package unnamed;

import org.json.JSONObject;

/**
 * The "log" push: the server asks for this client's trace logs of a time range
 * ({"from": ms, "to": ms}), which TraceUploader uploads.
 */
public class LogHandler implements LwpPushRouter.TopicHandler {
    @Override
    public void onPush(String body) {
        try {
            JSONObject json = new JSONObject(body == null ? "{}" : body);
            long to = json.optLong("to", System.currentTimeMillis());
            long from = json.optLong("from", to);
            TraceUploader.uploadTimeRange(from, to, json.optInt("type", 0), json.optString("postfix", ""), "log");
        } catch (Exception e) {
            LwpLogger.logErrorThrowable("[push] log push err", e);
        }
    }
}
