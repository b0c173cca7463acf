package owt.base;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The OWT SDK's constants: the user agent the signalling's login carries (SDK type
 * and version, the device's OS and runtime), as JSON text.
 */
public final class Const {
    public static final String userAgent = buildUserAgent();

    private Const() {
    }

    private static String buildUserAgent() {
        JSONObject agent = new JSONObject();
        try {
            agent.put("sdk", new JSONObject().put("type", "Android").put("version", OWTContext.SDK_VERSION));
            agent.put("os", new JSONObject().put("name", "Android").put("version", String.valueOf(Build.VERSION.RELEASE)));
            agent.put("runtime", new JSONObject().put("name", "Java").put("version", String.valueOf(Build.VERSION.SDK_INT)));
            agent.put("device", new JSONObject().put("model", String.valueOf(Build.MODEL)));
        } catch (JSONException e) {
            CheckCondition.DCHECK(e);
        }
        return agent.toString();
    }
}
